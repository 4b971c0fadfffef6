package com.daltafen.guitar_android.page.setting;

import android.os.Handler;

import com.daltafen.guitar_android.R;

/**
 * Countdown runnable that shows the remaining seconds on the next-step button, then enables it.
 */
class CancelAccountActivity$1 implements Runnable {
	public final CancelAccountActivity activity;
	public final Handler handler;
	public int remainingSeconds = 30;

	public CancelAccountActivity$1(CancelAccountActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
    public void run() {
        // Shows "30s" down to "1s". The 31st run, about 30 s after the first, restores the button.
        if (remainingSeconds > 0) {
            activity.binding.nextStepButton.setText(String.format("%ds", remainingSeconds));
            remainingSeconds--;

            handler.postDelayed(this, 1000);
        } else {
            activity.binding.nextStepButton.setEnabled(true);
            activity.binding.nextStepButton.setAlpha(1.0f);
            activity.binding.nextStepButton.setText(R.string.next_step);
        }
    }
}

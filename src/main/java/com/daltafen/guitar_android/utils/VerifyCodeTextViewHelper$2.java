package com.daltafen.guitar_android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

class VerifyCodeTextViewHelper$2 extends CountDownTimer {
    public final VerifyCodeTextViewHelper helper;

    /**
     * Resets isCounting, re-enables the button and shows idleText, so startCountdown can run
     * again.
     */
    public final void onFinish() {
        helper.isCounting = false;
        helper.codeButton.setEnabled(true);
        helper.codeButton.setClickable(true);
        helper.codeButton.setText(helper.idleText);
        CountDownTimer countDownTimer = helper.countDownTimer;
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    public final void onTick(long millisUntilFinished) {
        // Seconds are truncated, so 59999 ms shows "59s后重新获取".
        int i = (int)(millisUntilFinished / 1000L);
        TextView textView = this.helper.codeButton;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(i);
        stringBuilder.append(this.helper.countdownFormat);
        textView.setText(stringBuilder.toString());
    }

    public VerifyCodeTextViewHelper$2(VerifyCodeTextViewHelper helper) {
        // 60000 ms in total with ticks every 1000 ms.
        super(60000L, 1000L);
        this.helper = helper;
    }
}

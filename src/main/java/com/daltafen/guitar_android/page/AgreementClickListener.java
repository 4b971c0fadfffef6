/*
 * Handles the two buttons of the splash page's agreement dialog, chosen by index: index 0 counts
 * refusals and closes the page on the third, while any other index records consent in SPUtils and
 * moves on to MainActivity.
 */
package com.daltafen.guitar_android.page;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.SPUtils;

public final class AgreementClickListener implements View.OnClickListener {
    public final int index;
    public final SplashActivity activity;

    public AgreementClickListener(SplashActivity splashActivity, int index) {
        this.index = index;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            default: {
                // Consent is stored under "agree" before onAgreed and the switch to MainActivity,
                // and finish then closes the splash page so it is not left running behind the main
                // page.
                activity.agreementDialog.dismiss();
                SPUtils spUtils = SPUtils.getInstance();
                spUtils.putBoolean("agree", true);
                activity.onAgreed();
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 0: {
                // The count is pre-incremented, so if it starts at 0 the first and second refusals
                // show the plain tip. The third refusal reaches 3, shows the exit tip, dismisses
                // the dialog and finishes the page 1500 ms later, which leaves the toast visible
                // first.
                if (++activity.disagreeCount >= 3) {
                    activity.showToast(activity.getString(R.string.not_agree_exit_tip));
                    activity.agreementDialog.dismiss();
                    Handler handler = new Handler();
                    handler.postDelayed(activity::finish, 1500L);
                } else {
                    activity.showToast(activity.getString(R.string.not_agree_tip));
                }
                break;
            }
        }
    }
}

/*
 * Click handler for CancelAccountActivity. Mode 0 closes the screen. Any other mode opens a titled
 * tip dialog whose confirm button runs AccountDeleteConfirmListener in mode 0, which sends the
 * delete-account request.
 */
package com.daltafen.guitar_android.page.setting;

import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

public final class CancelAccountClickListener implements View.OnClickListener {
    public final int mode;
    public final CancelAccountActivity activity;

    public CancelAccountClickListener(CancelAccountActivity cancelAccountActivity, int i) {
        this.mode = i;
        this.activity = cancelAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int i = CancelAccountActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            default:
                int i2 = CancelAccountActivity.DEFAULT_VALUE;
                // Nothing is deleted until the user confirms in this dialog; the confirm
                // listener's mode 0 casts the activity back to CancelAccountActivity.
                BottomDialogUtils.showTipDialogWithTitle(activity,
                        activity.getString(R.string.dialog_tip),
                        activity.getString(R.string.cancel_account_end_tip), new AccountDeleteConfirmListener(activity, 0)
                );
                return;
        }
    }
}

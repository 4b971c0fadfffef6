/*
 * Shows a bottom tip dialog with a title, saying that the entered phone number (action 0) or email
 * (any other action) is not registered. The confirm listener gets the same action, so confirming
 * follows the same contact type. LoginResultObserver posts it through runOnUiThread.
 */
package com.daltafen.guitar_android.page.user;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

public final class LoginNoAccountTipRunnable implements Runnable {
    public final int action;
    public final LoginActivity activity;
    public LoginNoAccountTipRunnable(LoginActivity activity, int action) {this.action=action;this.activity=activity;}
    @Override public final void run() {
                switch(action) {
                    case 0:

                        BottomDialogUtils.showTipDialogWithTitle(activity,
                                activity.getString(R.string.dialog_tip),
                                activity.getString(R.string.phone_no_register_tip),
                                new LoginRegisterDialogListener(activity, 0));

                        break;

                    default:

                        BottomDialogUtils.showTipDialogWithTitle(activity,
                                activity.getString(R.string.dialog_tip),
                                activity.getString(R.string.email_no_register_tip),
                                new LoginRegisterDialogListener(activity, 1));

            }
        }
    }

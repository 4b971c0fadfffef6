/*
 * Handles the confirm button of the not-registered tip dialog by opening RegisterActivity with the
 * contact the user already typed. Action 0 passes the phone field under the key "phone", and any
 * other action passes the email field under "email". The action is the one
 * LoginNoAccountTipRunnable received, so the bundle key follows the login type that triggered the
 * dialog.
 */
package com.daltafen.guitar_android.page.user;

import android.os.Bundle;

import com.daltafen.guitar_android.databinding.ActivityLoginBinding;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

import java.util.Objects;

public final class LoginRegisterDialogListener implements BottomDialogUtils.OnDialogConfirmListener {
    public final int action;
    public final LoginActivity activity;
    public LoginRegisterDialogListener(LoginActivity activity, int action) {this.action=action;this.activity=activity;}
    @Override public final void onConfirm() {
                switch(action) {
                    case 0:

                        Bundle bundle = new Bundle();
                        bundle.putString("phone",
                                Objects.requireNonNull(activity.binding.etPhone.getText()).toString());
                        activity.openActivityWithExtras(RegisterActivity.class, bundle);

                        break;

                    default:

                        Bundle bundle2 = new Bundle();
                        bundle2.putString("email",
                                Objects.requireNonNull(activity.binding.etEmail.getText()).toString());
                        activity.openActivityWithExtras(RegisterActivity.class, bundle2);

            }
        }
    }

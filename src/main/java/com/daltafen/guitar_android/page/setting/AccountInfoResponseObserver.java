/*
 * One LiveData Observer serving three streams, selected by mode. Mode 0 handles a feedback
 * submission response: code 200 shows a success toast and finishes FeedbackActivity, and any other
 * code goes to handleNetworkError. Mode 1 handles a feedback failure with a fixed server-error
 * toast. Other modes fill AccountSecurityActivity from a user-info response: they store the user
 * number, then show masked e-mail and phone rows or hide them. The incoming object is cast by
 * mode, so each instance must observe the LiveData whose payload type matches its mode, on the
 * matching activity.
 */
package com.daltafen.guitar_android.page.setting;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityAccountSecurityBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.utils.SecureSPUtils;

public final class AccountInfoResponseObserver implements Observer {
    public final int mode;
    public final NetworkActivity activity;

    public AccountInfoResponseObserver(NetworkActivity networkActivity, int i) {
        this.mode = i;
        this.activity = networkActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        NetworkActivity target = this.activity;
        switch (mode) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                FeedbackActivity activity = (FeedbackActivity) target;
                int i = FeedbackActivity.DEFAULT_VALUE;
                activity.dismissLoadingDialog();
                // Only code 200 counts as success; every other code, including other 2xx values,
                // is passed to the activity's shared network-error handling.
                if (baseResponse.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.feedback_success));
                    activity.finish();
                    return;
                } else {
                    activity.handleNetworkError(baseResponse.getCode());
                    return;
                }
            case 1:
                BaseFailed baseFailed = (BaseFailed) obj;
                FeedbackActivity activity2 = (FeedbackActivity) target;
                int i2 = FeedbackActivity.DEFAULT_VALUE;
                // Mode 1 closes the loading dialog and always shows the same server-error text,
                // whatever failure it receives.
                activity2.dismissLoadingDialog();
                activity2.showToast(activity2.getString(R.string.network_error_sever_error));
                return;
            default:
                UserInfoResponse userInfoResponse = (UserInfoResponse) obj;
                CSCBasicActivity activity3 = (AccountSecurityActivity) target;
                int i3 = AccountSecurityActivity.DEFAULT_VALUE;
                UserInfoResponse.UserData data = userInfoResponse.getData();
                // A response without data hides both rows and leaves the stored user number
                // untouched.
                if (data != null) {
                    // The user number is saved before any view work, so it is stored even when
                    // both contact rows end up hidden.
                    SecureSPUtils.getInstance().putString("user_no", data.getUserNo());
                    if (data.getEmail() != null && !data.getEmail().isEmpty()) {
                        String email = data.getEmail();
                        String maskedEmail;
                        // Mask the local part of a valid e-mail address
                        if (!(TextUtils.isEmpty(email) ? false : email.matches("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")) || !(TextUtils.isEmpty(email) ? false : email.matches("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"))) {
                            // An address that fails the pattern (allowed local-part characters, an
                            // @, a dotted domain ending in at least two letters) is shown exactly
                            // as received.
                            maskedEmail = email;
                        } else {
                            int atIndex = email.indexOf("@");
                            if (atIndex > 0) {
                                String localPart = email.substring(0, atIndex);
                                String domainPart = email.substring(atIndex);
                                if (localPart.length() <= 2) {
                                    maskedEmail = "***".concat(domainPart);
                                } else if (localPart.length() <= 4) {
                                    maskedEmail = localPart.charAt(0) + "***" + domainPart;
                                } else {
                                    Math.max(localPart.length() - 4, 3);
                                    if (localPart.length() > 4) {
                                        maskedEmail = localPart.substring(0, 3) + "***" + localPart.charAt(localPart.length() - 1) + domainPart;
                                    } else {
                                        maskedEmail = localPart.substring(0, 3) + "***" + domainPart;
                                    }
                                }
                            } else {
                                maskedEmail = email;
                            }
                        }
                        ((ActivityAccountSecurityBinding) activity3.binding).email.setText(maskedEmail);
                        ((ActivityAccountSecurityBinding) activity3.binding).emailLayout.setVisibility(View.VISIBLE);
                    } else {
                        ((ActivityAccountSecurityBinding) activity3.binding).emailLayout.setVisibility(View.GONE);
                    }
                    // A missing phone hides the row.
                    if (data.getPhone() == null || data.getPhone().isEmpty()) {
                        ((ActivityAccountSecurityBinding) activity3.binding).phoneLayout.setVisibility(View.GONE);
                        // Returning here leaves the e-mail row as already set above; only the
                        // phone row is hidden.
                        return;
                    }
                    // Only numbers matching 11 digits starting with 1 and then 3 to 9 are masked,
                    // e.g. 13812345678 becomes 138****5678. Any other number is shown as it is.
                    String username = data.getPhone();
                    // Mask the middle digits of a mobile number
                    if ((username != null && !username.isEmpty() && username.matches("^1[3-9]\\d{9}$")) && (username != null && !username.isEmpty() && username.matches("^1[3-9]\\d{9}$"))) {
                        username = username.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    }
                    ((ActivityAccountSecurityBinding) activity3.binding).phone.setText(username);
                    ((ActivityAccountSecurityBinding) activity3.binding).phoneLayout.setVisibility(View.VISIBLE);
                    // Returning here skips the fallback below, which is reached only when data is
                    // null.
                    return;
                }
                ((ActivityAccountSecurityBinding) activity3.binding).emailLayout.setVisibility(View.GONE);
                ((ActivityAccountSecurityBinding) activity3.binding).phoneLayout.setVisibility(View.GONE);
                return;
        }
    }
}

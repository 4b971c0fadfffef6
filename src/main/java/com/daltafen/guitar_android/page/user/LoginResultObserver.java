/*
 * Reacts to LiveData updates on the login screen; the action value set at construction decides how
 * the untyped response is cast and handled. Actions 1 and 2 turn phone or email code requests into
 * either the not-registered tip or the code entry screen. Actions 3 and 4 store the token from a
 * login and then request the user info, which action 5 saves, and action 6 closes the screen.
 * Action 0 switches the layout between two sets of login inputs, and unmatched actions treat the
 * value as a BaseFailed error.
 */
package com.daltafen.guitar_android.page.user;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.databinding.ActivityLoginBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.user.LoginResponse;
import com.daltafen.guitar_android.model.user.SmsResponse;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.repository.ResultMapper;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.daltafen.guitar_android.viewmodel.LoginViewModel;

import java.util.Objects;

/**
 * 结果回调
 */
public final class LoginResultObserver implements Observer {
    /**
     * Picks the case in onChanged and with it the type the response is cast to; a value of another
     * type would throw ClassCastException at the cast.
     */
    public final int action;
    public final LoginActivity activity;
    public LoginResultObserver(LoginActivity activity, int action) {this.action=action;this.activity=activity;}
    @Override public final void onChanged(Object response) {
                switch(action) {
                    case 0:{
                        // A true state hides the login-type row and the phone or email block and
                        // shows the account, password and toggle views. False does the reverse,
                        // with the toggle button INVISIBLE rather than GONE, so it keeps its
                        // space.
                        Boolean state = (Boolean) response;
                        activity.binding.tvChangeLoginType.setText(
                                state ? R.string.code_login : R.string.account_pwd_login);
                        activity.binding.layLoginType.setVisibility(state ? View.GONE : View.VISIBLE);
                        // Only the block matching loginType is changed; the other one keeps
                        // whatever visibility it had.
                        if (activity.loginType == 0) {
                            activity.binding.layPhone.setVisibility(state ? View.GONE : View.VISIBLE);
                        } else {
                            activity.binding.layEmail.setVisibility(state ? View.GONE : View.VISIBLE);
                        }
                        activity.binding.layAccount.setVisibility(state ? View.VISIBLE : View.GONE);
                        activity.binding.layPwd.setVisibility(state ? View.VISIBLE : View.GONE);
                        activity.binding.btnTogglePwd.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
                        // Showing the password layout clears pwdVisible and sets input type 129,
                        // so the flag and the field start from the same reset state.
                        if (state) {
                            activity.pwdVisible = false;
                            activity.binding.etPwd.setInputType(129);
                        }
                        // Runs last so the button text reflects the layout just applied.
                        activity.updateLoginButtonText();
                    }
                    break;
                    case 1:{
                        SmsResponse smsResponse = (SmsResponse) response;
                        activity.dismissLoadingDialog();
                        // A code of 202, or a message equal to the fixed text ignoring case,
                        // counts as an unregistered phone. The message test runs only when the
                        // code is not 202, and a null message there would throw
                        // NullPointerException. Codes other than these and 200 only dismiss the
                        // dialog.
                        if (smsResponse.getCode() == 202
                                || smsResponse.getMessage().equalsIgnoreCase("手机号未注册!")) {
                            // The tip is posted with action 0, so its confirm button opens
                            // registration with the phone.
                            activity.runOnUiThread(
                                    new LoginNoAccountTipRunnable(
                                            activity, 0));
                        } else if (smsResponse.getCode() == 200) {
                            // On success the typed phone, read again from the field rather than
                            // from the response, goes to CodeActivity under the key "phone".
                            Bundle bundle = new Bundle();
                            bundle.putString("phone",
                                    Objects.requireNonNull(activity.binding.etPhone.getText()).toString());
                            activity.openActivityWithExtras(CodeActivity.class, bundle);
                        }
                    }
                    break;
                    case 2:{
                        SmsResponse smsResponse = (SmsResponse) response;
                        activity.dismissLoadingDialog();
                        // The email path uses a different not-registered code, 219, and no message
                        // check; any other code besides 200 only dismisses the dialog.
                        if (smsResponse.getCode() == 219) {
                            activity.runOnUiThread(
                                    new LoginNoAccountTipRunnable(
                                            activity, 1));
                        } else if (smsResponse.getCode() == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putString("email",
                                    Objects.requireNonNull(activity.binding.etEmail.getText()).toString());
                            activity.openActivityWithExtras(CodeActivity.class, bundle);
                        }
                    }
                    break;
                    case 3:{
                        LoginResponse loginResponse = (LoginResponse) response;
                        activity.dismissLoadingDialog();
                        // Any code other than 200 goes to handleNetworkError with that code, and
                        // no token is stored.
                        if (loginResponse.getCode() != 200) {
                            activity.handleNetworkError(loginResponse.getCode());
                        } else {
                            // The token is written before getUserInfo starts; getUserInfo is given
                            // saveResult for the user info and resultLiveData for failures.
                            SecureSPUtils.getInstance().putString("token",
                                    loginResponse.getData().getToken());
                            LoginViewModel model = activity.viewModel;
                            UserRepository.getInstance();
                            UserRepository.getUserInfo(model.saveResult, model.resultLiveData);
                        }
                    }
                    break;
                    // Same handling as action 3, kept under its own action value.
                    case 4:{
                        LoginResponse loginResponse = (LoginResponse) response;
                        activity.dismissLoadingDialog();
                        if (loginResponse.getCode() != 200) {
                            activity.handleNetworkError(loginResponse.getCode());
                        } else {
                            SecureSPUtils.getInstance().putString("token",
                                    loginResponse.getData().getToken());
                            LoginViewModel model = activity.viewModel;
                            UserRepository.getInstance();
                            UserRepository.getUserInfo(model.saveResult, model.resultLiveData);
                        }
                    }
                    break;
                    case 5:{
                        UserInfoResponse userInfoResponse = (UserInfoResponse) response;
                        // A null response or null data skips saving entirely; this case never
                        // dismisses the loading dialog.
                        if (userInfoResponse != null && userInfoResponse.getData() != null) {
                            // user_no goes to SecureSPUtils next to the token before the view
                            // model saves the full user.
                            SecureSPUtils.getInstance().putString("user_no",
                                    userInfoResponse.getData().getUserNo());
                            activity.viewModel.saveUser(userInfoResponse);
                            // Marks the user as logged in for the isLogin gates.
                            new ResultMapper(0).apply(BaseViewModel.toUser(userInfoResponse));
                        }
                    }
                    break;
                    case 6:{
                        // The Boolean is not examined, so any update closes the screen, whether
                        // true or false.
                        Boolean success = (Boolean) response;
                        activity.dismissLoadingDialog();
                        activity.finish();
                    }
                    break;
                    default:{
                        // Every failure dismisses the dialog. Failures tagged ApiType.SMS then
                        // show nothing, while any other ApiType shows the generic server-error
                        // toast.
                        BaseFailed errorResponse = (BaseFailed) response;
                        activity.dismissLoadingDialog();
                        if (errorResponse.getApiType() == ApiType.SMS) {
                            switch (errorResponse.getApiType()) {
                            }
                        } else {
                            activity.showToast(
                                    activity.getString(R.string.network_error_sever_error));
                        }
                    }
                }
            }
        }

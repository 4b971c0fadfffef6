/*
 * Drives the register screen from its ViewModel's LiveData, choosing the handling by type. A
 * successful login-style response stores the returned token and requests user info. The user info
 * step stores user_no, saves the user locally in the background and marks the user as logged in.
 * The save result then opens the main screen. Code-request responses start the countdown, and
 * failures either close the dialog with a toast or go to handleNetworkError. The loading dialog
 * reopened after a token is stored is not closed by the user-info step.
 */
package com.daltafen.guitar_android.page.user;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.db.model.User;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.user.LoginResponse;
import com.daltafen.guitar_android.model.user.SmsResponse;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.repository.ResultMapper;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.daltafen.guitar_android.viewmodel.ModelErrorConsumer;
import com.daltafen.guitar_android.viewmodel.ModelSuccessAction;
import com.daltafen.guitar_android.viewmodel.RegisterViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class RegisterStateObserver implements Observer {

    public final int type;

    public final RegisterActivity activity;

    public RegisterStateObserver(RegisterActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {

        LoginResponse loginResponse;

        // Types 0, 1 and any unlisted type share the same login handling. value must be non-null,
        // since getCode is read without a check.
        switch (type) {
            case 0:
                loginResponse = (LoginResponse) value;
                activity.dismissLoadingDialog();
                // Only code 200 continues. The dialog is reopened, and the token is stored under
                // "token" before the user-info request is made.
                if (loginResponse.getCode() == 200) {
                    activity.showLoadingDialog();
                    SecureSPUtils.getInstance().putString("token", loginResponse.getData().getToken());

                    RegisterViewModel model = activity.registerViewModel;
                    UserRepository.getInstance();
                    UserRepository.getUserInfo(model.successResult, model.resultLiveData);
                } else {

                    // Any other code goes to handleNetworkError with that code.
                    activity.handleNetworkError(loginResponse.getCode());
                }
                break;
            case 1:
                loginResponse = (LoginResponse) value;
                activity.dismissLoadingDialog();
                if (loginResponse.getCode() == 200) {
                    activity.showLoadingDialog();
                    SecureSPUtils.getInstance().putString("token", loginResponse.getData().getToken());

                    RegisterViewModel model = activity.registerViewModel;
                    UserRepository.getInstance();
                    UserRepository.getUserInfo(model.successResult, model.resultLiveData);
                } else {
                    activity.handleNetworkError(loginResponse.getCode());
                }
                break;
            case 2:
                /**
                 * 用户信息接口结果
                 */
                UserInfoResponse userInfoResponse = (UserInfoResponse) value;
                if (userInfoResponse != null && userInfoResponse.getData() != null) {
                    // user_no is written only when it is non-empty, so an empty value leaves any
                    // earlier one in place.
                    if (userInfoResponse.getData().getUserNo() != null && !userInfoResponse.getData().getUserNo().isEmpty()) {
                        SecureSPUtils.getInstance().putString("user_no", userInfoResponse.getData().getUserNo());
                    }

                    RegisterViewModel model = activity.registerViewModel;
                    User user = BaseViewModel.toUser(userInfoResponse);
                    // A null User is reported through resultLiveData as a SAVE_USER failure, and
                    // nothing is saved.
                    if (user == null) {
                        model.resultLiveData.setValue(new BaseFailed(ApiType.SAVE_USER, "用户信息为空，无法保存"));
                    } else {
                        // The save runs on the io scheduler and reports on the main thread to
                        // ModelSuccessAction and ModelErrorConsumer with type 3. Its disposable is
                        // kept in model.disposables.
                        Disposable disposable = UserRepository.saveUser(user).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ModelSuccessAction(model, 3), new ModelErrorConsumer(model, 3));
                        model.disposables.add(disposable);
                        // Marks the user as logged in for the isLogin gates.
                        new ResultMapper(0).apply(user);
                    }
                }
                break;
            case 3:
                Boolean saved = (Boolean) value;
                // The saved flag is not read; any save result closes the dialog and opens the main
                // screen.
                activity.dismissLoadingDialog();
                activity.openMainActivity();
                break;
            case 4:
                BaseFailed fail = (BaseFailed) value;
                activity.dismissLoadingDialog();
                // The failure's own message is not shown; every failure gets the generic
                // server-error text.
                activity.showToast(activity.getString(R.string.network_error_sever_error));
                break;
            case 5:
                SmsResponse smsResponse = (SmsResponse) value;
                activity.dismissLoadingDialog();
                // Types 5 and 6 differ only in the runnable type, and DeferredRefreshRunnable
                // starts the same countdown for both. runOnUiThread keeps that start on the UI
                // thread.
                if (smsResponse.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.verification_code_has_been_sen));
                    activity.runOnUiThread(new DeferredRefreshRunnable(activity, 1));
                } else {
                    activity.handleNetworkError(smsResponse.getCode());
                }
                break;
            case 6:
                SmsResponse codeResponse = (SmsResponse) value;
                activity.dismissLoadingDialog();
                if (codeResponse.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.verification_code_has_been_sen));
                    activity.runOnUiThread(new DeferredRefreshRunnable(activity, 0));
                } else {
                    activity.handleNetworkError(codeResponse.getCode());
                }
                break;
            default:
                loginResponse = (LoginResponse) value;
                activity.dismissLoadingDialog();
                if (loginResponse.getCode() == 200) {
                    activity.showLoadingDialog();
                    SecureSPUtils.getInstance().putString("token", loginResponse.getData().getToken());

                    RegisterViewModel model = activity.registerViewModel;
                    UserRepository.getInstance();
                    UserRepository.getUserInfo(model.successResult, model.resultLiveData);
                } else {
                    activity.handleNetworkError(loginResponse.getCode());
                }
                break;
        }

    }
}

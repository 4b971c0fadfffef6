/*
 * Routes LiveData results from the verification-code login screen to CodeActivity. Each instance
 * observes one stream, and the constructor's type decides how the value is cast and handled. SMS
 * results hide the loading dialog and post a UiTaskRunnable that starts the resend countdown. A
 * successful login stores the token and asks UserRepository for user info, and the user-info
 * result saves the user. The Boolean result opens the main screen, and any other value is treated
 * as a BaseFailed and shown as a server error.
 */
package com.daltafen.guitar_android.page.user;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.user.LoginResponse;
import com.daltafen.guitar_android.model.user.SmsResponse;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.repository.ResultMapper;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.daltafen.guitar_android.viewmodel.LoginViewModel;

public final class CodeResponseObserver implements Observer {

    public final int type;
    public final CodeActivity activity;

    public CodeResponseObserver(CodeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        // type must match the LiveData this observer is attached to, because each cast is checked
        // only at run time and a mismatched value throws ClassCastException. Types 2 and 3 share
        // one handler, and every type outside 0 to 5 falls to the BaseFailed branch.
        switch (type) {
            case 0:
                onObserveData((SmsResponse) t);
                break;
            case 1:
                onLiveDataEvent((SmsResponse) t);
                break;
            case 2:
                onObserveData((LoginResponse) t);
                break;
            case 3:
                onObserveData((LoginResponse) t);
                break;
            case 4:
                onObserveData((UserInfoResponse) t);
                break;
            case 5:
                onObserveData((Boolean) t);
                break;
            default:
                onObserveData((BaseFailed) t);
                break;
        }
    }

    private void onObserveData(final BaseFailed failed) {
        int mode = CodeActivity.MODE;
        activity.dismissLoadingDialog();
        activity.showToast(activity.getString(R.string.network_error_sever_error));
        Log.e("CodeActivity", "failed: " + failed.getMessage());
    }

    private void onObserveData(final LoginResponse response) {
        int mode = CodeActivity.MODE;
        activity.dismissLoadingDialog();
        // Any code other than 200 empties the entered code so it can be typed again, then lets the
        // activity turn the code into a message.
        if (response.getCode() != 200) {
            activity.binding.code.clearCode();
            activity.handleNetworkError(response.getCode());
        } else {
            SecureSPUtils.getInstance().putString("token", response.getData().getToken());
            // 保存 token 后拉取用户信息
            LoginViewModel model = activity.viewModel;
            UserRepository.getInstance();
            // saveResult and resultLiveData are the LiveData the repository is given to post into,
            // so observers on them carry the flow on from here.
            UserRepository.getUserInfo(model.saveResult, model.resultLiveData);
        }
    }

    private void onObserveData(final SmsResponse response) {
        int mode = CodeActivity.MODE;
        activity.dismissLoadingDialog();
        // Type 1 of UiTaskRunnable starts a CountDownTimerUtils on getCodeButton, posted through
        // runOnUiThread so the button is changed on the main thread.
        activity.runOnUiThread(new UiTaskRunnable(activity, 1));
    }

    private void onLiveDataEvent(final SmsResponse response) {
        int mode = CodeActivity.MODE;
        activity.dismissLoadingDialog();
        activity.runOnUiThread(new UiTaskRunnable(activity, 0));
    }

    private void onObserveData(final UserInfoResponse userInfo) {
        int mode = CodeActivity.MODE;
        // A null response, or one without data, is ignored, and this branch never hides the
        // loading dialog.
        if (userInfo != null && userInfo.getData() != null) {
            SecureSPUtils.getInstance().putString("user_no", userInfo.getData().getUserNo());
            activity.viewModel.saveUser(userInfo);
            // Marks the user as logged in for the isLogin gates.
            new ResultMapper(0).apply(BaseViewModel.toUser(userInfo));
        }
    }

    public void onObserveData(final Boolean b) {
        int mode = CodeActivity.MODE;
        activity.dismissLoadingDialog();
        // The dialog is hidden and the main screen opened whatever the Boolean's value is.
        activity.openMainActivity();
    }
}

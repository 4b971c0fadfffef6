/*
 * Handles the LiveData results of the password-reset screen for ForgetPwdActivity. Each instance
 * observes one stream, and type selects the cast and the handler. Every handler first hides the
 * loading dialog. SMS responses with code 200 show a sent message and post a ForgetPwdRunnable of
 * type 0 or 1, while other codes go to handleNetworkError. A successful password change or the
 * Boolean result shows a success message and finishes the activity, and anything else is a
 * BaseFailed reported as a server error.
 */
package com.daltafen.guitar_android.page.user;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.user.LoginResponse;
import com.daltafen.guitar_android.model.user.SmsResponse;

public final class ForgetPwdObserver implements Observer {

    public final int type;
    public final ForgetPwdActivity activity;

    public ForgetPwdObserver(ForgetPwdActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        // Types 2 and 3 run the same handler. Any value outside 0 to 4 is cast to BaseFailed, so
        // if type and the observed data disagree, a ClassCastException is thrown.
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
                onObserveData((Boolean) t);
                break;
            default:
                onObserveData((BaseFailed) t);
        }
    }

    private void onObserveData(final BaseFailed failed) {
        int mode = ForgetPwdActivity.MODE;
        // The API type is logged next to the message so the failing request can be told apart,
        // since the user only sees the generic server error.
        Log.d("ForgetPwdActivity", "onObserveData: " + failed.getApiType() + " " + failed.getMessage());
        activity.dismissLoadingDialog();
        activity.showToast(activity.getString(R.string.network_error_sever_error));
    }

    private void onLiveDataEvent(final SmsResponse response) {
        int mode = ForgetPwdActivity.MODE;
        activity.dismissLoadingDialog();
        // Code 200 is the only success value; every other code, including other 2xx codes, goes to
        // the activity's error mapping.
        if (response.getCode() == 200) {
            activity.showToast(activity.getString(R.string.verification_code_has_been_sen));
            activity.runOnUiThread(new ForgetPwdRunnable(activity, 1));
        } else {
            activity.handleNetworkError(response.getCode());
        }
    }

    private void onObserveData(final SmsResponse response) {
        int mode = ForgetPwdActivity.MODE;
        activity.dismissLoadingDialog();
        if (response.getCode() == 200) {
            // 发送验证码成功
            activity.showToast(activity.getString(R.string.verification_code_has_been_sen));
            activity.runOnUiThread(new ForgetPwdRunnable(activity, 0));
        } else {
            activity.handleNetworkError(response.getCode());
        }
    }

    private void onObserveData(final LoginResponse response) {
        int mode = ForgetPwdActivity.MODE;
        activity.dismissLoadingDialog();
        if (response.getCode() == 200) {
            // 修改密码成功
            activity.showToast(activity.getString(R.string.modification_successful));
            activity.finish();
        } else {
            activity.handleNetworkError(response.getCode());
        }
    }

    /**
     * The flag is only logged; both true and false end with the success toast and finish().
     */
    private void onObserveData(final Boolean isHasLocalUser) {
        int mode = ForgetPwdActivity.MODE;
        activity.dismissLoadingDialog();
        // 保存本地用户信息
        Log.d("ForgetPwdActivity", "保存本地用户信息: " + isHasLocalUser);
        activity.showToast(activity.getString(R.string.modification_successful));
        activity.finish();
    }
}

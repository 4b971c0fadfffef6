/*
 * Reusable response observer that sends an ICodeResponse result to a success or failure LiveData
 * according to its code, and handles an expired login in one place. Callers build it with the two
 * LiveData, an ApiType and a label that prefixes every message. Transport failures and null bodies
 * become BaseFailed objects. Code 2 resets the stored login state and opens LoginActivity instead
 * of posting anything.
 */
package com.daltafen.guitar_android.repository;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.ICodeResponse;
import com.daltafen.guitar_android.page.user.LoginActivity;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.quararex.library.network.BaseObserver;

/**
 * Both callbacks are final, so subclasses cannot change how results are routed.
 */
public class ApiCallback<T extends ICodeResponse> extends BaseObserver<T> {
    public final MutableLiveData<T> successLiveData;
    public final MutableLiveData<BaseFailed> failureLiveData;
    public final ApiType apiType;
    /**
     * Prefix for failure messages and log lines; for example, label Song with code 500 produces
     * "Song code=500". A null label is printed as null.
     */
    public final String label;

    public ApiCallback(
            MutableLiveData<T> successLiveData,
            MutableLiveData<BaseFailed> failureLiveData,
            ApiType apiType,
            String label
    ) {
        this.successLiveData = successLiveData;
        this.failureLiveData = failureLiveData;
        this.apiType = apiType;
        this.label = label;
    }

    @Override
    public final void onFailure(Throwable e, String errorMsg) {
        // The label and errorMsg are joined with a space. The Throwable itself appears only in the
        // log, not in the posted BaseFailed.
        String message = label + " " + errorMsg;
        BaseFailed failed = new BaseFailed(apiType, message);
        failureLiveData.postValue(failed);
        Log.e("ApiCallback", label + " onFailure: " + errorMsg, e);
    }

    @Override
    public final void onSuccess(T result) {
        if (result == null) {
            failureLiveData.postValue(
                    new BaseFailed(apiType, label + "返回为null")
            );
            return;
        }

        int code = result.getCode();
        // 登录失效：清除登录状态并跳转登录页
        if (code == 2) {
            // The login flag and the stored token and user number are cleared before navigation.
            // Neither LiveData receives a value in this case, so observers hear nothing back for
            // this request.
            SPUtils.getInstance().putBoolean("isLogin", false);
            SecureSPUtils.getInstance().remove2("token");
            SecureSPUtils.getInstance().remove2("user_no");
            Context context = CSCApp.appContext;
            // If appContext is null, the stored state is still cleared, but no toast is shown and
            // no navigation happens.
            if (context != null) {
                Toast.makeText(context,
                        context.getString(R.string.token_login_again),
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, LoginActivity.class);
                // Starting an activity from the application context instead of an Activity
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return;
        }

        // 仅当为成功码 或 允许的错误码时，才回调 UI
        if (code == 200 || Constant.errorCodes.containsKey(code)) {
            // Codes listed in Constant.errorCodes are delivered as success, so observers must
            // check getCode() rather than assume 200.
            successLiveData.postValue(result);
        } else {
            failureLiveData.postValue(
                    new BaseFailed(apiType, label + " code=" + code)
            );
        }
    }
}

/*
 * Sends a code-login request when the verification code entry is complete, using whichever of
 * phone or email the screen was opened with. The reply is not handled here: an ApiCallback routes
 * it into the activity's LoginViewModel streams, where the observers attached in
 * CodeActivity.bindListeners pick it up.
 */
package com.daltafen.guitar_android.page.user;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.user.LoginEmailCodeRequest;
import com.daltafen.guitar_android.model.user.LoginPhoneCodeRequest;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.viewmodel.LoginViewModel;
import com.quararex.library.network.NetworkApi;
import com.wynsbin.vciv.VerificationCodeInputView;

// 验证码输入完成后，按手机号或邮箱发起验证码登录
class CodeInputListener implements VerificationCodeInputView.OnInputListener {
    public final CodeActivity activity;
    public final String phone;
    public final String email;

    public CodeInputListener(CodeActivity activity, String phone, String email) {
        this.activity = activity;
        this.phone = phone;
        this.email = email;
    }

    @Override
    public void onComplete(String code) {
        final CodeActivity activity = this.activity;
        // The dialog is shown before the branch, so it also appears when phone and email are both
        // null and no request goes out.
        activity.showLoadingDialog();

        if (phone != null) {
            LoginViewModel viewModel = activity.viewModel;
            // The returned instance is not used; the request is built directly through NetworkApi.
            UserRepository.getInstance();
            // Phone login passes the header, a fixed 1 and the phone and code. The reply lands in
            // loginResult and resultLiveData, tagged ApiType.LOGIN_CODE with a label string.
            NetworkApi.createService(ApiService.class)
                    .loginPhoneCode(BaseRepository.getHeader(), 1, new LoginPhoneCodeRequest(phone, code))
                    .compose(NetworkApi.applySchedulers(new ApiCallback<>((MutableLiveData) viewModel.loginResult, viewModel.resultLiveData,
                    ApiType.LOGIN_CODE, "\u624b\u673a\u53f7\u9a8c\u8bc1\u7801\u767b\u5f55")));
        } else if (email != null) {
            LoginViewModel viewModel = activity.viewModel;
            UserRepository.getInstance();
            // Email login sends no numeric argument, and its reply is routed into registerResult,
            // not loginResult. The CodeActivity observer with index 3 therefore handles it.
            NetworkApi.createService(ApiService.class)
                    .loginEmailCode(BaseRepository.getHeader(), new LoginEmailCodeRequest(email, code))
                    .compose(NetworkApi.applySchedulers(new ApiCallback<>((MutableLiveData) viewModel.registerResult, viewModel.resultLiveData,
                    ApiType.LOGIN_CODE, "\u90ae\u7bb1\u9a8c\u8bc1\u7801\u767b\u5f55")));
        }
    }

    @Override
    public void onInput() {
        // 用户输入时触发，此处不做处理
    }
}

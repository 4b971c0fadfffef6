/*
 * Runs the login screen, which offers either a verification code sent to a phone or email, or an
 * account and password. The loading LiveData in LoginViewModel doubles as the choice between the
 * two. Boolean.FALSE means code login and any other value, including null, means password login;
 * both the toggle label and the login button read it. loadData picks phone or email from the app
 * language, sends clicks to onClick and builds the agreement sentence with two clickable spans.
 * Requests go out through UserRepository or NetworkApi, and their replies come back through
 * view-model streams watched by LoginResultObserver.
 */
package com.daltafen.guitar_android.page.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityLoginBinding;
import com.daltafen.guitar_android.model.user.LoginPwdRequest;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.ValidatorUtils;
import com.daltafen.guitar_android.viewmodel.LoginViewModel;
import com.quararex.library.network.NetworkApi;

import java.util.Objects;

public class LoginActivity extends NetworkActivity<ActivityLoginBinding> implements View.OnClickListener {
    public static final int MODE = 0;
    /**
     * Toggled in onClick. When true, the password field shows plain text.
     */
    public boolean pwdVisible = false;
    public LoginViewModel viewModel;
    public int loginType = 0; // 0: 手机号登录, 1: 邮箱登录

    @Override
    public final void loadData() {
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        binding.toolbar.setNavigationOnClickListener(new FinishOnClickListener(this, 1));
        // Only the exact code "zh_cn" starts in phone login; any other language starts in email
        // login.
        if (CSCBasicActivity.getLanguageCode().equals("zh_cn")) {
            switchToPhoneLogin();
        } else {
            switchToEmailLogin();
        }

        binding.tvRegister.setOnClickListener(this);
        binding.btnTogglePwd.setOnClickListener(this);
        binding.tvChangeLoginType.setOnClickListener(this);
        binding.tvForgetPwd.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.btnPhoneLogin.setOnClickListener(this);
        binding.btnEmailLogin.setOnClickListener(this);
        TextView tvAgree = binding.tvAgree;
        String fullText = getString(R.string.i_agree);
        String agreementText = getString(R.string.user_agreement_book);
        String privacyText = getString(R.string.privacy_policy_book);
        SpannableString spannable = new SpannableString(fullText);
        // If the agreement phrase does not occur in the full sentence, indexOf returns -1 and no
        // link is added.
        int agreementStart = fullText.indexOf(agreementText);
        if (agreementStart != -1) {
            int agreementEnd = agreementStart + agreementText.length();
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does not
            // join the link.
            spannable.setSpan(new LoginLinkSpan(this, new UserAgreementRunnable(this)), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int privacyStart = fullText.indexOf(privacyText);
        if (privacyStart != -1) {
            // 隐私政策文字出现两次时，链接放在第二处
            int secondStart = fullText.indexOf(privacyText, privacyStart + privacyText.length());
            // Example: if the privacy phrase starts at 10 and again at 40, the link covers 40 up
            // to 40 plus its length. If it occurs only once, the first occurrence is kept.
            if (secondStart != -1) {
                privacyStart = secondStart;
            }
            int privacyEnd = privacyStart + privacyText.length();
            spannable.setSpan(new LoginLinkSpan(this, new PrivacyPolicyRunnable(this)), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvAgree.setText(spannable);
        // The ClickableSpans receive taps only with LinkMovementMethod set. The transparent
        // highlight hides the pressed-state background behind the link.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public final void bindListeners() {
        // Indices 0 to 7 tell LoginResultObserver which stream it receives. Index 0 watches the
        // loading flag that selects the login mode.
        viewModel.loading.observe(this, new LoginResultObserver(this, 0));
        viewModel.codeResult.observe(this, new LoginResultObserver(this, 1));
        viewModel.userInfoResult.observe(this, new LoginResultObserver(this, 2));
        viewModel.loginResult.observe(this, new LoginResultObserver(this, 3));
        viewModel.registerResult.observe(this, new LoginResultObserver(this, 4));
        viewModel.saveResult.observe(this, new LoginResultObserver(this, 5));
        viewModel.errorResult.observe(this, new LoginResultObserver(this, 6));
        viewModel.resultLiveData.observe(this, new LoginResultObserver(this, 7));
    }

    public final void switchToEmailLogin() {
        loginType = 1;
        binding.btnPhoneLogin.setSelected(false);
        binding.btnEmailLogin.setSelected(true);
        binding.layPhone.setVisibility(View.GONE);
        binding.layEmail.setVisibility(View.VISIBLE);
        if (binding.etPhone.getText() != null) {
            binding.etPhone.getText().clear();
        }

        updateLoginButtonText();
        binding.etEmail.requestFocus();
    }

    public final void switchToPhoneLogin() {
        loginType = 0;
        binding.btnPhoneLogin.setSelected(true);
        binding.btnEmailLogin.setSelected(false);
        binding.layPhone.setVisibility(View.VISIBLE);
        binding.layEmail.setVisibility(View.GONE);
        if (binding.etEmail.getText() != null) {
            binding.etEmail.getText().clear();
        }

        updateLoginButtonText();
        binding.etPhone.requestFocus();
    }

    /**
     * The label depends only on loading; both loginType branches pick the same text. FALSE shows
     * the account-and-password label and any other value, null included, shows the code label.
     */
    public final void updateLoginButtonText() {
        if (loginType == 0) {
            if(Boolean.FALSE.equals(viewModel.loading.getValue())) {
                binding.tvChangeLoginType.setText(R.string.account_and_pwd_login);
            } else {
                binding.tvChangeLoginType.setText(R.string.code_login);
            }
        } else if (Boolean.FALSE.equals(viewModel.loading.getValue())) {
            binding.tvChangeLoginType.setText(R.string.account_and_pwd_login);
        } else {
            binding.tvChangeLoginType.setText(R.string.code_login);
        }
    }

    @Override
    public void onClick(View view) {
        // The register screen is pre-filled with whichever field matches loginType. requireNonNull
        // throws if getText returns null.
        if(view.getId() == R.id.tv_register) {
            Bundle bundle = new Bundle();
            boolean phone = loginType == 0;
            String key = phone ? "phone" : "email";
            EditText editText = phone ? binding.etPhone : binding.etEmail;
            bundle.putString(key, Objects.requireNonNull(editText.getText()).toString());
            openActivityWithExtras(RegisterActivity.class, bundle);
        }else if(view.getId() == R.id.btn_phone_login) {
            switchToPhoneLogin();
        }else if(view.getId() == R.id.btn_email_login) {
            switchToEmailLogin();
        }else if(view.getId() == R.id.btn_toggle_pwd) {
            pwdVisible = !pwdVisible;
            if (pwdVisible) {
                binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor; this puts it back at the end of the
            // text.
            binding.etPwd.setSelection(binding.etPwd.getText().length());
        }else if(view.getId() == R.id.tv_forget_pwd) {
            openActivity(ForgetPwdActivity.class);
        }else if(view.getId() == R.id.tv_change_login_type) {
            // This flips the mode. FALSE becomes true, while true or null becomes FALSE, so a null
            // start switches to code login.
            boolean switched = Boolean.FALSE.equals(viewModel.loading.getValue());
            Log.d("LoginViewModel", "switchLoginType: " + switched);
            viewModel.loading.setValue(switched);
        }else if(view.getId() == R.id.btn_login) {
            // Code-login path, taken only when loading is exactly FALSE.
            if(Boolean.FALSE.equals(viewModel.loading.getValue())) {
                // Only the active field is read; the other value stays the empty string.
                final String phone = loginType == 0 ? Objects.requireNonNull(binding.etPhone.getText()).toString() : "";
                final String email = loginType != 0 ? Objects.requireNonNull(binding.etEmail.getText()).toString() : "";
                ValidatorUtils.ValidationResult result;
                if (loginType == 0) {
                    result = ValidatorUtils.validatePhone(this, phone);
                } else {
                    result = ValidatorUtils.validateEmail(this, email);
                }
                if (!result.isValid) {
                    showToast(result.message);
                    return;
                }
                // The agreement check runs after field validation, so an invalid phone or email is
                // reported first.
                if(!binding.cbAgree.isChecked()) {
                    showToast(getString(R.string.please_read_and_agree));
                    return;
                }
                showLoadingDialog();
                // A phone code reply goes to codeResult and an email code reply to userInfoResult,
                // both requested with the purpose "login". The observers with indices 1 and 2
                // handle them.
                if (loginType == 0) {
                    UserRepository.getInstance();
                    UserRepository.requestPhoneCode(viewModel.codeResult, viewModel.resultLiveData, phone, "login");
                } else {
                    UserRepository.getInstance();
                    UserRepository.requestEmailCode(viewModel.userInfoResult, viewModel.resultLiveData, email, "login");
                }
            }else {
                // Password path, taken when loading is true or null.
                final String account = Objects.requireNonNull(binding.etAccount.getText()).toString();
                ValidatorUtils.ValidationResult result1 = ValidatorUtils.validateUsername(this, account);
                if (!result1.isValid) {
                    showToast(result1.message);
                    return;
                }

                final String pwd = Objects.requireNonNull(binding.etPwd.getText()).toString();
                ValidatorUtils.ValidationResult result2 = ValidatorUtils.validatePassword(this, pwd);
                if (!result2.isValid) {
                    showToast(result2.message);
                    return;
                }
                if(!binding.cbAgree.isChecked()) {
                    showToast(getString(R.string.please_read_and_agree));
                    return;
                }
                showLoadingDialog();

                UserRepository.getInstance();
                // Password login sends the header, a fixed 2 and the account and password. The
                // reply lands in loginResult, handled by the observer with index 3, and is tagged
                // ApiType.LOGIN_PWD.
                NetworkApi.createService(ApiService.class)
                        .loginPwd(BaseRepository.getHeader(), 2, new LoginPwdRequest(account, pwd))
                        .compose(NetworkApi.applySchedulers(new ApiCallback<>((MutableLiveData) viewModel.loginResult, viewModel.resultLiveData,
                        ApiType.LOGIN_PWD, "\u8d26\u53f7\u5bc6\u7801\u767b\u5f55")));
            }
        }
    }
}

/*
 * Runs a phone-number login screen that switches between verification-code and password modes.
 * Every click goes through one onClick dispatcher. Login and code requests check the phone field
 * first and then hand the input to LoginViewModel. The view model's login-mode LiveData decides
 * which mode is active, and its observer swaps the visible fields. The code LiveData starts a
 * 60-second resend countdown on the code button, and password visibility is a local flag reset
 * whenever password mode is entered.
 */
package com.daltafen.guitar_android.page;

import android.text.InputType;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityLoginBinding;
import com.daltafen.guitar_android.model.AreaCode;
import com.daltafen.guitar_android.utils.ValidatorUtils;
import com.daltafen.guitar_android.utils.VerifyCodeTextViewHelper;
import com.daltafen.guitar_android.viewmodel.LoginViewModel;

import java.util.Objects;

public class LoginActivity extends NetworkActivity<ActivityLoginBinding> implements View.OnClickListener {
    private LoginViewModel viewModel;
    /**
     * Whether the password field shows plain text; togglePasswordVisibility flips it and the mode
     * observer forces it back to false.
     */
    private boolean isPasswordVisible = false;
    private VerifyCodeTextViewHelper verifyCodeHelper;
    private AreaCode currentAreaCode; // 保存当前的区号
    @Override
    protected void onInitView() {
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Configured once here, but the countdown only starts when the get-code LiveData emits,
        // not when the button is clicked.
        verifyCodeHelper = new VerifyCodeTextViewHelper(this, binding.tvGetCode)
                .setTotalTime(60000L)
                .setDefaultText(getString(R.string.send_code))
                .setCountingSuffix(getString(R.string.try_again))
                .setFinishText(getString(R.string.reobtain))
                .setClickDuringCountingTip(getString(R.string.please_wait_end));
        binding.layBack.setOnClickListener(this);
        binding.tvPhoneNo.setOnClickListener(this);
        binding.tvGetCode.setOnClickListener(this);
        binding.btnTogglePwd.setOnClickListener(this);
        binding.tvForgetPwd.setOnClickListener(this);
        binding.tvSwitchToPassword.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
    }

    @Override
    protected void onObserveData(){
        // true means password login; INVISIBLE rather than GONE keeps the layout space of both
        // field sets, so the form does not shift when modes swap.
        viewModel.switchLoginMutableLiveData.observe(this, isPasswordLogin -> {
            binding.tvSwitchToPassword.setText(isPasswordLogin?R.string.code_login:R.string.account_pwd_login);
            binding.etCode.setVisibility(isPasswordLogin?View.INVISIBLE:View.VISIBLE);
            binding.tvGetCode.setVisibility(isPasswordLogin?View.INVISIBLE:View.VISIBLE);

            binding.layPwd.setVisibility(isPasswordLogin?View.VISIBLE:View.INVISIBLE);
            binding.btnTogglePwd.setVisibility(isPasswordLogin?View.VISIBLE:View.INVISIBLE);
            binding.tvForgetPwd.setVisibility(isPasswordLogin?View.VISIBLE:View.INVISIBLE);
            // Entering password mode always starts masked, even if the password was shown before,
            // so the flag and the input type stay in step.
            if(isPasswordLogin){
                isPasswordVisible =false;
                binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        viewModel.getCodeMutableLiveData.observe(this, response -> verifyCodeHelper.startCountdown());
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.lay_back){
            finish();
        }else if (v.getId() == R.id.tv_phone_no) {
            showAreaCodeDialog(new CSCBasicActivity.OnAreaCodeClickListener() {
                @Override
                public void onAreaCodeClick(AreaCode areaCode) {
                    currentAreaCode = areaCode;
                    binding.tvPhoneNo.setText(currentAreaCode.getCode());
                }
            });
        }else if (v.getId() == R.id.tv_get_code) {
            getVerificationCode();
        }else if (v.getId() == R.id.btn_toggle_pwd) {
            togglePasswordVisibility();
        }else if (v.getId() == R.id.tv_forget_pwd) {

        } else if (v.getId() == R.id.tv_switch_to_password) {
            // A stored false becomes true (password mode), while true or a still-unset null both
            // become false.
            viewModel.switchLoginType(Boolean.FALSE.equals(viewModel.switchLoginMutableLiveData.getValue()));
        }
        else if (v.getId() == R.id.btn_login) {
            login();
        }
        else if (v.getId() == R.id.tv_register) {
            jumpActivity(RegisterActivity.class);
        }
    }

    private void login(){
        // requireNonNull throws if the field has no Editable; the phone is checked before any
        // mode-specific input, so an invalid phone stops both paths.
        String phone = Objects.requireNonNull(binding.etPhone.getText()).toString();
        if (!ValidatorUtils.isPhoneValid(phone)) {
            showMsg("请输入正确的手机号");
            return;
        }
        // Anything but an explicit true, including null before the mode is first set, takes the
        // code path; both paths call the same two-string login, passing the code or the password
        // as the second argument.
        if (!Boolean.TRUE.equals(viewModel.switchLoginMutableLiveData.getValue())) {
            String verificationCode = Objects.requireNonNull(binding.etCode.getText()).toString();
            if (!ValidatorUtils.isVerifyCodeValid(verificationCode)) {
                showMsg("请输入正确的验证码");
                return;
            }
            viewModel.login(phone,verificationCode);
        } else {
            String pwd = Objects.requireNonNull(binding.etPwd.getText()).toString();
            if (!ValidatorUtils.isPasswordValid(pwd)) {
                showMsg("请输入正确的密码");
                return;
            }
            viewModel.login(phone, pwd);
        }
    }

    /**
     * Only validates the phone and requests a code; the button countdown is left to the LiveData
     * observer.
     */
    private void getVerificationCode(){
        String phone = Objects.requireNonNull(binding.etPhone.getText()).toString();
        if (!ValidatorUtils.isPhoneValid(phone)) {
            showMsg("请输入正确的手机号");
            return;
        }
        viewModel.getCode(phone);
    }

    /**
     * The flag is the only record of which input variation is active, so every visibility change
     * must go through here.
     */
    private void togglePasswordVisibility() {
        isPasswordVisible = !isPasswordVisible;
        if (isPasswordVisible) {
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // 将光标移到末尾
        binding.etPwd.setSelection(binding.etPwd.getText().length());

    }
}

/*
 * Drives the password-reset screen, where the user picks phone or email, requests a code and
 * submits a new password. loadData sets up a VerifyCodeTextViewHelper for the get-code text and
 * picks the starting mode from the app language. It routes every button to a
 * ForgetPwdClickHandler, told apart by an index. bindListeners hangs ForgetPwdObserver instances
 * on the ForgetPwdViewModel results. The two mode switchers keep loginMode, the selected tab, the
 * visible layout and the cleared field in step.
 */
package com.daltafen.guitar_android.page.user;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityForgetPwdBinding;
import com.daltafen.guitar_android.utils.VerifyCodeTextViewHelper;
import com.daltafen.guitar_android.viewmodel.ForgetPwdViewModel;

public class ForgetPwdActivity extends NetworkActivity<ActivityForgetPwdBinding> {
    public static final int MODE = 0;
    public ForgetPwdViewModel viewModel;
    public boolean sending = false;
    public boolean counting = false;
    public VerifyCodeTextViewHelper verifyHelper;
    /**
     * 0 means phone mode and 1 means email mode, as written by switchToPhoneMode and
     * switchToEmailMode.
     */
    public int loginMode = 0;

    @Override
    public final void loadData() {
        viewModel = new ViewModelProvider(this).get(ForgetPwdViewModel.class);

        VerifyCodeTextViewHelper helper = new VerifyCodeTextViewHelper(this, binding.tvGetCode);
        getString(R.string.send_code);
        helper.countdownFormat = getString(R.string.try_again);
        helper.idleText = getString(R.string.reobtain);
        helper.countingHint = getString(R.string.please_wait_end);
        // The helper's texts are set from resources before it is stored, so it is fully configured
        // once the get-code click handler can reach it.
        verifyHelper = helper;

        binding.toolbar.setNavigationOnClickListener(new ForgetPwdClickHandler(this, 3));
        // Only the exact code "zh_cn" opens in phone mode. Every other language code, including
        // other Chinese variants, opens in email mode.
        if (CSCBasicActivity.getLanguageCode().equals("zh_cn")) {
            switchToPhoneMode();
        } else {
            switchToEmailMode();
        }
        // The index picks the handler's action: 3 for the toolbar, 4 for get-code, 5 and 6 for the
        // two password toggles, 0 for submit, 1 and 2 for the mode tabs.
        binding.tvGetCode.setOnClickListener(new ForgetPwdClickHandler(this, 4));
        binding.btnTogglePwd.setOnClickListener(new ForgetPwdClickHandler(this, 5));
        binding.btnTogglePwdAgain.setOnClickListener(new ForgetPwdClickHandler(this, 6));
        binding.btnSubmit.setOnClickListener(new ForgetPwdClickHandler(this, 0));
        binding.btnPhoneLogin.setOnClickListener(new ForgetPwdClickHandler(this, 1));
        binding.btnEmailLogin.setOnClickListener(new ForgetPwdClickHandler(this, 2));
    }

    @Override
    public final void bindListeners() {
        // Indices 0 to 5 tell ForgetPwdObserver which result stream it receives, in the order
        // registered here.
        viewModel.resetResult.observe(this, new ForgetPwdObserver(this, 0));
        viewModel.errorResult.observe(this, new ForgetPwdObserver(this, 1));
        viewModel.sendCodeResult.observe(this, new ForgetPwdObserver(this, 2));
        viewModel.verifyResult.observe(this, new ForgetPwdObserver(this, 3));
        viewModel.checkResult.observe(this, new ForgetPwdObserver(this, 4));
        viewModel.resultLiveData.observe(this, new ForgetPwdObserver(this, 5));
    }

    public final void switchToEmailMode() {
        loginMode = 1;
        binding.btnPhoneLogin.setSelected(false);
        binding.btnEmailLogin.setSelected(true);
        binding.layPhone.setVisibility(View.GONE);
        binding.layEmail.setVisibility(View.VISIBLE);
        // Switching clears the hidden phone field, so a number typed earlier is gone when the user
        // switches back. The null check covers getText returning null.
        if (binding.etPhone.getText() != null) {
            binding.etPhone.getText().clear();
        }

        // Focus moves to the field that has just become visible.
        binding.etEmail.requestFocus();
    }

    public final void switchToPhoneMode() {
        loginMode = 0;
        binding.btnPhoneLogin.setSelected(true);
        binding.btnEmailLogin.setSelected(false);
        binding.layPhone.setVisibility(View.VISIBLE);
        binding.layEmail.setVisibility(View.GONE);
        if (binding.etEmail.getText() != null) {
            binding.etEmail.getText().clear();
        }

        binding.etPhone.requestFocus();
    }
}

/*
 * Sets up a registration screen with a phone or email mode, a code button backed by a countdown
 * helper, and agreement text with two tappable links. Taps on the code, password-toggle and
 * register buttons go to RegisterClickListener by index. bindListeners sends seven
 * RegisterViewModel streams to RegisterStateObserver by type. A phone or email passed in the
 * intent fills the matching field and selects its mode. switchToPhone and switchToEmail keep
 * loginMode, the button selection, the visible layout and the other field's text in step.
 */
package com.daltafen.guitar_android.page.user;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityRegisterBinding;
import com.daltafen.guitar_android.utils.VerifyCodeTextViewHelper;
import com.daltafen.guitar_android.viewmodel.RegisterViewModel;

public class RegisterActivity extends NetworkActivity<ActivityRegisterBinding> {

  public static final int DEFAULT_FLAG = 0;
  public RegisterViewModel registerViewModel;
  /** true:已同意 false:未同意 */
  public boolean agreed = false;
  /**
   * 注册方式: 0: 手机 1: 邮箱
   */
  public int loginMode = 0;
  /**
   * Shows the countdown on tvGetCode; its texts are set once in loadData.
   */
  public VerifyCodeTextViewHelper verifyCodeHelper;

  @Override
  public final void loadData() {
    registerViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);

    VerifyCodeTextViewHelper helper = new VerifyCodeTextViewHelper(this, binding.tvGetCode);
    getString(R.string.send_code);
    helper.countdownFormat = getString(R.string.try_again);
    helper.idleText = getString(R.string.reobtain);
    helper.countingHint = getString(R.string.please_wait_end);
    verifyCodeHelper = helper;

    binding.toolbar.setNavigationOnClickListener(v -> finish());

    String phone = getIntent().getStringExtra("phone");
    String email = getIntent().getStringExtra("email");
    // A phone extra wins when both extras are present; with neither, no switch runs and loginMode
    // keeps its initial 0.
    if (phone != null) {
      binding.etPhone.setText(phone);
      switchToPhone();
    }else if (email != null) {
      binding.etEmail.setText(email);
      switchToEmail();
    }
    // Runs after the switch, so the username field ends up focused rather than the phone or email
    // field the switch focused.
    binding.etUsername.requestFocus();

    binding.tvGetCode.setOnClickListener(new RegisterClickListener(this, 1));
    binding.btnTogglePwd.setOnClickListener(new RegisterClickListener(this, 2));
    binding.btnRegister.setOnClickListener(new RegisterClickListener(this, 3));
    binding.btnPhoneLogin.setOnClickListener(v -> switchToPhone());
    binding.btnEmailLogin.setOnClickListener(v -> switchToEmail());

    initAgreementText();
  }

  /** 初始化协议
   */
  private void initAgreementText() {

    TextView tvAgree = binding.tvAgree;
    String fullText = getString(R.string.i_agree);
    String userAgreement = getString(R.string.user_agreement_book);
    String privacyPolicy = getString(R.string.privacy_policy_book);

    SpannableString spannableString = new SpannableString(fullText);
    // 设置用户协议点击效果
    int userAgreementStart = fullText.indexOf(userAgreement);
    // indexOf gives -1 when the localized text lacks the phrase; no span is then added, since
    // setSpan would reject a negative start.
    if (userAgreementStart != -1) {
      int userAgreementEnd = userAgreementStart + userAgreement.length();
      spannableString.setSpan(getClickableSpan(() -> openUserAgreement()), userAgreementStart, userAgreementEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // 设置隐私政策点击效果，文本中出现两次时取第二处
    int privacyPolicyStart = fullText.indexOf(privacyPolicy);
    if (privacyPolicyStart != -1) {
      // The second search starts past the first match, so it cannot find the same one again.
      // Example: a phrase of length 8 found at 10 and 40 gives a span from 40 to 48; found only at
      // 10, the span is 10 to 18.
      int nextPrivacyPolicyStart = fullText.indexOf(privacyPolicy, privacyPolicyStart + privacyPolicy.length());
      int privacyPolicyEnd = nextPrivacyPolicyStart != -1 ? nextPrivacyPolicyStart + privacyPolicy.length() : privacyPolicyStart + privacyPolicy.length();
      int actualPrivacyPolicyStart = nextPrivacyPolicyStart != -1 ? nextPrivacyPolicyStart : privacyPolicyStart;
      spannableString.setSpan(getClickableSpan(() -> openPrivacyPolicy()), actualPrivacyPolicyStart, privacyPolicyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // 设置文本到TextView
    tvAgree.setText(spannableString);
    // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the links
    // would not respond.
    tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    tvAgree.setHighlightColor(android.graphics.Color.TRANSPARENT); // 去除点击时的背景色
  }

  @NonNull
  private ClickableSpan getClickableSpan(Runnable clickAction) {
    return new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        clickAction.run();
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        // super sets the default link paint first; then the color is replaced with purple and the
        // underline is removed.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.purple));
        ds.setUnderlineText(false);
      }
    };
  }

  @Override
  public final void bindListeners() {
    // The type tells RegisterStateObserver which stream it handles; see RegisterClickListener for
    // where each request posts its result.
    registerViewModel.codeResult.observe(this, new RegisterStateObserver(this, 0));
    registerViewModel.verifyResult.observe(this, new RegisterStateObserver(this, 1));
    registerViewModel.successResult.observe(this, new RegisterStateObserver(this, 2));
    registerViewModel.agreementResult.observe(this, new RegisterStateObserver(this, 3));
    registerViewModel.resultLiveData.observe(this, new RegisterStateObserver(this, 4));
    registerViewModel.loading.observe(this, new RegisterStateObserver(this, 5));
    registerViewModel.errorResult.observe(this, new RegisterStateObserver(this, 6));
  }

  /**
   * Clears the phone text so that only the email field, the active mode's field, holds input; the
   * null check guards getText.
   */
  public final void switchToEmail() {
    loginMode = 1;
    binding.btnPhoneLogin.setSelected(false);
    binding.btnEmailLogin.setSelected(true);
    binding.layPhone.setVisibility(View.GONE);
    binding.layEmail.setVisibility(View.VISIBLE);
    if (binding.etPhone.getText() != null) binding.etPhone.getText().clear();
    binding.etEmail.requestFocus();
  }

  /**
   * Mirror of switchToEmail with loginMode 0. Both must change the same four views so that only
   * one mode shows at a time.
   */
  public final void switchToPhone() {
    loginMode = 0;
    binding.btnPhoneLogin.setSelected(true);
    binding.btnEmailLogin.setSelected(false);
    binding.layPhone.setVisibility(View.VISIBLE);
    binding.layEmail.setVisibility(View.GONE);
    if (binding.etEmail.getText() != null) binding.etEmail.getText().clear();
    binding.etPhone.requestFocus();
  }

}

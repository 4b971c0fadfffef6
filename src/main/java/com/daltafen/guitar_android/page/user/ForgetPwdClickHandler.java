/*
 * Handles clicks on the forgot-password screen through one listener class, where the action value
 * fixed at construction picks the behaviour: submit the reset, switch between phone and email
 * mode, close the screen, request a verification code, or flip the visibility of one of the two
 * password fields. The activity's loginMode decides which contact field is read and which request
 * is sent. Its sending and counting flags hold the visibility state of the two password fields.
 * Network results are not handled here; they are posted to LiveData fields of the activity's
 * ForgetPwdViewModel.
 */
package com.daltafen.guitar_android.page.user;

import android.text.InputType;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.ActivityForgetPwdBinding;
import com.daltafen.guitar_android.model.user.ForgetEmailRequest;
import com.daltafen.guitar_android.model.user.RegisterRequest;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.ValidatorUtils;
import com.daltafen.guitar_android.viewmodel.ForgetPwdViewModel;
import com.quararex.library.network.NetworkApi;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * 点击事件处理器
 */
public final class ForgetPwdClickHandler implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 through 5 have their own cases, and any other value,
     * negatives included, toggles the confirm-password field.
     */
    public final int action;
    /**
     * The screen whose binding, view model and state fields the branches read and change.
     */
    public final ForgetPwdActivity activity;
    public ForgetPwdClickHandler(ForgetPwdActivity activity, int action) {this.action=action;this.activity=activity;}
    @Override public final void onClick(android.view.View view) {
                switch(action) {
                    case 0:{
                        // Both contact values start empty so that only the field for the current
                        // mode is filled; in phone mode the email stays empty and is never read,
                        // and the reverse holds in email mode.
                        String email = "", phoneNo = "";
                        String password;
                        // Only modes 0 and 1 validate a contact field. Any other loginMode skips
                        // straight to the code check and later takes the email request with an
                        // empty email.
                        if (activity.loginMode == 0) {
                            phoneNo = Objects.requireNonNull(((ActivityForgetPwdBinding)activity.binding).etPhone.getText()).toString();
                            // Each check returns a ValidationResult; on failure its message is
                            // shown as a toast and the click ends with nothing sent.
                            ValidatorUtils.ValidationResult phoneResult = ValidatorUtils.validatePhone(activity, phoneNo);
                            if (!phoneResult.isValid) {
                                activity.showToast(phoneResult.message);
                                return;
                            }
                        } else if (activity.loginMode == 1) {
                            email = Objects.requireNonNull(((ActivityForgetPwdBinding)activity.binding).etEmail.getText()).toString();
                            ValidatorUtils.ValidationResult emailResult = ValidatorUtils.validateEmail(activity, email);
                            if (!emailResult.isValid) {
                                activity.showToast(emailResult.message);
                                return;
                            }
                        }

                        // 验证验证码
                        String verificationCode = Objects.requireNonNull(((ActivityForgetPwdBinding)activity.binding).etCode.getText()).toString();
                        // The checks run in the order contact, code, password, then match, so the
                        // toast reports only the first field that fails.
                        ValidatorUtils.ValidationResult codeResult = ValidatorUtils.validateVerifyCode(activity, verificationCode);
                        if (!codeResult.isValid) {
                            activity.showToast(codeResult.message);
                            return;
                        }

                        // 验证密码
                        password = Objects.requireNonNull(((ActivityForgetPwdBinding)activity.binding).etPwd.getText()).toString();
                        ValidatorUtils.ValidationResult pwdResult = ValidatorUtils.validatePassword(activity, password);
                        if (!pwdResult.isValid) {
                            activity.showToast(pwdResult.message);
                            return;
                        }

                        // 验证确认密码
                        String confirmPwd = Objects.requireNonNull(((ActivityForgetPwdBinding)activity.binding).etPwdAgain.getText()).toString();

                        ValidatorUtils.ValidationResult pwdResult2 = ValidatorUtils.validatePassword(activity, password);
                        if (!pwdResult2.isValid) {
                            activity.showToast(pwdResult2.message);
                            return;
                        }

                        // The comparison is exact and case-sensitive with no trimming, so "abc "
                        // and "abc" count as different.
                        if (!password.equals(confirmPwd)) {
                            activity.showToast(activity.getString(R.string.the_two_passwords_entered_are_inconsistent));
                            return;
                        }

                        // Shown only after all checks pass, so a rejected form never opens the
                        // dialog.
                        activity.showLoadingDialog();
                        if (activity.loginMode == 0) {
                            // 手机号忘记密码
                            ForgetPwdViewModel model = activity.viewModel;
                            // The verification code goes as its own argument, apart from the body,
                            // and the phone path uses RegisterRequest as the body. Success is
                            // delivered to sendCodeResult and errors to resultLiveData, tagged
                            // ApiType.FORGOT.
                            NetworkApi.createService(ApiService.class)
                                    .forgotPhone(BaseRepository.getRequestHeader(), verificationCode, new RegisterRequest(phoneNo, password))
                                    .compose(NetworkApi.applySchedulers(new ApiCallback<>((MutableLiveData) model.sendCodeResult, model.resultLiveData,
                                            ApiType.FORGOT, "\u624b\u673a\u53f7\u5fd8\u8bb0\u5bc6\u7801")));
                        } else {
                            // 邮箱忘记密码
                            ForgetPwdViewModel model = activity.viewModel;
                            // This mirrors the phone path. The result goes to verifyResult,
                            // and failures share resultLiveData and ApiType.FORGOT.
                            NetworkApi.createService(ApiService.class)
                                    .forgotEmail(BaseRepository.getRequestHeader(), verificationCode, new ForgetEmailRequest(email, password))
                                    .compose(NetworkApi.applySchedulers(new ApiCallback<>((MutableLiveData) model.verifyResult, model.resultLiveData,
                                            ApiType.FORGOT, "\u90ae\u7bb1\u5fd8\u8bb0\u5bc6\u7801")));
                        }
                    }

                        break;
                    // Actions 1 and 2 hand mode switching to the activity, which holds loginMode.
                    case 1:

                        activity.switchToPhoneMode();

                        break;
                    case 2:

                        activity.switchToEmailMode();

                        break;
                    case 3:

                        // Closes the screen without sending anything.
                        activity.finish();

                        break;
                    case 4:{
                        // Requests a verification code for the current mode; the phone path checks
                        // the number locally with a regex instead of ValidatorUtils.
                        String phone = "";
                        String email = "";
                        if (activity.loginMode == 0) {
                            phone = Objects.requireNonNull(((ActivityForgetPwdBinding)activity.binding).etPhone.getText()).toString();
                            // The pattern requires exactly 11 digits, a leading 1 and a second
                            // digit from 3 to 9, so "13812345678" passes and "12812345678" fails.
                            // Emptiness is tested on the raw text but the pattern on the trimmed
                            // text, so surrounding spaces are accepted, and the untrimmed value is
                            // what gets sent.
                            if (TextUtils.isEmpty(phone) || !Pattern.matches("^1[3-9]\\d{9}$",
                                    phone.trim())) {
                                activity.showToast(activity.getString(R.string.please_enter_the_correct_mobile_phone_number));
                                return;
                            }
                        } else {
                            email = Objects.requireNonNull(((ActivityForgetPwdBinding)activity.binding).etEmail.getText()).toString();
                            ValidatorUtils.ValidationResult emailResult = ValidatorUtils.validateEmail(activity, email);
                            if (!emailResult.isValid) {
                                activity.showToast(emailResult.message);
                                return;
                            }
                        }

                        activity.showLoadingDialog();
                        // Any loginMode other than 0 takes the email path here, unlike the submit
                        // branch, which validates only for mode 1.
                        if (activity.loginMode == 0) {
                            ForgetPwdViewModel model = activity.viewModel;
                            // Both channels pass "forgot" as the purpose. Results arrive on
                            // separate LiveData, resetResult here and errorResult for
                            // email.
                            UserRepository.sendPhoneCode(model.resetResult, model.resultLiveData, phone, "forgot");
                        } else {
                            ForgetPwdViewModel model = activity.viewModel;
                            // getInstance is called before the static sendEmailCode call, and its
                            // return value is discarded.
                            UserRepository.getInstance();
                            UserRepository.sendEmailCode(model.errorResult, model.resultLiveData, email, "forgot");
                        }
                    }
                    break;
                    case 5:
            // Here the sending flag holds whether the new-password field shows plain text; each
            // click flips it and rewrites the input type.
            activity.sending = !activity.sending;
            // True selects the visible-password type and false sets input type 129; afterwards the
            // cursor is placed at the end of the current text.
            if (activity.sending) {
                ((ActivityForgetPwdBinding)activity.binding).etPwd.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                ((ActivityForgetPwdBinding)activity.binding).etPwd.setInputType(129);
            }
            ((ActivityForgetPwdBinding)activity.binding).etPwd.setSelection(
                    ((ActivityForgetPwdBinding)activity.binding).etPwd.getText().length());
                        break;
                    default:
                        // Same toggle for the confirm-password field, keyed on the counting flag,
                        // for every action not matched above.
                        activity.counting = !activity.counting;
                        if (activity.counting) {
                            ((ActivityForgetPwdBinding)activity.binding).etPwdAgain.setInputType(
                                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        } else {
                            ((ActivityForgetPwdBinding)activity.binding).etPwdAgain.setInputType(129);
                        }
                        ((ActivityForgetPwdBinding)activity.binding).etPwdAgain.setSelection(((ActivityForgetPwdBinding)activity.binding).etPwdAgain.getText().length());
                }
            }
        }

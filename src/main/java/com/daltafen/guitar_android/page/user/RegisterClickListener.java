/*
 * Handles every click on the register screen, choosing the action by type: close the screen,
 * request a verification code, toggle the password field's input type, submit the registration, or
 * switch between phone and email mode. activity.loginMode picks the mode, 0 for phone and anything
 * else for email. The mode decides which field is read, which validator runs and which request is
 * sent. Each request path validates first, stops at the first failed check with a toast, and only
 * then shows the loading dialog. Results are not handled here; they land in LiveData fields of
 * activity.registerViewModel.
 */
package com.daltafen.guitar_android.page.user;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.ActivityRegisterBinding;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.ValidatorUtils;
import com.daltafen.guitar_android.viewmodel.RegisterViewModel;
import com.quararex.library.network.NetworkApi;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RegisterClickListener implements View.OnClickListener {
    public final int type;

    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                activity.finish();
                break;
            case 1: {
                String phone;
                // email starts empty so the phone path has a value, and phone is assigned in both
                // branches before use.
                String email = "";

                //手机号验证码
                if (activity.loginMode == 0) {
                    Editable phoneText = activity.binding.etPhone.getText();
                    // requireNonNull throws NullPointerException if the field returns no Editable.
                    Objects.requireNonNull(phoneText);
                    phone = phoneText.toString();

                    // The trimmed number must be 11 digits: a 1, then a digit from 3 to 9, then
                    // nine more digits. For example, 13812345678 passes, while 12812345678 fails
                    // at the second digit, and so does any 10-digit number.
                    if (TextUtils.isEmpty(phone) || !Pattern.matches("^1[3-9]\\d{9}$", phone.trim())) {
                        activity.showToast(activity.getString(R.string.please_enter_the_correct_mobile_phone_number));
                        // This break leaves the whole switch, so a bad number sends nothing and
                        // shows no loading dialog.
                        break;
                    }
                } else {        //邮箱验证码 校验邮箱内容
                    Editable emailText = activity.binding.etEmail.getText();
                    Objects.requireNonNull(emailText);

                    email = emailText.toString();
                    // ValidatorUtils checks the email and also supplies the toast message when it
                    // fails.
                    ValidatorUtils.ValidationResult result = ValidatorUtils.validateEmail(activity, email);
                    if (!result.isValid) {
                        activity.showToast(result.message);
                        break;
                    }
                    phone = "";
                }
                activity.showLoadingDialog();
                if (activity.loginMode == 0) {
                    RegisterViewModel model = activity.registerViewModel;
                    // The phone code is requested with purpose "register", and the result goes
                    // into model.errorResult and model.resultLiveData.
                    UserRepository.requestPhoneCode(model.errorResult, model.resultLiveData, phone, "register");
                } else {
                    RegisterViewModel model = activity.registerViewModel;
                    UserRepository.getInstance();
                    // The email code request uses the same purpose but delivers its result into
                    // model.loading instead.
                    UserRepository.requestEmailCode(model.loading, model.resultLiveData, email, "register");
                }
                break;
            }
            case 2:
                // Each click flips activity.agreed and switches etPwd between two input types to
                // match.
                activity.agreed = !activity.agreed;

                if (activity.agreed) {
                    activity.binding.etPwd.setInputType(145);
                } else {
                    activity.binding.etPwd.setInputType(129);
                }

                EditText passwordInput = activity.binding.etPwd;
                int length = passwordInput.getText().length();
                // Moves the cursor to the end of the existing text after the input type change.
                passwordInput.setSelection(length);
                break;
            case 3: {
                // Checks run in a fixed order: username, then phone or email for the current mode,
                // then code, then password, then the agreement box. Each failure shows its own
                // toast and breaks out of the switch, so no later check or request runs.
                Editable usernameText = activity.binding.etUsername.getText();
                Objects.requireNonNull(usernameText);

                String username = usernameText.toString();
                ValidatorUtils.ValidationResult result = ValidatorUtils.validateUsername(activity, username);
                if (!result.isValid) {
                    activity.showToast(result.message);
                    break;
                }

                String phone;
                String email;
                if (activity.loginMode == 0) {
                    Editable phoneText = activity.binding.etPhone.getText();
                    Objects.requireNonNull(phoneText);

                    phone = phoneText.toString();
                    result = ValidatorUtils.validatePhone(activity, phone);
                    if (!result.isValid) {
                        activity.showToast(result.message);
                        break;
                    }
                    email = "";
                } else {
                    Editable emailText = activity.binding.etEmail.getText();
                    Objects.requireNonNull(emailText);

                    email = emailText.toString();
                    result = ValidatorUtils.validateEmail(activity, email);
                    if (!result.isValid) {
                        activity.showToast(result.message);
                        break;
                    }
                    phone = "";
                }

                Editable codeText = activity.binding.etCode.getText();
                Objects.requireNonNull(codeText);

                String code = codeText.toString();
                result = ValidatorUtils.validateVerifyCode(activity, code);
                if (!result.isValid) {
                    activity.showToast(result.message);
                    break;
                }

                Editable passwordText = activity.binding.etPwd.getText();
                Objects.requireNonNull(passwordText);

                String password = passwordText.toString();
                result = ValidatorUtils.validatePassword(activity, password);
                if (!result.isValid) {
                    activity.showToast(result.message);
                    break;
                }

                // The agreement box is tested last, after every field has passed.
                if (!activity.binding.cbAgree.isChecked()) {
                    activity.showToast(activity.getString(R.string.please_read_and_agree));
                    break;
                }

                // The loading dialog appears only once all checks pass.
                activity.showLoadingDialog();
                if (activity.loginMode == 0) {
                    RegisterViewModel model = activity.registerViewModel;
                    // The form is sent as a map of named parts. The mode-specific field is phone
                    // here and email in the other branch. displayName, sex, signature, birthday
                    // and file are sent as empty strings.
                    HashMap<String, RequestBody> parts = new HashMap<>();
                    parts.put("username", RequestBody.create(MediaType.parse("text/plain"), username));
                    // each call stores a part with the given media type and returns the media type for the next part
                    MediaType nextType = MediaType.parse("text/plain");
                    nextType = UserUtils.putRequestBody(nextType, phone, parts, "phone", "text/plain");
                    nextType = UserUtils.putRequestBody(nextType, password, parts, "password", "text/plain");
                    nextType = UserUtils.putRequestBody(nextType, "", parts, "displayName", "text/plain");
                    nextType = UserUtils.putRequestBody(nextType, "", parts, "sex", "text/plain");
                    nextType = UserUtils.putRequestBody(nextType, "", parts, "signature", "text/plain");
                    nextType = UserUtils.putRequestBody(nextType, "", parts, "birthday", "image/*");
                    nextType = UserUtils.putRequestBody(nextType, "", parts, "file", "text/plain");
                    // supplier is always "self" and is created with whatever media type the last
                    // putRequestBody call returned.
                    parts.put("supplier", RequestBody.create(nextType, "self"));
                    // The code is passed as its own argument, next to the header from
                    // BaseRepository. The callback routes the outcome into model.codeResult and
                    // model.resultLiveData under ApiType.REGISTER.
                    NetworkApi.createService(ApiService.class).registerV1(BaseRepository.getHeader(), code, parts)
                            .compose(NetworkApi.applySchedulers(new ApiCallback<>((MutableLiveData) model.codeResult, model.resultLiveData,
                                    ApiType.REGISTER, "\u624b\u673a\u53f7\u6ce8\u518c")));
                } else {
                    RegisterViewModel model = activity.registerViewModel;
                    HashMap<String, RequestBody> parts = new HashMap<>();
                    parts.put("username", RequestBody.create(MediaType.parse("text/plain"), username));
                    MediaType nextType = MediaType.parse("text/plain");
                    nextType = UserUtils.putRequestBody(nextType, email, parts, "email", "text/plain");
                    nextType = UserUtils.putRequestBody(nextType, password, parts, "password", "text/plain");
                    nextType = UserUtils.putRequestBody(nextType, "", parts, "displayName", "text/plain");
                    nextType = UserUtils.putRequestBody(nextType, "", parts, "sex", "text/plain");
                    nextType = UserUtils.putRequestBody(nextType, "", parts, "signature", "text/plain");
                    nextType = UserUtils.putRequestBody(nextType, "", parts, "birthday", "image/*");
                    nextType = UserUtils.putRequestBody(nextType, "", parts, "file", "text/plain");
                    parts.put("supplier", RequestBody.create(nextType, "self"));
                    // Email registration calls registerEmail and reports into model.verifyResult
                    // instead of codeResult, with the same ApiType.
                    NetworkApi.createService(ApiService.class).registerEmail(BaseRepository.getHeader(), code, parts)
                            .compose(NetworkApi.applySchedulers(new ApiCallback<>((MutableLiveData) model.verifyResult, model.resultLiveData,
                                    ApiType.REGISTER, "\u90ae\u7bb1\u6ce8\u518c")));
                }
                break;
            }
            case 4:
                // Type 4 switches the activity to phone mode, and any other unlisted type switches
                // it to email mode.
                activity.switchToPhone();
                break;
            default:
                activity.switchToEmail();
                break;
        }

    }
}

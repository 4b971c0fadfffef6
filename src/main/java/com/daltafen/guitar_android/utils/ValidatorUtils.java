/*
 * Checks form input for email, password, phone number, username and verification code, turning a
 * possibly null string into a ValidationResult with a pass flag and a message. Every validator
 * starts the same way: null or empty input fails, then input that trims to nothing fails with the
 * same message. Later checks apply to the trimmed text, so leading and trailing spaces never cause
 * a failure. Failure messages come from string resources through the given Context, while success
 * messages are fixed literals.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.daltafen.guitar_android.R;

import java.util.regex.Pattern;

/**
 * 表单验证工具类
 * 功能：统一管理所有表单框的验证逻辑
 */
public class ValidatorUtils {

    /**
     * 验证邮箱是否合法
     */
    @NonNull
    public static ValidationResult validateEmail(@NonNull Context context, String email) {
        // 规则1：检查邮箱是否为空
        if (TextUtils.isEmpty(email)) {
            // TextUtils.isEmpty covers both null and "", so the trim below never sees null.
            return new ValidationResult(false, context.getString(R.string.email_cannot_be_empty));
        }

        // 规则2：检查邮箱是否仅包含空格
        String trimmedEmail = email.trim();
        if (trimmedEmail.isEmpty()) {
            return new ValidationResult(false, context.getString(R.string.email_cannot_be_empty));
        }

        // 规则3：检查邮箱格式
        final String emailPattern = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
        if (!Pattern.matches(emailPattern, trimmedEmail)) {
            return new ValidationResult(false, context.getString(R.string.email_invalid_format));
        }

        // 规则4: 检查邮箱长度
        final int MAX_EMAIL_LENGTH = 50;
        // Length is checked after format, so an address over 50 characters that is also malformed
        // reports the format message rather than the length message.
        if (trimmedEmail.length() > MAX_EMAIL_LENGTH) {
            return new ValidationResult(false, context.getString(R.string.email_too_long));
        }

        // 验证通过
        return new ValidationResult(true, "邮箱格式正确");
    }

    /**
     * 验证密码是否合法
     */
    @NonNull
    public static ValidationResult validatePassword(@NonNull Context context, String password) {
        // 规则1：检查密码是否为空
        if (TextUtils.isEmpty(password)) {
            return new ValidationResult(false, context.getString(R.string.the_password_cannot_be_empty));
        }

        // 规则2：检查密码是否仅包含空格
        String trimmedPwd = password.trim();
        if (trimmedPwd.isEmpty()) {
            return new ValidationResult(false, context.getString(R.string.the_password_cannot_be_empty));
        }

        // 规则3：检查密码格式
        final String pwdPattern = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d@$!%*#?&]{8,18}$"; // 8到18位，包含字母、数字
        // Allowed characters are letters, digits and @$!%*#?&, with at least one letter and one
        // digit, so abcd1234 passes, while abcdefgh fails and so does any password with an inner
        // space.
        if (!Pattern.matches(pwdPattern, trimmedPwd)) {
            return new ValidationResult(false, context.getString(R.string.pwd_must_8_18));
        }

        // 验证通过
        return new ValidationResult(true, "密码格式正确");
    }

    /**
     * 验证手机号是否合法
     */
    @NonNull
    public static ValidationResult validatePhone(@NonNull Context context, String phone) {
        // 规则1：检查手机号是否为空
        if (TextUtils.isEmpty(phone)) {
            return new ValidationResult(false, context.getString(R.string.the_mobile_phone_number_cannot_be_empty));
        }

        // 规则2：检查手机号是否仅包含空格
        String trimmedPhone = phone.trim();
        if (trimmedPhone.isEmpty()) {
            return new ValidationResult(false, context.getString(R.string.the_mobile_phone_number_cannot_be_empty));
        }

        // 规则3：检查手机号格式
        final String phonePattern = "^1[3-9]\\d{9}$"; // 11 位手机号
        // The whole trimmed input must be exactly 11 digits: a 1, then a digit from 3 to 9, then
        // nine more digits.
        if (!Pattern.matches(phonePattern, trimmedPhone)) {
            return new ValidationResult(false, context.getString(R.string.please_enter_the_correct_mobile_phone_number));
        }

        // 验证通过
        return new ValidationResult(true, "手机号格式正确");
    }

    /**
     * 验证用户名是否合法
     */
    @NonNull
    public static ValidationResult validateUsername(@NonNull Context context, String userName) {
        // 规则1：检查用户名是否为空
        if (TextUtils.isEmpty(userName)) {
            return new ValidationResult(false, context.getString(R.string.username_cannot_be_empty));
        }

        // 规则2：检查用户名是否仅包含空格
        String trimmedName = userName.trim();
        if (trimmedName.isEmpty()) {
            return new ValidationResult(false, context.getString(R.string.username_cannot_be_empty));
        }

        // 规则3：检查敏感词
        if (!TextUtils.isEmpty(trimmedName)) {
            // 敏感词列表
            String[] sensitiveWords = {"admin", "administrator", "root", "system", "test", "user", "password", "guest", "null", "undefined", "fuck", "shit"};
            // Matching is a case-insensitive substring test, so names that merely contain a listed
            // word, such as Tester or superuser, are rejected; there is no check on length or
            // characters.
            String lowerInput = trimmedName.toLowerCase();
            for (String word : sensitiveWords) {
                if (lowerInput.contains(word)) {
                    return new ValidationResult(false, context.getString(R.string.username_contains_sensitive_words));
                }
            }
        }

        // 验证通过
        return new ValidationResult(true, "用户名格式正确");
    }

    /**
     * 验证验证码是否合法
     */
    @NonNull
    public static ValidationResult validateVerifyCode(@NonNull Context context, String code) {
        // 规则1：检查验证码是否为空
        if (TextUtils.isEmpty(code)) {
            return new ValidationResult(false, context.getString(R.string.the_verification_code_cannot_be_empty));
        }

        // 规则2：检查验证码是否仅包含空格
        String trimmedCode = code.trim();
        if (trimmedCode.isEmpty()) {
            return new ValidationResult(false, context.getString(R.string.the_verification_code_cannot_be_empty));
        }

        // 规则3：检查验证码格式
        final String verifyCodePattern = "^\\d{4,6}$"; // 4~6位数字验证码
        // Digits only, four to six of them: 1234 and 123456 pass, while 123 and 12a4 fail.
        if (!Pattern.matches(verifyCodePattern, trimmedCode)) {
            return new ValidationResult(false, context.getString(R.string.please_enter_the_correct_verification_code));
        }

        // 验证通过
        return new ValidationResult(true, "验证码格式正确");
    }

    /**
     * 验证结果封装类
     */
    public static class ValidationResult {
        /**
         * Both fields are final, so a result cannot change after construction.
         */
        public final boolean isValid;     // 验证是否通过
        @NonNull
        public final String message;      // 提示信息

        public ValidationResult(boolean isValid, @NonNull String message) {
            this.isValid = isValid;
            this.message = message;
        }
    }
}

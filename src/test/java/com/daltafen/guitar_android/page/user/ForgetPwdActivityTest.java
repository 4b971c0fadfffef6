/*
 * Tests the password-reset screen reached from the login page's forgot-password link, once by
 * email and once by phone. Each path asks for a code, types the code that lastCode returns for
 * that address, and sets the new password twice. It then expects the success message and the
 * screen closing. The phone path also checks that a short number and mismatched passwords are
 * refused.
 */
package com.daltafen.guitar_android.page.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPwdActivityTest extends AppTestCase {

    /**
     * Opens the reset screen from the intent the login screen starts, so it gets whatever extras
     * that link supplies.
     */
    private ForgetPwdActivity openFromLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.binding.tvForgetPwd.performClick();
        return Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void emailResetWithCodeFinishes() throws Exception {
        ForgetPwdActivity forget = openFromLogin();
        forget.binding.etEmail.setText("bob@example.com");
        forget.binding.tvGetCode.performClick();
        // The code request is asynchronous, and settling lets it finish before the toast and the
        // code are read.
        settle();
        assertEquals(forget.getString(R.string.verification_code_has_been_sen), ShadowToast.getTextOfLatestToast());
        forget.binding.etCode.setText(lastCode("bob@example.com"));
        forget.binding.etPwd.setText("bob2024pass");
        forget.binding.etPwdAgain.setText("bob2024pass");
        forget.binding.btnSubmit.performClick();
        settle();
        assertEquals(forget.getString(R.string.modification_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
    }

    @Test
    public void phoneResetChecksItsFields() throws Exception {
        ForgetPwdActivity forget = openFromLogin();
        forget.binding.btnPhoneLogin.performClick();
        // A seven-digit number is refused at once without any request, so the toast is checked
        // without settling.
        forget.binding.etPhone.setText("1380000");
        forget.binding.tvGetCode.performClick();
        assertEquals(forget.getString(R.string.please_enter_the_correct_mobile_phone_number), ShadowToast.getTextOfLatestToast());
        forget.binding.etPhone.setText("13800000003");
        forget.binding.tvGetCode.performClick();
        settle();
        forget.binding.etCode.setText(lastCode("13800000003"));
        forget.binding.etPwd.setText("carol2024");
        // The second password differs only in its last digit, and the mismatch is caught before
        // any request is made.
        forget.binding.etPwdAgain.setText("carol2025");
        forget.binding.btnSubmit.performClick();
        assertEquals(forget.getString(R.string.the_two_passwords_entered_are_inconsistent), ShadowToast.getTextOfLatestToast());
        forget.binding.etPwdAgain.setText("carol2024");
        forget.binding.btnSubmit.performClick();
        settle();
        assertEquals(forget.getString(R.string.modification_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
    }
}

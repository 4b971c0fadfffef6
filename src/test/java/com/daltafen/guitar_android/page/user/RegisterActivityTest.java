/*
 * Tests registration opened from the login page's register link, once by phone and once by email.
 * The number or address typed on the login page is carried to the register screen. That screen
 * requests a code, registers with it and logs the new user in. The tests confirm this by
 * MainActivity starting, by the isLogin flag and by the stored user.
 */
package com.daltafen.guitar_android.page.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTestCase {

    /**
     * The flag picks both the mode button and the field to fill: true switches to phone mode and
     * types into etPhone, false uses etEmail.
     */
    private RegisterActivity openFromLogin(boolean phone, String to) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        (phone ? login.binding.btnPhoneLogin : login.binding.btnEmailLogin).performClick();
        (phone ? login.binding.etPhone : login.binding.etEmail).setText(to);
        login.binding.tvRegister.performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @Test
    public void phoneRegistrationLogsInAndOpensMain() throws Exception {
        RegisterActivity reg = openFromLogin(true, "13900000077");
        reg.binding.etUsername.setText("dave77");
        // No number is typed on this screen; the code goes to the number carried over from login.
        reg.binding.tvGetCode.performClick();
        settle();
        assertEquals(reg.getString(R.string.verification_code_has_been_sen), ShadowToast.getTextOfLatestToast());
        reg.binding.etCode.setText(lastCode("13900000077"));
        reg.binding.etPwd.setText("dave2024x");
        reg.binding.cbAgree.setChecked(true);
        reg.binding.btnRegister.performClick();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPUtils.getInstance().preferences.getBoolean("isLogin", false));
        assertEquals("dave77", storedUser(reg).getUsername());
    }

    @Test
    public void emailRegistrationAndItsChecks() throws Exception {
        RegisterActivity reg = openFromLogin(false, "erin@example.com");
        reg.binding.etUsername.setText("erin55");
        reg.binding.tvGetCode.performClick();
        settle();
        reg.binding.etPwd.setText("erin2024x");
        reg.binding.cbAgree.setChecked(true);
        // A two-digit code is refused with its own message before any request, which is why no
        // settle follows.
        reg.binding.etCode.setText("12");
        reg.binding.btnRegister.performClick();
        assertEquals(reg.getString(R.string.please_enter_the_correct_verification_code), ShadowToast.getTextOfLatestToast());
        reg.binding.etCode.setText(lastCode("erin@example.com"));
        reg.binding.btnRegister.performClick();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        // After an email registration, the stored user keeps the address it registered with.
        assertEquals("erin@example.com", storedUser(reg).getEmail());
    }
}

/*
 * Covers the login page: code login by email and by phone through CodeActivity, password login,
 * checks on malformed input, the offer to register an unknown email, and logging out when a
 * request meets an expired token. Success is judged by the isLogin flag in SPUtils and by the user
 * that storedUser reads back.
 */
package com.daltafen.guitar_android.page.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;

import com.daltafen.guitar_android.page.setting.AccountSettingsTest;
import com.daltafen.guitar_android.page.setting.PersonalInfoActivity;
import com.daltafen.guitar_android.page.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void emailCodeLoginStoresUserAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.binding.etEmail.setText("bob@example.com");
        login.binding.cbAgree.setChecked(true);
        login.binding.btnLogin.performClick();
        settle();
        // An email code login opens CodeActivity instead of logging in directly.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CodeActivity.class.getName(), next.getComponent().getClassName());

        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, next).setup().get();
        ((EditText) code.binding.code.getChildAt(0)).setText(lastCode("bob@example.com"));
        // Filling the first code box starts verification by itself, with no button press; settling
        // lets the check finish and MainActivity start.
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPUtils.getInstance().preferences.getBoolean("isLogin", false));
        assertEquals("bob", storedUser(code).getUsername());
    }

    @Test
    public void passwordLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The change-type link switches the page to account and password input.
        login.binding.tvChangeLoginType.performClick();
        login.binding.etAccount.setText("alice");
        login.binding.etPwd.setText("alice2024");
        login.binding.cbAgree.setChecked(true);
        login.binding.btnLogin.performClick();
        settle();
        // A successful password login closes the login page rather than starting another screen.
        assertTrue(login.isFinishing());
        assertTrue(SPUtils.getInstance().preferences.getBoolean("isLogin", false));
    }

    @Test
    public void inputMistakesAreReportedAndUnknownMailOffersRegistration() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.binding.cbAgree.setChecked(true);
        login.binding.btnEmailLogin.performClick();
        // "bob@example" has no top-level domain and is refused before any request, so no settle is
        // needed here.
        login.binding.etEmail.setText("bob@example");
        login.binding.btnLogin.performClick();
        assertEquals(login.getString(R.string.email_invalid_format), ShadowToast.getTextOfLatestToast());
        login.binding.btnPhoneLogin.performClick();
        // Phone mode with an empty number gives its own message.
        login.binding.btnLogin.performClick();
        assertEquals(login.getString(R.string.the_mobile_phone_number_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        login.binding.tvChangeLoginType.performClick();
        login.binding.etAccount.setText("alice");
        login.binding.etPwd.setText("alicealice");
        // "alicealice" is ten characters, inside 8 to 18, yet gets the pwd_must_8_18 message, so
        // the check covers more than length.
        login.binding.btnLogin.performClick();
        assertEquals(login.getString(R.string.pwd_must_8_18), ShadowToast.getTextOfLatestToast());

        // Switching the type again returns to code login, so email mode can be chosen.
        login.binding.tvChangeLoginType.performClick();
        login.binding.btnEmailLogin.performClick();
        login.binding.etEmail.setText("nobody@example.com");
        login.binding.btnLogin.performClick();
        settle();
        // An unknown email brings up a dialog, and confirming it opens registration with the email
        // passed as an extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("nobody@example.com", register.getStringExtra("email"));
    }

    @Test
    public void expiredTokenAsksToLogInAgain() {
        AccountSettingsTest.login("alice", "alice2024");
        // Overwrites the stored token after a real login, so the next authenticated request is
        // rejected.
        SecureSPUtils.getInstance().putString("token", "expired-token");
        SettingActivity settings = AccountSettingsTest.openSettings();
        settings.binding.tvPersonInfo.performClick();
        AccountSettingsTest.open(settings, PersonalInfoActivity.class);
        assertEquals(settings.getString(R.string.token_login_again), ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getInstance().preferences.getBoolean("isLogin", true));
        // The login page is started from the application context, so the intent is read from the
        // application's shadow, not from the settings activity's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void phoneCodeLoginClearsAWrongCode() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.binding.btnPhoneLogin.performClick();
        login.binding.etPhone.setText("13800000002");
        login.binding.cbAgree.setChecked(true);
        login.binding.btnLogin.performClick();
        settle();
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        EditText input = (EditText) code.binding.code.getChildAt(0);
        String right = lastCode("13800000002");
        // Picks a code certain to be wrong: if the real code is 000000 the test types 111111,
        // otherwise 000000.
        input.setText(right.equals("000000") ? "111111" : "000000");
        settle();
        // A rejected code clears the box and shows the code_204 message without logging in, and
        // the same box then accepts the right code.
        assertEquals("", input.getText().toString());
        assertEquals(code.getString(R.string.code_204), ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getInstance().preferences.getBoolean("isLogin", false));
        input.setText(right);
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        // As the assertion shows, the number 13800000002 logs in as bob.
        assertEquals("bob", storedUser(code).getUsername());
    }
}

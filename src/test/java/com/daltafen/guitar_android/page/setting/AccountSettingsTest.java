/*
 * Drives the account flows through real activities under Robolectric. Static helpers log in,
 * register by phone, reach the Mine tab and the settings screen, and follow each started intent by
 * building the activity it names. The other settings and song tests reuse these helpers, so their
 * order of steps is what those tests rely on. The two tests check that logout wipes the login
 * flag, the token and the stored user, and that a deleted account can no longer sign in once the
 * cancellation countdown has passed.
 */
package com.daltafen.guitar_android.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.fragment.MineFragment;
import com.daltafen.guitar_android.page.user.LoginActivity;
import com.daltafen.guitar_android.page.user.RegisterActivity;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class AccountSettingsTest extends AppTestCase {

    /**
     * Uses the account-and-password form: the login-type switch is clicked before the account and
     * password are typed, and the agreement box is checked before the login click.
     */
    public static void login(String account, String pwd) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.binding.tvChangeLoginType.performClick();
        login.binding.etAccount.setText(account);
        login.binding.etPwd.setText(pwd);
        login.binding.cbAgree.setChecked(true);
        login.binding.btnLogin.performClick();
        settle();
    }

    /** A fresh account, registered as a person would (password: name + "pw2024"); leaves it logged in. */
    public static void registerByPhone(String phone, String name) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.binding.btnPhoneLogin.performClick();
        login.binding.etPhone.setText(phone);
        login.binding.tvRegister.performClick();
        RegisterActivity reg = open(login, RegisterActivity.class);
        reg.binding.etUsername.setText(name);
        // The code request is clicked and settled before lastCode(phone) is read, so the code it
        // produced can be copied into the form.
        reg.binding.tvGetCode.performClick();
        settle();
        reg.binding.etCode.setText(lastCode(phone));
        reg.binding.etPwd.setText(name + "pw2024");
        reg.binding.cbAgree.setChecked(true);
        reg.binding.btnRegister.performClick();
        settle();
    }

    /**
     * Builds a fresh MainActivity, selects the Mine item and scans the attached fragments; if none
     * is a MineFragment, the test fails with an AssertionError rather than getting null.
     */
    public static MineFragment mineTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.binding.bnvMainBottom.setSelectedItemId(R.id.menu_mine);
        settle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no Mine tab");
    }

    /** Settings as the Mine tab opens them. */
    public static SettingActivity openSettings() {
        MineFragment mine = mineTab();
        mine.binding.ivSettings.performClick();
        return open(mine.requireActivity(), SettingActivity.class);
    }

    /**
     * Takes the intent that `from` started most recently, checks that it targets `type`, and
     * builds that activity from the same intent so its extras reach it. getNextStartedActivity
     * removes the intent from the queue, so a second call for one start fails on a null intent.
     */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return a;
    }

    /**
     * Clicks the confirm view of the most recent dialog, so it must come right after the click
     * that opened that dialog.
     */
    public static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    @Test
    public void logoutClearsLoginAndOpensMain() throws Exception {
        login("alice", "alice2024");
        SettingActivity settings = openSettings();
        settings.binding.btnLogout.performClick();
        confirmDialog();
        // Logout lands on MainActivity; the three checks that follow cover plain preferences,
        // secure preferences and the stored user.
        open(settings, MainActivity.class);
        assertFalse(SPUtils.getInstance().preferences.getBoolean("isLogin", false));
        assertNull(SecureSPUtils.getInstance().preferences.getString("token", null));
        assertNull(storedUser(settings));
    }

    @Test
    public void deleteAccountAfterCountdown() throws Exception {
        registerByPhone("13900000088", "gone88");
        SettingActivity settings = openSettings();
        settings.binding.tvAccountAndSecurity.performClick();
        AccountSecurityActivity security = open(settings, AccountSecurityActivity.class);
        // The masked phone keeps the first three and the last four digits, so 13900000088 is shown
        // as 139****0088.
        assertEquals("139****0088", security.binding.phone.getText().toString());
        security.binding.cancelAccountButton.performClick();
        CancelAccountActivity cancel = open(security, CancelAccountActivity.class);
        assertFalse(cancel.binding.nextStepButton.isEnabled());
        // The next-step button starts disabled; advancing the main looper by 31 seconds passes the
        // countdown, so the countdown must be shorter than that.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(cancel.binding.nextStepButton.isEnabled());
        cancel.binding.nextStepButton.performClick();
        confirmDialog();
        open(cancel, MainActivity.class);
        assertFalse(SPUtils.getInstance().preferences.getBoolean("isLogin", false));

        // Logging in again with the deleted account's name and password must leave the login page
        // open rather than finishing it.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        again.binding.tvChangeLoginType.performClick();
        again.binding.etAccount.setText("gone88");
        again.binding.etPwd.setText("gone88pw2024");
        again.binding.cbAgree.setChecked(true);
        again.binding.btnLogin.performClick();
        settle();
        assertFalse(again.isFinishing());
    }
}

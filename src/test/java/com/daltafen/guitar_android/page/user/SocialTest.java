package com.daltafen.guitar_android.page.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SocialTest extends AppTestCase {

    /** Logs in with account and password on the app's login screen. */
    static void login(String account, String pwd) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.binding.etAccount.setText(account);
        login.binding.etPwd.setText(pwd);
        login.binding.cbAgree.setChecked(true);
        login.viewModel.loading.setValue(true);
        login.binding.btnLogin.performClick();
        settle();
        assertTrue(SPUtils.getInstance().preferences.getBoolean("isLogin", false));
    }

    /** A user's profile, opened with the extras the app's lists put in. */
    static UserMainActivity profile(String userNo) {
        Bundle extras = new Bundle();
        extras.putString("userNo", userNo);
        UserMainActivity profile = Robolectric.buildActivity(UserMainActivity.class,
                new Intent().putExtras(extras)).setup().get();
        settle();
        return profile;
    }

    @Test
    public void followFromProfile() {
        login("carol", "carol2024");
        UserMainActivity profile = profile("U10002");
        assertEquals("Bob", profile.binding.tvNickname.getText().toString());
        assertEquals("1", profile.binding.tvFansNum.getText().toString());
        assertEquals("两只老虎 (Bob)", profile.sheetMusicFragment.adapter.getItem(0).getSongName());

        profile.binding.tvFollow.performClick();
        settle();
        assertEquals(profile.getString(R.string.follow_success), ShadowToast.getTextOfLatestToast());
        assertEquals(profile.getString(R.string.following), profile.binding.tvFollow.getText().toString());

        profile.binding.layFans.performClick();
        OtherUserFollowActivity fans = Robolectric.buildActivity(OtherUserFollowActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("Carol", fans.fansFragment.fanList.get(1).getDisplayName());

        profile.binding.tvFollow.performClick();
        settle();
        assertEquals(profile.getString(R.string.unfollow_success), ShadowToast.getTextOfLatestToast());
        assertEquals(profile.getString(R.string.follow), profile.binding.tvFollow.getText().toString());
    }
}

package com.daltafen.guitar_android.page.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J11 a user's profile with follow/unfollow, J12 the fans and following lists. */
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

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** A user's profile, opened with the extras the app's lists put in. */
    static UserMainActivity profile(String userNo) {
        Bundle extras = new Bundle();
        extras.putString("userNo", userNo);
        return open(UserMainActivity.class, new Intent().putExtras(extras));
    }

    static List<String> names(List<? extends MyFollowListResponse.RecordsBean> rows) {
        List<String> names = new ArrayList<>();
        for (MyFollowListResponse.RecordsBean row : rows) names.add(row.getDisplayName());
        return names;
    }

    @Test
    public void followFromProfile() {
        login("carol", "carol2024");
        SongRepository.songPlay(new MutableLiveData<>(), new MutableLiveData<>(), "1002");
        UserMainActivity profile = profile("U10002");
        assertEquals("Bob", profile.binding.tvNickname.getText().toString());
        assertEquals("1", profile.binding.tvFansNum.getText().toString());
        assertEquals("两只老虎 (Bob)", profile.sheetMusicFragment.adapter.getItem(0).getSongName());
        profile.binding.tabLayout.getTabAt(1).select();
        settle();
        assertEquals("1002", profile.worksFragment.records.get(0).getFileId());

        profile.binding.tvFollow.performClick();
        settle();
        assertEquals(profile.getString(R.string.follow_success), ShadowToast.getTextOfLatestToast());
        assertEquals(profile.getString(R.string.following), profile.binding.tvFollow.getText().toString());

        profile.binding.layFans.performClick();
        OtherUserFollowActivity others = open(OtherUserFollowActivity.class, shadowOf(profile).getNextStartedActivity());
        assertTrue(names(others.fansFragment.fanList).contains("Carol"));

        profile.binding.tvFollow.performClick();
        settle();
        assertEquals(profile.getString(R.string.unfollow_success), ShadowToast.getTextOfLatestToast());
        assertEquals(profile.getString(R.string.follow), profile.binding.tvFollow.getText().toString());
    }
}

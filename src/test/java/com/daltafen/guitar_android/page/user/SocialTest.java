/*
 * Exercises the social pages: a user's profile with its fan count, sheet music and works tabs and
 * follow button; the fans and following lists; and the path from a list row back to a profile. The
 * static helpers log in on the real login screen, open activities and let their loads finish, and
 * turn list rows into display names so lists can be compared. Each test logs in as one user to
 * follow or unfollow another, and each step's checks depend on the follow state the earlier steps
 * leave.
 */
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
import com.daltafen.guitar_android.page.fragment.follow.FollowingFragment;
import com.daltafen.guitar_android.page.fragment.follow.FollowingListener;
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
        // Sets the view model's loading flag before the click; the isLogin check after settling
        // requires that the login still went through.
        login.viewModel.loading.setValue(true);
        login.binding.btnLogin.performClick();
        settle();
        assertTrue(SPUtils.getInstance().preferences.getBoolean("isLogin", false));
    }

    /**
     * Builds, creates, starts and resumes the activity from the given intent, then settles so its
     * first requests have returned before any assertion.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** A user's profile, opened with the extras the app's lists put in. */
    static UserMainActivity profile(String userNo) {
        Bundle extras = new Bundle();
        // The profile reads the user number from the userNo extra, the same key the lists put in.
        extras.putString("userNo", userNo);
        return open(UserMainActivity.class, new Intent().putExtras(extras));
    }

    static List<String> names(List<? extends MyFollowListResponse.RecordsBean> rows) {
        // Keeps the rows' order, so callers that can't rely on order sort the result first.
        List<String> names = new ArrayList<>();
        for (MyFollowListResponse.RecordsBean row : rows) names.add(row.getDisplayName());
        return names;
    }

    @Test
    public void followFromProfile() {
        login("carol", "carol2024");
        // Requests song 1002 through the repository before the profile opens; the works tab later
        // lists a work with that file id.
        SongRepository.songPlay(new MutableLiveData<>(), new MutableLiveData<>(), "1002");
        UserMainActivity profile = profile("U10002");
        assertEquals("Bob", profile.binding.tvNickname.getText().toString());
        // Before carol follows, Bob's profile shows one fan.
        assertEquals("1", profile.binding.tvFansNum.getText().toString());
        assertEquals("两只老虎 (Bob)", profile.sheetMusicFragment.adapter.getItem(0).getSongName());
        profile.binding.tabLayout.getTabAt(1).select();
        settle();
        assertEquals("1002", profile.worksFragment.records.get(0).getFileId());

        // The same button follows and, once followed, unfollows; its text and the toast show which
        // way it went.
        profile.binding.tvFollow.performClick();
        settle();
        assertEquals(profile.getString(R.string.follow_success), ShadowToast.getTextOfLatestToast());
        assertEquals(profile.getString(R.string.following), profile.binding.tvFollow.getText().toString());

        profile.binding.layFans.performClick();
        OtherUserFollowActivity others = open(OtherUserFollowActivity.class, shadowOf(profile).getNextStartedActivity());
        // Carol is among Bob's fans right after following, and the second tab lists whom Bob
        // follows.
        assertTrue(names(others.fansFragment.fanList).contains("Carol"));
        others.binding.tabLayout.getTabAt(1).select();
        settle();
        assertEquals(List.of("Alice"), names(others.followingFragment.followList));

        profile.binding.tvFollow.performClick();
        settle();
        assertEquals(profile.getString(R.string.unfollow_success), ShadowToast.getTextOfLatestToast());
        assertEquals(profile.getString(R.string.follow), profile.binding.tvFollow.getText().toString());
    }

    @Test
    public void fansAndFollowingListsWithUnfollow() {
        login("alice", "alice2024");
        Bundle extras = new Bundle();
        // This list screen takes its user and starting tab under user_no and tab_index, not the
        // userNo key the profile reads.
        extras.putString("user_no", "U10001");
        extras.putInt("tab_index", 0);
        UserFollowActivity lists = open(UserFollowActivity.class, new Intent().putExtras(extras));
        // The fans are sorted before comparing because the test does not fix their order.
        assertEquals(List.of("Bob", "Carol"), names(lists.fansFragment.fanList).stream().sorted().toList());

        lists.binding.tabLayout.getTabAt(1).select();
        settle();
        FollowingFragment following = lists.followingFragment;
        assertEquals(List.of("Bob"), names(following.followList));
        View row = following.binding.recyclerView.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.tv_follow).performClick();
        settle();
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        // Unfollowing only marks the row with status 0; the row stays until the list reloads.
        assertEquals(0, following.followList.get(0).getStatus());
        // A new FollowingListener on the fragment reloads the list, after which bob is no longer
        // in it.
        new FollowingListener(following).onRefresh();
        settle();
        assertEquals(List.of(), names(following.followList));

        // Back to the fans tab: a fan's row opens that user's profile, where alice follows bob again.
        lists.binding.tabLayout.getTabAt(0).select();
        settle();
        // The row to click is found by Bob's index in the fan list, since the fans' order is not
        // fixed.
        lists.fansFragment.binding.recyclerView.getLayoutManager()
                .findViewByPosition(names(lists.fansFragment.fanList).indexOf("Bob")).performClick();
        Intent next = shadowOf(lists).getNextStartedActivity();
        UserMainActivity bob = open(UserMainActivity.class, next);
        assertEquals("Bob", bob.binding.tvNickname.getText().toString());
        // Alice follows Bob again from his profile, so she ends the test following him, as she was
        // before the unfollow.
        bob.binding.tvFollow.performClick();
        settle();
        assertEquals(bob.getString(R.string.following), bob.binding.tvFollow.getText().toString());
    }

    @Test
    public void followNeedsLoginAndOwnProfileHasNoFollowButton() {
        UserMainActivity visited = profile("U10002");
        assertEquals("Bob", visited.binding.tvNickname.getText().toString());
        // Following while signed out starts the login page instead.
        visited.binding.tvFollow.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(visited).getNextStartedActivity().getComponent().getClassName());
        visited.binding.layFollow.performClick();
        // A profile's following list opens without signing in.
        OtherUserFollowActivity others = open(OtherUserFollowActivity.class, shadowOf(visited).getNextStartedActivity());
        assertEquals(List.of("Alice"), names(others.followingFragment.followList));

        login("bob", "bob2024pass");
        // On one's own profile the follow button is hidden.
        assertEquals(View.GONE, profile("U10002").binding.tvFollow.getVisibility());
    }
}

/*
 * Checks the charts tab. Today's rank and this week's rank each list six songs from the local
 * backend, and a rank row opens the player. Each rank's title opens HotSongActivity on the
 * matching page. The random-songs entry opens a list whose like button sends a signed-out user to
 * LoginActivity.
 */
package com.daltafen.guitar_android.page.fragment;

import static com.daltafen.guitar_android.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.song.HotSongActivity;
import com.daltafen.guitar_android.page.song.RandomSongActivity;
import com.daltafen.guitar_android.page.song.SongPlayerActivity;
import com.daltafen.guitar_android.page.user.LoginActivity;
import com.daltafen.guitar_android.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListFragmentTest extends AppTestCase {

    private static ListFragment openList(MainActivity main) {
        main.binding.bnvMainBottom.setSelectedItemId(R.id.menu_list);
        settle();
        // fragments[2] is the charts tab, read after the bottom-bar switch has settled.
        return (ListFragment) main.fragments[2];
    }

    @Test
    public void chartsListTodayAndWeekAndMoreOpensThatRank() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        ListFragment list = openList(main);
        assertEquals(6, list.dayRankAdapter.getItemCount());
        assertEquals(6, list.weekRankAdapter.getItemCount());
        // Today's rank is also cached as JSON under "day_rank_data".
        assertTrue(SPUtils.getInstance().preferences.getString("day_rank_data", "").contains("fileId"));

        row(list.binding.layTodayRank.rankingList, 0).performClick();
        settle();
        assertEquals(SongPlayerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        list.binding.layTodayRank.titleLayout.performClick();
        // Today's title starts HotSongActivity with "type" 0; built from that intent, its first
        // page lists the same six songs.
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(0, more.getIntExtra("type", -1));
        HotSongActivity hot = Robolectric.buildActivity(HotSongActivity.class, more).setup().get();
        settle();
        assertEquals(6, ((HotSongFragment) hot.fragments.get(0)).adapter.getItemCount());

        // The week title's intent opens HotSongActivity with the pager on page 1.
        list.binding.layWeekRank.titleLayout.performClick();
        HotSongActivity week = Robolectric.buildActivity(HotSongActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(1, week.binding.viewPager.getCurrentItem());
    }

    @Test
    public void randomSongsListAndLikeWithoutLoginOpensLogin() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        openList(main).binding.layRandom.performClick();
        Intent random = shadowOf(main).getNextStartedActivity();
        assertEquals(RandomSongActivity.class.getName(), random.getComponent().getClassName());
        RandomSongActivity page = Robolectric.buildActivity(RandomSongActivity.class, random).setup().get();
        settle();
        assertEquals(6, page.adapter.getItemCount());

        // Here, like goes straight to LoginActivity, whereas the library tab shows a dialog first.
        row(page.binding.rvSong, 0).findViewById(R.id.iv_like).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric tests drive SearchActivity through its view binding. Each test types keywords, taps
 * search, switches the pager between the song tab (0) and the singer tab (1) and taps rows of the
 * laid-out lists. It then checks started intents, toasts, the stored search history and the
 * adapters' item state. Three static helpers carry the UI work: laidOut forces a layout so list
 * children exist, row scrolls to a position and fetches its bound view, and searchFor enters a
 * keyword and taps search. Each test builds its own activity, and within a test the order of taps
 * matters, such as logging in before following, liking or applying for a song.
 */
package com.daltafen.guitar_android.page.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.SearchRankResponse;
import com.daltafen.guitar_android.page.user.LoginActivity;
import com.daltafen.guitar_android.page.user.UserMainActivity;
import com.daltafen.guitar_android.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivityTest extends AppTestCase {

    /**
     * A RecyclerView creates child views only in a layout pass. Measuring with 0, 0 (UNSPECIFIED
     * specs) and then laying out into a 1000 by 3000 box lets getChildAt return rows without
     * attaching the list to a window.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The row at an adapter position, scrolled into view (list items fill the whole list). */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only records the target, so the layout after it is what binds the row.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, and
        // itemView would then throw.
        list.scrollToPosition(position);
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The keyword goes into the EditText before the click, so the search reads it from the field.
     * settle() runs before returning, so callers read the result lists only after that step.
     */
    static SearchActivity searchFor(SearchActivity search, String keyword) {
        search.binding.etSong.setText(keyword);
        search.binding.ivSearch.performClick();
        settle();
        return search;
    }

    @Test
    public void searchSongsAndSingersKeepsHistory() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        search.binding.viewPager.setCurrentItem(1, false); // a visitor sees the singers, no login page
        searchFor(search, "bob");
        // The first child after layout is the top singer result.
        View visitorRow = laidOut(search.singerFragment.binding.recyclerView).getChildAt(0);
        assertEquals("Bob", ((TextView) visitorRow.findViewById(R.id.tv_name)).getText().toString());
        // Nothing has been started yet, so the intent read after the follow tap can only come from
        // that tap.
        assertNull(shadowOf(search).getNextStartedActivity());
        visitorRow.findViewById(R.id.tv_follow).performClick(); // following asks for a login
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        loginAtStandIn("carol", "carol2024");
        search.binding.viewPager.setCurrentItem(0, false);
        // The hot list has items from the activity's setup alone, with no search typed.
        assertTrue(search.hotAdapter.getItemCount() > 0);
        row(search.binding.layTodayHot.hotList, 0).performClick(); // a hot song: download, then one player
        settle();
        Intent hot = shadowOf(search).getNextStartedActivity();
        assertEquals(SongPlayerActivity.class.getName(), hot.getComponent().getClassName());
        assertNotNull(hot.getStringExtra("fileId"));
        // A second read returning null shows the hot-row tap started exactly one activity.
        assertNull(shadowOf(search).getNextStartedActivity());

        searchFor(search, "Amazing");
        RecyclerView songs = laidOut(search.songFragment.binding.recyclerView);
        assertEquals("Amazing Grace", ((TextView) songs.getChildAt(0).findViewById(R.id.tv_song_name)).getText().toString());
        // History is stored newest first, each keyword followed by a comma. "bob" was searched
        // first and "Amazing" second, so the value is "Amazing,bob,".
        assertEquals("Amazing,bob,", SPUtils.getInstance().sharedPreferences.getString("history", ""));
        assertEquals("Amazing", search.binding.flowLayout.items.get(0));
        row(songs, 0).findViewById(R.id.iv_like).performClick();
        settle();
        // Each tap on the like icon flips isLike, so two taps return the first song to unliked.
        assertTrue(search.songFragment.songs.get(0).isLike());
        row(songs, 0).findViewById(R.id.iv_like).performClick(); // unlike again
        settle();
        assertFalse(search.songFragment.songs.get(0).isLike());
        search.binding.ivClearSearch.performClick();
        assertEquals(View.VISIBLE, search.binding.layDefault.getVisibility());
        // A tap on the first history chip refills the keyword field and shows the result pane.
        search.binding.flowLayout.getChildAt(0).performClick(); // the history chip searches again
        assertEquals("Amazing", search.binding.etSong.getText().toString());
        assertEquals(View.VISIBLE, search.binding.layResult.getVisibility());

        search.binding.viewPager.setCurrentItem(1, false);
        searchFor(search, "bob");
        RecyclerView singers = laidOut(search.singerFragment.binding.recyclerView);
        View bob = singers.getChildAt(0);
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.tv_name)).getText().toString());
        bob.findViewById(R.id.tv_follow).performClick();
        settle();
        // Following sets the singer's status to 1. The second tap below sets it back to 0.
        assertEquals(1, search.singerFragment.singers.get(0).getStatus());
        // The list is laid out again before this tap, so the child tapped is the row as rebound
        // after the follow.
        laidOut(singers).getChildAt(0).findViewById(R.id.tv_follow).performClick(); // unfollow again
        settle();
        assertEquals(0, search.singerFragment.singers.get(0).getStatus());
        laidOut(singers).getChildAt(0).performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(UserMainActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the tapped singer's userNo under "userNo".
        assertEquals(search.singerFragment.singers.get(0).getUserNo(), profile.getStringExtra("userNo"));

        search.binding.icDeleteHistory.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The default "x" makes the check strict: an empty string comes back only if "history" was
        // written as empty, not if the key is absent.
        assertEquals("", SPUtils.getInstance().sharedPreferences.getString("history", "x"));
        assertEquals(View.GONE, search.binding.layDeleteRecord.getVisibility());
    }

    @Test
    public void emptyKeywordAndApplyForMissingSong() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With the keyword field empty, search shows the hint text as a toast instead of
        // searching.
        search.binding.ivSearch.performClick();
        assertEquals(search.getString(R.string.et_hint), ShadowToast.getTextOfLatestToast());

        searchFor(search, "nosuchsong");
        // With no song found, the apply button sits in the adapter's state view. The same view is
        // tapped again after login.
        View apply = search.songFragment.adapter.getStateView().findViewById(R.id.btn_apply_song);
        apply.performClick();
        assertEquals(search.getString(R.string.apply_song_login_required), ShadowToast.getTextOfLatestToast());
        loginAtStandIn("carol", "carol2024");
        apply.performClick();
        settle();
        assertEquals(search.getString(R.string.apply_song_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankRefreshRenumbersMovedRowsAndKeepsOneRowPerEntryWithoutFileId() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        RecyclerView today = search.binding.layTodayHot.hotList;
        // Laying out row 1 binds at least two ranked rows with their old numbers before the list
        // is replaced.
        row(today, 1);
        // The current ranking is copied, so the sublist below is taken from this copy and not from
        // the adapter's list.
        List<SearchRankResponse.DataBean> rank = new ArrayList<>(search.hotAdapter.items);
        search.hotAdapter.updateItems(rank.subList(1, rank.size())); // the former first entry drops out
        // The former second entry is now at position 0, and its number label must be rebound to
        // the two-digit, 1-based "01".
        assertEquals("01", ((TextView) row(today, 0).findViewById(R.id.tv_no)).getText().toString());

        // This entry has only a file name and no fileId.
        SearchRankResponse.DataBean noFileId = new SearchRankResponse.DataBean();
        noFileId.setFileName("Old Song-Someone.json");
        search.hotAdapter.updateItems(Collections.singletonList(noFileId));
        // A real 2 ms pass before the second, identical refresh; even then the one entry must give
        // one row, not two.
        Thread.sleep(2); // a later refresh
        search.hotAdapter.updateItems(Collections.singletonList(noFileId));
        assertEquals(1, search.hotAdapter.getItemCount());
    }
}

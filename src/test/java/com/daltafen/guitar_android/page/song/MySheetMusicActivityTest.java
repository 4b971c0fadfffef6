/*
 * Walks one logged-in user through the my-sheet-music screen, whose three tabs hold liked songs,
 * song sets and play records, each a fragment in MySheetMusicActivity.fragments. The test likes a
 * song in the player, then creates and renames a set and adds the song to it. It plays the song
 * from the set's detail screen and removes it there, unlikes it, replays and deletes the play
 * record, and finally deletes the set. Each step relies on the state the step before it left. Rows
 * are reached with SearchActivityTest.row, and the helpers below read a row's title and run an
 * action from its more dialog.
 */
package com.daltafen.guitar_android.page.song;

import static com.daltafen.guitar_android.page.song.SearchActivityTest.laidOut;
import static com.daltafen.guitar_android.page.song.SearchActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.fragment.sheet.MusicCollectionFragment;
import com.daltafen.guitar_android.page.fragment.sheet.MusicRecordFragment;
import com.daltafen.guitar_android.page.fragment.sheet.MusicSpectralFragment;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MySheetMusicActivityTest extends AppTestCase {

    /**
     * Returns the title text of the row at position, after row() has scrolled to it and laid it
     * out.
     */
    static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_song_name)).getText().toString();
    }

    /**
     * Opens the row's more dialog, clicks the view with the given id in the latest dialog, then
     * settles so the action's result can be checked.
     */
    static void more(RecyclerView list, int position, int action) {
        row(list, position).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        settle();
    }

    @Test
    public void likedSongGoesIntoNewSetAndPlayRecordIsKept() throws Exception {
        loginAtStandIn("bob", "bob2024pass");
        SongPlayerActivity player = SongPlayerActivityTest.openFromSearch("茉莉花");
        player.binding.ivPlayLike.performClick();
        settle();
        assertTrue(player.isLiked);

        // Mine -> "my collection" opens the screen on tab 0
        MySheetMusicActivity mine = Robolectric.buildActivity(MySheetMusicActivity.class, new Intent().putExtra("type", 0)).setup().get();
        settle();
        MusicCollectionFragment liked = (MusicCollectionFragment) mine.fragments.get(0);
        assertEquals("茉莉花", name(liked.binding.recyclerView, 0));
        int likes = liked.recordList.size();
        assertEquals(mine.getString(R.string.my_collection) + likes, mine.binding.tabLayout.getTabAt(0).getText().toString());

        mine.binding.viewPager.setCurrentItem(1, false);
        settle();
        MusicSpectralFragment sets = (MusicSpectralFragment) mine.fragments.get(1);
        RecyclerView setList = sets.binding.recyclerView;
        int setCount = sets.adapter.getItems().size();
        // Position 0 of the sets list is the new-set entry, so adapter position 1 shows
        // items.get(0); that one-place offset is why row 1 is renamed while get(0) is checked.
        row(setList, 0).performClick(); // "new set" row
        // Confirming with no name gives the please-input toast; the second confirm, with a name,
        // puts the new set at the head of the items.
        mine.addSpectralBinding.confirmButton.performClick();
        assertEquals(mine.getString(R.string.please_input_spectral_name), ShadowToast.getTextOfLatestToast());
        mine.addSpectralBinding.nameEditText.setText("Folk set");
        mine.addSpectralBinding.confirmButton.performClick();
        settle();
        assertEquals("Folk set", sets.adapter.getItems().get(0).getCollectName());

        row(setList, 1).findViewById(R.id.iv_more).performClick();
        mine.spectralMoreBinding.layRename.performClick();
        // Renaming uses alertDialog2's nickname field and the same blank check, so " " is refused
        // with the nickname prompt.
        TextView newName = mine.alertDialog2.findViewById(R.id.et_nickname);
        newName.setText(" ");
        mine.alertDialog2.findViewById(R.id.tv_confirm).performClick();
        assertEquals(mine.getString(R.string.please_enter_your_nickname), ShadowToast.getTextOfLatestToast());
        newName.setText("Folk songs");
        mine.alertDialog2.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("Folk songs", sets.adapter.getItems().get(0).getCollectName());

        // the liked song's "more" -> add to a set -> the first set
        more(liked.binding.recyclerView, 0, R.id.lay_add_spectral);
        // Row 1 of the set picker is the first set, the same offset as in the sets list.
        row(mine.spectralListBinding.recyclerView, 1).performClick();
        settle();
        assertEquals(mine.getString(R.string.the_song_was_added_successfully), ShadowToast.getTextOfLatestToast());

        row(setList, 1).performClick();
        // The set row starts SpectralDetailActivity, which is built from that intent so it gets
        // the set's title and songs.
        SpectralDetailActivity detail = Robolectric.buildActivity(SpectralDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("Folk songs", detail.binding.materialToolbar.getTitle().toString());
        assertEquals("茉莉花", name(detail.binding.rvSong, 0));
        row(detail.binding.rvSong, 0).performClick(); // play from the set
        settle();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(SongPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Playing from the set starts the player with fileId 1002 for this song.
        assertEquals("1002", play.getStringExtra("fileId"));
        more(detail.binding.rvSong, 0, R.id.lay_delete_song);
        // Deleting the song from the set empties the detail adapter.
        assertEquals(0, detail.sheetAdapter.getItems().size());

        more(liked.binding.recyclerView, 0, R.id.lay_cancel_like);
        // Cancelling the like removes exactly one entry from the liked list.
        assertEquals(likes - 1, liked.recordList.size());

        mine.binding.viewPager.setCurrentItem(2, false);
        settle();
        MusicRecordFragment record = (MusicRecordFragment) mine.fragments.get(2);
        assertEquals("茉莉花", name(record.binding.recyclerView, 0));
        int played = record.recordList.size();
        row(record.binding.recyclerView, 0).performClick(); // play again from the record
        settle();
        assertEquals("1002", shadowOf(mine).getNextStartedActivity().getStringExtra("fileId"));
        // Deleting the record's local file makes the next tap download it again; that tap still
        // starts exactly one player, and the null that follows shows no second player was queued.
        assertTrue(new File(record.recordList.get(0).getLocalFilePath(mine)).delete());
        row(record.binding.recyclerView, 0).performClick(); // downloads it again; only this tab plays it
        settle();
        assertEquals("1002", shadowOf(mine).getNextStartedActivity().getStringExtra("fileId"));
        assertNull(shadowOf(mine).getNextStartedActivity());
        more(record.binding.recyclerView, 0, R.id.lay_delete_record);
        assertEquals(mine.getString(R.string.the_record_has_been_deleted), ShadowToast.getTextOfLatestToast());
        // Deleting the record shows its toast and shortens the record list by exactly one.
        assertEquals(played - 1, record.recordList.size());

        mine.binding.viewPager.setCurrentItem(1, false);
        settle();
        more(setList, 1, R.id.lay_delete);
        assertEquals(mine.getString(R.string.the_spectral_set_was_successfully_deleted), ShadowToast.getTextOfLatestToast());
        // Deleting the set brings the items back to the count taken before this test created one.
        assertEquals(setCount, sets.adapter.getItems().size());
    }
}

/*
 * Drives the song player end to end under Robolectric. openFromSearch types a keyword into
 * SearchActivity, taps the first result row and builds SongPlayerActivity from the intent that tap
 * started; most tests begin there. Tests that check frames call SongTests.guitar() first, so the
 * list it returns collects every hex frame the player writes, including those sent while the
 * player opens. The tests clear that list before an action and compare what arrives after it.
 * Strums are simulated by calling bleAdapterNotify on the application's BleAppBridge with a key
 * press followed by a paddle event.
 */
package com.daltafen.guitar_android.page.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.ble.BleAppBridge;
import com.daltafen.guitar_android.ble.BleProtocolConstants;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class SongPlayerActivityTest extends AppTestCase {

    /** Searches a seeded song and opens it as the search list does (download, then the player). */
    public static SongPlayerActivity openFromSearch(String keyword) {
        // The search page must be set up and settled before the keyword is typed; its result list
        // fills only after the search click and the following settle().
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle();
        search.binding.etSong.setText(keyword);
        search.binding.ivSearch.performClick();
        settle();
        RecyclerView list = search.songFragment.binding.recyclerView;
        // The RecyclerView has no real window here, so it is measured and laid out by hand in a
        // 1000x2000 box; without this, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        settle();
        Intent next = shadowOf(search).getNextStartedActivity();
        // The player is built from the intent the row click started, so it receives the same
        // extras a real launch would.
        SongPlayerActivity player = Robolectric.buildActivity(SongPlayerActivity.class, next).setup().get();
        settle();
        return player;
    }

    @Test
    public void playerDrivesGuitarFromOpenThroughStrumsAndSettings() throws Exception {
        // guitar() runs before the player opens, so the frames written at start-up are captured
        // too.
        List<String> sent = SongTests.guitar();
        SongPlayerActivity player = openFromSearch("Amazing");
        // Amazing Grace: picks 华尔兹/通用分解1, tone G, 80 bpm, drums 乡村1/布鲁斯2, first chord G
        List<String> open = Arrays.asList("F00204", "F10200", "F00607", "F00750", "F00334", "F10329");
        // The first six frames on open come in a fixed order, and the seventh is the first chord,
        // so both the order and the count are asserted.
        assertEquals(open, sent.subList(0, 6));
        assertEquals("F00950", sent.get(6));
        assertEquals("G", player.binding.layDeviceStatus.toneText.getText().toString());

        BleAppBridge guitar = ((CSCApp) RuntimeEnvironment.getApplication()).bleAppBridge;
        sent.clear();
        // Each strum is a key press followed by a paddle event; the paddle event is what makes the
        // player compare the held fret with the expected chord.
        guitar.bleAdapterNotify(BleProtocolConstants.NOTIFY_KEY_PRESS, "", "1"); // C fret held, G expected
        guitar.bleAdapterNotify(BleProtocolConstants.NOTIFY_SILICONE_PADDLE, "", "3073");
        settle();
        assertEquals(Arrays.asList("F00950"), sent); // wrong chord: G is sent again
        sent.clear();
        guitar.bleAdapterNotify(BleProtocolConstants.NOTIFY_KEY_PRESS, "", "9"); // G fret
        guitar.bleAdapterNotify(BleProtocolConstants.NOTIFY_SILICONE_PADDLE, "", "3073");
        settle();
        // Unlike the wrong-chord case above, which checks the whole list, only the last frame is
        // checked after a correct strum.
        assertEquals("F00910", sent.get(sent.size() - 1)); // advanced to the next chord, C
        // The note index moves from 0 to 1 only on the matching strum.
        assertEquals(1, player.binding.songPickerView.getCurrentNoteIndex());

        player.binding.ivPlaySetting.performClick();
        player.settingBinding.customFrontDrum.getRoot().performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView drums = sheet.findViewById(R.id.rv);
        drums.measure(0, 0);
        // The drum sheet's list is laid out by hand for the same reason as in openFromSearch, in a
        // taller box so its first row exists.
        drums.layout(0, 0, 1000, 5000);
        drums.getChildAt(0).performClick(); // 布鲁斯1
        sheet.findViewById(R.id.tv_confirm).performClick();
        player.settingBinding.customStyle.performClick();
        sent.clear();
        player.settingBinding.tvConfirm.performClick();
        settle();
        // Confirming the settings resends the six opening frames; only the fifth differs from the
        // opening list (F00328 instead of F00334), after the drum pick and the style tap.
        assertEquals(Arrays.asList("F00204", "F10200", "F00607", "F00750", "F00328", "F10329"), sent);

        player.binding.ibSetting.performClick(); // opens the menu pill
        assertEquals(View.VISIBLE, player.binding.layFabPill.getVisibility());
        player.binding.ivPlayControl.performClick();
        Dialog control = ShadowDialog.getLatestDialog();
        sent.clear();
        View singleTone = control.findViewById(R.id.switch_single_tone);
        // A synthetic ACTION_UP at (1,1) is dispatched instead of performClick so the switch's
        // touch handling runs; the single expected frame shows it was turned off.
        singleTone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        assertEquals(Arrays.asList("F00F00"), sent); // single tone off
        control.findViewById(R.id.rb_num).performClick();
        assertTrue(SPUtils.getInstance().preferences.getBoolean("chordType", false));
        // fontSize is written first, so the reset can be seen removing the key rather than just
        // leaving it unset.
        SPUtils.getInstance().editor.putFloat("fontSize", 24f).apply();
        control.findViewById(R.id.lay_reset_font).performClick();
        assertFalse(SPUtils.getInstance().preferences.contains("fontSize"));

        player.binding.songPickerView.setSelectedLine(2); // the chorus, lines 3-4
        player.binding.songPickerView.setSelectedLine(3); // last line: G D G
        for (String fret : new String[]{"9", "3", "9"}) {
            guitar.bleAdapterNotify(BleProtocolConstants.NOTIFY_KEY_PRESS, "", fret);
            guitar.bleAdapterNotify(BleProtocolConstants.NOTIFY_SILICONE_PADDLE, "", "3073");
            settle();
        }
        // The end-of-song tip is read from BottomDialogUtils.tipDialog, and confirming it finishes
        // the player.
        BottomDialogUtils.tipDialog.findViewById(R.id.tv_confirm).performClick(); // "song finished"
        assertTrue(player.isFinishing());
    }

    @Test
    public void midiSongSendsMelodyWithEachChord() throws Exception {
        List<String> sent = SongTests.guitar();
        SongPlayerActivity player = openFromSearch("Twinkle");
        assertTrue(player.isMidiMode);
        assertEquals("F00910", sent.get(sent.size() - 1)); // first chord C, no melody yet
        sent.clear();
        player.binding.songPickerView.setSelectedLine(1);
        settle();
        assertEquals("F009FF", sent.get(0));
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).startsWith("9")); // MIDI note on
    }

    @Test
    public void sectionTabsSelectTheSectionsFirstLine() throws Exception {
        List<String> sent = SongTests.guitar();
        SongPlayerActivity player = openFromSearch("茉莉花"); // sections 主歌 lines 1-2, 副歌 lines 3-4
        sent.clear();
        // The side tabs are in section order, so child 1 is the chorus; selecting it moves the
        // player to that section's first line, index 2.
        player.binding.sideTabLayout.getChildAt(1).performClick(); // 副歌
        settle();
        assertEquals(2, player.binding.songPickerView.getSelectedLineIndex());
        assertEquals("F00972", sent.get(sent.size() - 1)); // Bm, the chorus's first chord
        player.binding.sideTabLayout.getChildAt(0).performClick(); // 主歌
        settle();
        assertEquals(0, player.binding.songPickerView.getSelectedLineIndex());
        assertEquals("F00920", sent.get(sent.size() - 1)); // D
    }

    @Test
    public void recordIconAsksForLoginThenTheGuitar() throws Exception {
        SongPlayerActivity player = openFromSearch("Amazing");
        // guitar() is not called in this test, so no device is connected. The first tap shows the
        // login tip in alertDialog; after logging in, the second tap shows the connect-device
        // toast and starts no activity.
        player.binding.ivRecordVideo.performClick();
        assertEquals(player.getString(R.string.should_login_tip),
                ((TextView) player.alertDialog.findViewById(R.id.tv_content)).getText().toString());
        loginAtStandIn("alice", "alice2024");
        player.binding.ivRecordVideo.performClick();
        assertEquals(player.getString(R.string.please_connect_device), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void abnormalSongFileIsDeleted() throws Exception {
        // The content "{}" is valid JSON but not a song, so the player shows the abnormal-file
        // toast, finishes, and deletes the file from the files directory.
        File bad = new File(RuntimeEnvironment.getApplication().getFilesDir(), "9_1_bad_x.json");
        Files.write(bad.toPath(), "{}".getBytes());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // openSongPlayer is called directly with the file's path, its base name, "9" and false,
        // without running a search first.
        search.openSongPlayer(bad.getPath(), "9_1_bad_x", "9", false);
        SongPlayerActivity player = Robolectric.buildActivity(SongPlayerActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals(player.getString(R.string.the_song_file_is_abnormal), ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        assertFalse(bad.exists());
    }
}

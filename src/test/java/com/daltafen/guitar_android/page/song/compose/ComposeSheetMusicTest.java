/*
 * Robolectric tests follow composing sheet music screen by screen: basic info, chord editor,
 * verify, publish, then the owner's song list and the player. Other tests cover the editor's
 * four-line and chord rules, pasting, confirmed deletes, and draft styles that survive reopening.
 * They also cover the publish form's checks, the original-work agreement, and changing a published
 * song's cover through the pick and crop results. The helper next reads the intent the previous
 * screen started, asserts its target class and builds that activity from it, so each screen gets
 * its predecessor's extras. addLine and chord reproduce the editor taps, and row scrolls to a
 * position and idles the main looper so the row is bound.
 */
package com.daltafen.guitar_android.page.song.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.device.ScanActivity;
import com.daltafen.guitar_android.page.fragment.MineFragment;
import com.daltafen.guitar_android.page.setting.WebActivity;
import com.daltafen.guitar_android.page.song.SongPlayerActivity;
import com.daltafen.guitar_android.page.user.MySheetMusicListActivity;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.view.ChordPickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.concurrent.TimeUnit;

/** J22: compose own sheet music, from the Mine page to a published song in "my sheet music". */
public class ComposeSheetMusicTest extends AppTestCase {

    @Test
    public void fourLineSongWithChordsIsPublishedAndListedInMyList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginAtStandIn("carol", "carol2024");
        main.binding.bnvMainBottom.setSelectedItemId(R.id.menu_mine);
        settle();
        // Index 3 of main.fragments is the page shown once menu_mine is selected.
        MineFragment mine = (MineFragment) main.fragments[3];
        mine.binding.layComposeSheetMusic.performClick();
        ComposeSheetMusicActivity list = next(main, ComposeSheetMusicActivity.class);
        list.binding.btnStartCompose.performClick();

        ComposeBasicInfoActivity info = next(list, ComposeBasicInfoActivity.class);
        // The song name is checked before the singer: with both empty, the name toast shows first;
        // with only the name set, the singer toast shows.
        info.binding.nextButton.performClick();
        assertEquals(info.getString(R.string.please_input_song_name), ShadowToast.getTextOfLatestToast());
        info.binding.songName.setText("Rain");
        info.binding.nextButton.performClick();
        assertEquals(info.getString(R.string.hint_singer_name), ShadowToast.getTextOfLatestToast());
        info.binding.singerName.setText("Band");
        info.binding.nextButton.performClick();

        ComposeChordEditorActivity editor = next(info, ComposeChordEditorActivity.class);
        RecyclerView rows = editor.binding.lyricsEdit.findViewById(R.id.recycler_lyrics);
        // Each line goes through the add-line row, so the four lines are added in this order.
        for (String text : new String[]{"sun", "rain", "wind", "snow"}) addLine(rows, text);
        // Line i gets note i, giving each of the four lines a chord.
        for (int i = 0; i < 4; i++) chord(editor, i, i);
        editor.binding.nextStep.performClick();

        ComposeVerifyActivity verify = next(editor, ComposeVerifyActivity.class);
        // The verify screen shows the title as song name and singer joined by "-".
        assertEquals("Rain-Band", verify.binding.tvSongName.getText().toString());
        // One content entry per lyric line, so four lines give four entries.
        assertEquals(4, verify.songDetail.getContent().size());
        // Not connected: the status strip leads to the device scan (here with the permissions,
        // Bluetooth and location already on).
        SPUtils.getInstance().putBoolean("isShowNearbyEquipmentTip", true);
        // The Bluetooth permissions and fine location are granted, and the adapter and GPS
        // provider are turned on, so the status strip can open the scan screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(verify.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        verify.binding.layDeviceStatus.connectDevice.getRoot().performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        verify.binding.tvNextStep.performClick();

        ComposePublishActivity publish = next(verify, ComposePublishActivity.class);
        assertEquals("Band", publish.binding.etSingerName.getText().toString());
        // After publishing, the stored "compose_drafts" JSON array is empty and the app returns to
        // the compose list.
        publish.binding.btnFinish.performClick();
        settle();
        assertEquals(publish.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", SPUtils.getInstance().preferences.getString("compose_drafts", ""));
        Intent back = shadowOf(publish).getNextStartedActivity();
        assertEquals(ComposeSheetMusicActivity.class.getName(), back.getComponent().getClassName());

        // The Mine fragment from the start of the test still opens the owner's list.
        mine.binding.layMySheetMusic.getRoot().performClick();
        MySheetMusicListActivity mySheets = next(main, MySheetMusicListActivity.class);
        assertEquals("Rain", mySheets.ownerSongAdapter.getItems().get(0).getSongName());

        // The published song opens in the player, and "more" deletes it.
        ComposeSheetMusicActivity published = Robolectric.buildActivity(ComposeSheetMusicActivity.class, back).setup().get();
        settle();
        row(published.binding.rvServerSongs, 0).performClick();
        settle();
        Intent player = shadowOf(published).getNextStartedActivity();
        assertEquals(SongPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets a file name built from song name, "-", singer and ".json".
        assertEquals("Rain-Band.json", player.getStringExtra("fileName"));
        row(published.binding.rvServerSongs, 0).findViewById(R.id.iv_more).performClick();
        // The more menu opens a dialog whose delete entry removes the song from the server list.
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_delete).performClick();
        settle();
        assertEquals(published.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        // After the delete, no listed song may still be named "Rain".
        assertTrue(published.ownerSongAdapter.getItems().stream().noneMatch(r -> "Rain".equals(r.getSongName())));
    }

    @Test
    public void editorNeedsFourLinesEachWithAChord() {
        ComposeChordEditorActivity editor = openEditor();
        RecyclerView rows = editor.binding.lyricsEdit.findViewById(R.id.recycler_lyrics);
        for (String text : new String[]{"a", "b", "c"}) addLine(rows, text);
        // Three lines with chords are one short of the four-line minimum.
        for (int i = 0; i < 3; i++) chord(editor, i, 0);
        editor.binding.nextStep.performClick();
        // With too few lines, next step shows a dialog with a back button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_back));

        // A fourth line is added without a chord, so the line count passes but the chord rule does
        // not.
        addLine(rows, "d");
        editor.binding.nextStep.performClick();
        // The dialog now offers to keep editing, and no next screen is started in either case.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue_edit));
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void editorPastesDeletesWithConfirmAndKeepsStylesInTheDraft() {
        ComposeChordEditorActivity editor = openEditor();
        RecyclerView rows = editor.binding.lyricsEdit.findViewById(R.id.recycler_lyrics);
        addLine(rows, "a");
        addLine(rows, "b");
        ((ClipboardManager) editor.getSystemService(ClipboardManager.class))
                .setPrimaryClip(ClipData.newPlainText("lyrics", "moon"));
        // Rows 0 and 1 hold "a" and "b", and row 2 is the add-line row. A long press there opens a
        // popup whose tap pastes the clipboard text into the lyric input.
        row(rows, 2).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals("moon", ((TextView) input.findViewById(R.id.edit_lyric_input)).getText().toString());
        // The lines are now "a", "b", "moon".
        input.findViewById(R.id.tv_add_lyric).performClick();

        // Tapping a line first selects it, which is what makes its delete button usable.
        row(rows, 0).performClick();
        row(rows, 0).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling the confirm dialog keeps all three lines.
        assertEquals(3, editor.binding.lyricsEdit.lines.size());
        row(rows, 0).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming removes "a", leaving "b" and "moon", which is why the reopened draft has
        // "moon" at index 1.
        assertEquals("b", editor.binding.lyricsEdit.lines.get(0).getText());

        editor.binding.stylePack.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A tone scrolled to and cancelled is not what the next untouched confirm reports.
        sheet.findViewById(R.id.lay_tone).performClick();
        Dialog tones = ShadowDialog.getLatestDialog();
        ((ChordPickerView) tones.findViewById(R.id.chord_view)).setSelectedIndex(2);
        tones.findViewById(R.id.tv_cancel).performClick();
        sheet.findViewById(R.id.lay_tone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(editor.tone, ((TextView) sheet.findViewById(R.id.tv_tone_value)).getText().toString());
        sheet.findViewById(R.id.lay_bpm).performClick();
        Dialog speed = ShadowDialog.getLatestDialog();
        // One tap of add in the speed dialog must give a tempo of 81, which the reopened draft
        // also carries.
        speed.findViewById(R.id.btn_add).performClick();
        speed.findViewById(R.id.tv_confirm).performClick();
        assertEquals("81", ((TextView) sheet.findViewById(R.id.tv_bpm_value)).getText().toString());
        sheet.findViewById(R.id.lay_front_drum).performClick();
        Dialog drums = ShadowDialog.getLatestDialog();
        // Drum row 2 becomes frontDrumStyle 2 in the reopened draft.
        row(drums.findViewById(R.id.rv), 2).performClick();
        drums.findViewById(R.id.tv_confirm).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        // The list built after the editor finishes must already show the draft, so the lines and
        // styles are stored by then.
        editor.finish();

        // The draft is listed and opens in the editor again with its lines and styles.
        ComposeSheetMusicActivity list = Robolectric.buildActivity(ComposeSheetMusicActivity.class).setup().get();
        settle();
        // Tapping the first draft reopens the editor from that draft.
        row(list.binding.rvDrafts, 0).performClick();
        ComposeChordEditorActivity again = next(list, ComposeChordEditorActivity.class);
        assertEquals("moon", again.binding.lyricsEdit.lines.get(1).getText());
        assertEquals(81, again.tempo);
        assertEquals(2, again.frontDrumStyle);
    }

    @Test
    public void publishNeedsSongNameAndSingerAndAgreementForOriginal() {
        ComposePublishActivity publish = Robolectric.buildActivity(ComposePublishActivity.class,
                new Intent().putExtra("song_name", " ").putExtra("singer_name", "B")).setup().get();
        publish.binding.btnFinish.performClick();
        assertEquals(publish.getString(R.string.please_input_song_name_tip), ShadowToast.getTextOfLatestToast());
        publish.binding.etSongName.setText("A");
        publish.binding.etSingerName.setText("");
        publish.binding.btnFinish.performClick();
        assertEquals(publish.getString(R.string.please_input_singer_name_tip), ShadowToast.getTextOfLatestToast());
        // Neither failed check opened the loading dialog, so no upload started.
        assertNull(publish.loadingDialog);

        // Turning "original" on asks to agree; the agreement opens as a web page, refusing turns it off.
        publish.binding.switchOriginal.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_agreement_link).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        agreement.findViewById(R.id.tv_disagree).performClick();
        // Refusing the agreement turns the switch off again.
        assertFalse(publish.binding.switchOriginal.isChecked);
    }

    @Test
    public void coverOfPublishedSongIsChanged() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        loginAtStandIn("bob", "bob2024pass");
        ComposeSheetMusicActivity list = Robolectric.buildActivity(ComposeSheetMusicActivity.class).setup().get();
        settle();
        // The first owned song's cover URL is saved, so the change can be checked against it.
        String before = list.ownerSongAdapter.getItems().get(0).getPicFileUrl();
        row(list.binding.rvServerSongs, 0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_change_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_picture).performClick();

        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The image inserted into MediaStore gives a content Uri that is returned as the picked
        // photo.
        Uri picked = list.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        // The first request for a result is the pick started by the take-picture entry. Its result
        // carries the picked Uri as data.
        IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(list).getNextStartedActivityForResult();
        // The crop request names its output Uri in EXTRA_OUTPUT, and the app later reads the
        // cropped image from there.
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        // Three bytes are registered for the output Uri, so reading it returns content. The crop
        // result itself carries no data intent.
        shadowOf(list.getContentResolver()).registerInputStream(cropped, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(list).receiveResult(crop.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(list.getString(R.string.modification_successful), ShadowToast.getTextOfLatestToast());
        // A successful upload gives the first song a different cover URL.
        assertNotEquals(before, list.ownerSongAdapter.getItems().get(0).getPicFileUrl());
    }

    private ComposeChordEditorActivity openEditor() {
        // The extra_new_compose flag opens the basic info screen for a new piece. Name and singer
        // are filled so next passes both checks.
        ComposeBasicInfoActivity info = Robolectric.buildActivity(ComposeBasicInfoActivity.class,
                new Intent().putExtra("extra_new_compose", true)).setup().get();
        info.binding.songName.setText("A");
        info.binding.singerName.setText("B");
        info.binding.nextButton.performClick();
        return next(info, ComposeChordEditorActivity.class);
    }

    /** Taps the add-line row and enters the text in the lyric input. */
    private static void addLine(RecyclerView rows, String text) {
        // The add-line row is always the last adapter position, so it moves down one place with
        // each added line.
        row(rows, rows.getAdapter().getItemCount() - 1).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.edit_lyric_input)).setText(text);
        input.findViewById(R.id.tv_add_lyric).performClick();
    }

    /** Selects a line (its first character) and taps a note. */
    private static void chord(ComposeChordEditorActivity editor, int line, int note) {
        row(editor.binding.lyricsEdit.findViewById(R.id.recycler_lyrics), line).performClick();
        // The note is chosen by its position in the rv_notes list.
        row(editor.binding.lyricsEdit.findViewById(R.id.rv_notes), note).performClick();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Unlike the search test's helper, this one idles the main looper for 50 ms so the pending
        // layout runs and binds the row.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reading the next started activity consumes it, so each started intent is checked once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the intent gives the new screen the extras its predecessor put.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }
}

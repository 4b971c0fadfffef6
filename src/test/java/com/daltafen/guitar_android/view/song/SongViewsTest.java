/*
 * Checks chord selection on a two-line song built in code: "abcd" with C at 0 and G at 2, and "ef"
 * with Am at 0. SongPickerView is stepped with advanceNote and selectNote and reports through its
 * note and finish listeners. SongScrollView is scrolled both by code and by a tap, and only the
 * tap may reach its scroll result listener.
 */
package com.daltafen.guitar_android.view.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.model.song.SongDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Chord selection in the player's chord sheet (SongPickerView) and chord strip (SongScrollView). */
public class SongViewsTest extends AppTestCase {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static SongDetail song() {
        SongDetail song = new SongDetail();
        song.setContent(Arrays.asList(line("abcd", Arrays.asList(0, 2), "C", "G"), line("ef", Arrays.asList(0), "Am")));
        return song;
    }

    private static SongDetail.Content line(String text, List<Integer> positions, String... notes) {
        SongDetail.Content line = new SongDetail.Content();
        line.setText(text);
        // "abcd".split("") gives one string per character (a, b, c, d), matching the characters
        // list.
        line.setCharacters(Arrays.asList(text.split("")));
        line.setNotePositions(positions);
        line.setNotes(Arrays.asList(notes));
        return line;
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void pickerAdvancesChordByChordAcrossLinesThenFinishes() {
        SongPickerView picker = new SongPickerView(activity);
        activity.setContentView(picker);
        picker.setSongDetail(song());
        List<String> played = new ArrayList<>();
        boolean[] finished = new boolean[1];
        picker.setOnNotePlayedListener((line, note, chord) -> played.add(line + ":" + note + chord));
        picker.setOnSongFinishedListener(() -> finished[0] = true);

        picker.advanceNote();
        picker.advanceNote();
        assertNull(picker.advanceNote());
        assertTrue(finished[0]);
        assertEquals(Arrays.asList("0:1G", "1:0Am"), played);

        picker.selectNote(-3, 9); // clamped to the first line's last chord
        assertEquals("G", picker.getCurrentNoteInfo().note);
        assertEquals(0, picker.getCurrentNoteInfo().lineIndex);
    }

    @Test
    public void stripReportsTheTappedChordButNotExternalScrolls() {
        SongScrollView strip = new SongScrollView(activity);
        strip.setSongDetail(song());
        layout(strip, 1000, 100);
        List<String> snapped = new ArrayList<>();
        strip.setOnScrollResultListener(c -> snapped.add(c.lineIndex + ":" + c.noteIndex + " " + c.lyric));

        // A scroll started by code must not call the result listener, even once it has settled on
        // the Am chord.
        strip.scrollToNote(1, 0);
        settleScroll(strip);
        assertEquals(0, snapped.size());

        strip.scrollToNote(0, 0);
        settleScroll(strip);
        float y = 50f;
        // The tap lands on the G item's center shifted by the current scroll offset. G sits at
        // position 2, so its lyric is "cd", the text from there to the end of the line.
        float x = strip.itemRects[1].centerX() + strip.scrollOffset; // the G chord, right of the divider
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        settleScroll(strip);
        assertEquals(Arrays.asList("0:1 cd"), snapped);
    }

    /**
     * Ten rounds of 100 ms, each followed by computeScroll, give a snap or fling a full second to
     * come to rest.
     */
    private static void settleScroll(SongScrollView strip) {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            strip.computeScroll();
        }
    }
}

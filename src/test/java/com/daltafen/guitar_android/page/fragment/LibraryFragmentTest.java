/*
 * Checks the library tab against the local backend, whose unfiltered list holds six songs with
 * fixed ids. The filter strip picks a filter kind, the type list narrows songs by style, the range
 * bar sets a BPM floor, liking needs a login, and the language chips come from a preference cache
 * while it is fresh. Each test starts MainActivity, settles, switches to the library through the
 * bottom bar, and reads the adapters' lists directly.
 */
package com.daltafen.guitar_android.page.fragment;

import static com.daltafen.guitar_android.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.Song;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.song.SongPlayerActivity;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.view.range.RangeSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class LibraryFragmentTest extends AppTestCase {

    private static LibraryFragment openLibrary(MainActivity main) {
        main.binding.bnvMainBottom.setSelectedItemId(R.id.menu_library);
        settle();
        // Selecting the bottom-bar item and settling lets the fragment load before fragments[1] is
        // read.
        return (LibraryFragment) main.fragments[1];
    }

    /**
     * Collects song file ids in adapter order, so the assertions compare both membership and
     * order.
     */
    private static List<String> ids(LibraryFragment library) {
        List<String> ids = new ArrayList<>();
        for (Song song : library.songAdapter.items) {
            ids.add(song.getFileId());
        }
        return ids;
    }

    @Test
    public void styleFilterListsItsSongsAndASongOpensThePlayer() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        LibraryFragment library = openLibrary(main);
        assertEquals(List.of("1001", "1002", "1003", "1004", "1005", "1006"), ids(library));

        // Filter row 1 shows a style list of three entries; picking its second entry leaves songs
        // 1002 to 1004.
        row(library.binding.rvFilterType, 1).performClick();
        settle();
        assertEquals(3, library.typeAdapter.getItemCount());
        row(library.binding.rvType, 1).performClick();
        settle();
        assertEquals(List.of("1002", "1003", "1004"), ids(library));

        row(library.binding.rvSong, 0).performClick();
        settle();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(SongPlayerActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void bpmRangeDraggedToHundredOrMoreListsOnlyThoseSongs() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        LibraryFragment library = openLibrary(main);
        // Filter row 3 is the one whose range bar is dragged below.
        row(library.binding.rvFilterType, 3).performClick();
        RangeSeekBar bar = library.binding.rangeSeekbar;
        // The bar is measured at 600 wide, laid out, and drawn once onto a bitmap before the left
        // thumb's x and y are read.
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        bar.layout(0, 0, 600, bar.getMeasuredHeight());
        bar.draw(new Canvas(Bitmap.createBitmap(600, bar.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        float y = bar.getLeftSeekBar().y;
        // The target x is 30% along the track; for a track from 40 to 560, it would be 40 + 520 ×
        // 0.3 = 196.
        float to = bar.trackLeft() + (bar.trackRight() - bar.trackLeft()) * 0.3f;
        // Touches down on the left thumb, moves once to the target and lifts there, with event
        // times of 0, 10 and 20 ms.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getLeftSeekBar().x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, y, 0));
        settle();
        // This drag leaves minBpm at 100, and only songs 1001, 1005 and 1006 remain.
        assertEquals(100, (int) library.minBpm);
        assertEquals(List.of("1001", "1005", "1006"), ids(library));
    }

    @Test
    public void likeWithoutLoginAsksToLogIn() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        LibraryFragment library = openLibrary(main);
        // Tapping the like icon on the first song row without a login opens the fragment's alert
        // dialog with the should-login text.
        row(library.binding.rvSong, 0).findViewById(R.id.iv_like).performClick();
        assertTrue(library.alertDialog.isShowing());
        assertEquals(main.getString(R.string.should_login_tip),
                ((TextView) library.alertDialog.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void languageChipsComeFromTheCacheForADay() {
        // A cached reply with one language entry, stamped one hour old, is used as it is, so the
        // chip list has one item.
        String cached = "{\"code\":200,\"data\":[{\"key\":\"xx\",\"value\":\"Cached\"}]}";
        SPUtils.getInstance().putString("songTypeLanguage", cached);
        SPUtils.getInstance().putLong("songTypeLanguageTime", System.currentTimeMillis() - 3_600_000L);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        assertEquals(1, openLibrary(main).typeAdapter.tab1Items.size());

        SPUtils.getInstance().putString("songTypeLanguage", cached);
        // The same reply stamped 25 hours old is not used, and the chip list then has two items
        // from a fresh request.
        SPUtils.getInstance().putLong("songTypeLanguageTime", System.currentTimeMillis() - 25 * 3_600_000L);
        main = Robolectric.setupActivity(MainActivity.class);
        settle();
        assertEquals(2, openLibrary(main).typeAdapter.tab1Items.size());
    }
}

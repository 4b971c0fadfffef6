/*
 * Checks that device settings chosen in the app reach a test Guitar. Each test installs a guitar
 * with its own address, connects through ScanActivityTest.connect, works the home sheets or the
 * mic screen, and settles. It then compares the guitar's written commands and state with the
 * stored preferences. The last test shows that, without a connection, the same controls only show
 * a toast.
 */
package com.daltafen.guitar_android.page.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.fragment.HomeContentFragment;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.view.ChordPickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import guitar.Guitar;

public class DeviceSettingsTest extends AppTestCase {

    @Test
    public void toneAndBpmChosenOnTheHomeSheetsReachTheGuitar() {
        // install comes before connect, so the scan inside connect finds exactly this guitar by
        // name.
        Guitar guitar = Guitar.install("Guitar N1", "AA:BB:CC:DD:EE:02");
        MainActivity main = ScanActivityTest.connect(guitar);
        // fragments[0] of the home fragment is the content page that holds the tone, BPM and drum
        // cards.
        HomeContentFragment content = (HomeContentFragment) ScanActivityTest.home(main).fragments[0];
        content.binding.layHomeTone.rootView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ChordPickerView picker = sheet.findViewById(R.id.chord_view);
        // Performs one drag on the picker at x 100: down at y 900, a move to y 300 after 500 ms,
        // and up after 1000 ms. This 600-pixel upward swipe selects the value that the assertions
        // below expect.
        long t = SystemClock.uptimeMillis();
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 300, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 300, 0));
        sheet.findViewById(R.id.tv_confirm).performClick();
        settle();
        // After confirm, the exact command string, the guitar's tone field and the "tone"
        // preference must all agree.
        assertTrue(guitar.written.contains("F00605"));
        assertEquals(5, guitar.tone);
        assertEquals(5, SPUtils.getInstance().preferences.getInt("tone", 0));

        content.binding.layHomeBpm.rootView.performClick();
        Dialog bpm = ShadowDialog.getLatestDialog();
        // One tap on add before confirm leaves 101 in the "speed" preference and puts the listed
        // command in the guitar's log.
        bpm.findViewById(R.id.btn_add).performClick();
        bpm.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertTrue(guitar.written.contains("F00765"));
        assertEquals(101, SPUtils.getInstance().preferences.getInt("speed", 0));
    }

    @Test
    public void micSwitchReachesTheGuitarAndShowsWhatItReports() {
        Guitar guitar = Guitar.install("Guitar N1", "AA:BB:CC:DD:EE:05");
        MainActivity main = ScanActivityTest.connect(guitar);
        ScanActivityTest.home(main).binding.ivMic.performClick();
        MicSettingsActivity mic = Robolectric.buildActivity(MicSettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        // The switch starts checked once the screen has loaded. One tap sends the listed command,
        // after which the guitar's micOn is 1 and the switch ends unchecked.
        assertTrue(mic.binding.micMuteSwitch.isChecked());
        mic.binding.micMuteSwitch.performClick();
        settle();
        assertTrue(guitar.written.contains("F01101"));
        assertEquals(1, guitar.micOn);
        assertFalse(mic.binding.micMuteSwitch.isChecked());
    }

    @Test
    public void settingsWithoutADeviceAskToConnectIt() {
        // Permissions are granted, but no guitar is installed or connected.
        ScanActivityTest.allowBluetooth();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        HomeContentFragment content = (HomeContentFragment) ScanActivityTest.home(main).fragments[0];
        content.binding.layDurmItem.rootView.performClick();
        assertEquals(main.getString(R.string.please_connect_device), ShadowToast.getTextOfLatestToast());
        // Resetting makes sure the second check cannot pass on the toast left by the first click.
        ShadowToast.reset();
        ScanActivityTest.home(main).binding.ivMic.performClick();
        assertEquals(main.getString(R.string.please_connect_device), ShadowToast.getTextOfLatestToast());
        // Neither click starts an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

/*
 * Provides helpers shared with other device tests, plus one end-to-end check of scanning,
 * connecting and disconnecting. allowBluetooth grants the scan permissions and turns location on,
 * and home finds the home fragment. connect walks from MainActivity's device strip through the
 * confirm dialog to ScanActivity and taps the only listed guitar. It leaves the scan page in the
 * static scan field for later assertions.
 */
package com.daltafen.guitar_android.page.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.fragment.HomeFragment;
import com.daltafen.guitar_android.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import guitar.Guitar;

public class ScanActivityTest extends AppTestCase {

    /** Bluetooth permissions granted and location on, as after the permission chain's prompts. */
    public static void allowBluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both Bluetooth permissions and both location permissions on the application's
        // shadow, then enables the GPS provider.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Lets the guitar advertise and the scan list refresh (real time passes). */
    public static void settleFor(int rounds) {
        // Each round is one settle of about 600 ms of real time, so three rounds give the guitar
        // close to two seconds to be found.
        for (int i = 0; i < rounds; i++) settle();
    }

    public static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        // Fails the calling test when MainActivity has no HomeFragment attached.
        throw new AssertionError("no home fragment");
    }

    /** The scan page that {@link #connect} used; it stays open after the connect. */
    static ScanActivity scan;

    /** From Main's status strip through the permission tip to the scan list; tap the guitar. */
    public static MainActivity connect(Guitar guitar) {
        allowBluetooth();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        home(main).binding.layDeviceStatus.connectDevice.getRoot().performClick();
        // Confirming the tip dialog records a started ScanActivity intent, which must then be
        // built by hand.
        main.alertDialog.findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
        scan = Robolectric.buildActivity(ScanActivity.class, next).setup().get();
        settleFor(3);
        // Exactly one device must be listed, and its name must be the installed guitar's name.
        assertEquals(1, scan.deviceAdapter.getItemCount());
        assertEquals(guitar.name, scan.deviceAdapter.getItem(0).getRealName());
        // A zero measure spec is unspecified in both directions; laying out at 1080 by 1920 then
        // creates the holder for position 0 so its row can be clicked.
        scan.binding.recyclerView.measure(0, 0);
        scan.binding.recyclerView.layout(0, 0, 1080, 1920);
        scan.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        return main;
    }

    @Test
    public void scanListsTheGuitarConnectingShowsItsBatteryAndDisconnectListsAgain() {
        Guitar guitar = Guitar.install("Guitar N1", "AA:BB:CC:DD:EE:01");
        MainActivity main = connect(guitar);
        // Connecting stores the guitar's address under "cached_device_mac" and writes the listed
        // command to the guitar.
        assertEquals("AA:BB:CC:DD:EE:01", SPUtils.getInstance().preferences.getString("cached_device_mac", ""));
        assertTrue(guitar.written.contains("F01000"));
        HomeFragment home = home(main);
        assertEquals(View.VISIBLE, home.binding.layDeviceStatus.songInfo.getVisibility());
        assertEquals(View.VISIBLE, home.binding.layDeviceStatus.batteryView.getVisibility());
        // The strip's battery view holds level 80 after connecting.
        assertEquals(80, home.binding.layDeviceStatus.batteryView.batteryLevel);

        assertEquals(View.VISIBLE, scan.binding.layConnectedDevice.getVisibility());
        // Disconnect on the scan page, which is still open, hides the connected card and shows the
        // device list again.
        scan.binding.tvDisconnect.performClick();
        settle();
        assertEquals(View.GONE, scan.binding.layConnectedDevice.getVisibility());
        assertEquals(View.VISIBLE, scan.binding.recyclerView.getVisibility());
    }
}

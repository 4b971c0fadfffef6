/*
 * Builds a connected guitar for the song tests on Robolectric's Bluetooth shadows. A GATT gets one
 * service with one writable characteristic, and its write callback records each written value as
 * an uppercase hex string. The app's CSCBLECore singleton is then reset and recreated, and through
 * reflection it is given this device and marked connected, so every frame the app writes lands in
 * the returned list. guitar() must be called before the screen under test opens, or its start-up
 * frames are missed.
 */
package com.daltafen.guitar_android.page.song;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;

import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.model.CSCDevice;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** Shared steps of the song tests: a signed-in user and a guitar on the app's BLE core. */
public final class SongTests {
    private SongTests() {
    }

    /** Connects the app's BLE core to a Robolectric GATT; returns the frames written to the guitar, in hex. */
    public static List<String> guitar() throws Exception {
        // The list is synchronized, so the GATT callback adding to it and the test reading it go
        // through the same lock.
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        BluetoothDevice dev = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(dev);
        BluetoothGattService svc = new BluetoothGattService(UUID.fromString("0000FAA0-0000-1000-8000-00805F9B34FB"), 0);
        // In BluetoothGattCharacteristic's constants, 4 | 8 are the write-without-response and
        // write properties and 16 is the write permission, so the characteristic accepts writes.
        svc.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000faa1-0000-1000-8000-00805f9b34fb"), 4 | 8, 16));
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(svc);
        gatt.discoverServices();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                StringBuilder b = new StringBuilder();
                // Each byte becomes two uppercase hex digits; for example, the bytes F0 02 04 give
                // "F00204", the form the tests compare against.
                for (byte x : c.getValue()) b.append(String.format("%02X", x));
                sent.add(b.toString());
            }
        });
        CSCDevice device = new CSCDevice(new ScanResult(dev, null, -50, 0));
        device.setGatt(gatt);
        // The previous test's application teardown leaves a destroyed core behind: start a fresh one.
        Field instance = CSCBLECore.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // With mInstance set to null, getInstance on the next line builds a new core bound to the
        // current application.
        instance.set(null, null);
        CSCBLECore core = CSCBLECore.getInstance(RuntimeEnvironment.getApplication());
        // currentDevice is private, so it is set through reflection; isConnected is set directly.
        Field f = CSCBLECore.class.getDeclaredField("currentDevice");
        f.setAccessible(true);
        f.set(core, device);
        core.isConnected = true;
        return sent;
    }
}

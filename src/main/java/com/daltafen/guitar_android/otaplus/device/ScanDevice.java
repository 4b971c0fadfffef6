/*
 * An immutable pair of a found BluetoothDevice and the signal strength of the advertisement that
 * reported it; ConnectViewModel's scan callback builds it.
 */
package com.daltafen.guitar_android.otaplus.device;

import android.bluetooth.BluetoothDevice;

// 扫描到的设备
public class ScanDevice {
    private final BluetoothDevice device;
    private final int rssi;

    public ScanDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }
}

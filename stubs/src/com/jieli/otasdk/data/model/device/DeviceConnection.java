// Stand-in for the JieLi OTA SDK (com.jieli), written for this project from the app's calls
// (not the SDK's code). Types only; the upgrade itself runs in jl_bt_ota.impl.BluetoothOTAManager.
package com.jieli.otasdk.data.model.device;

import android.bluetooth.BluetoothDevice;

/**
 * Connection state of a device: 0 disconnected, 1 connected, 2 connection failed,
 * 3 connecting.
 */
public class DeviceConnection {
    private final BluetoothDevice device;
    private final int state;

    public DeviceConnection(BluetoothDevice device, int state) {
        this.device = device;
        this.state = state;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getState() {
        return state;
    }
}

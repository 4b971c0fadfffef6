/*
 * An immutable event on ConnectViewModel's scan LiveData. state is one of the three constants
 * below, and device is null for idle and scanning events.
 */
package com.daltafen.guitar_android.otaplus;

import com.daltafen.guitar_android.otaplus.device.ScanDevice;

/**
 * Scan event: state 0 scan stopped, 1 scanning, 2 device found (device is set only then).
 */
public class ScanResult {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_FOUND_DEVICE = 2;

    private final int state;
    /**
     * Null unless state is STATE_FOUND_DEVICE.
     */
    private final ScanDevice device;

    public ScanResult(int state, ScanDevice device) {
        this.state = state;
        this.device = device;
    }

    public int getState() {
        return state;
    }

    public ScanDevice getDevice() {
        return device;
    }
}

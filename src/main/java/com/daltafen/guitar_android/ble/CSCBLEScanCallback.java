package com.daltafen.guitar_android.ble;

import android.bluetooth.le.ScanResult;

import java.util.List;

/**
 * This interface CSCBLEScanCallback.java is to adapt the state callback
 */
public interface CSCBLEScanCallback {

    /**
     * The callback when a BLE advertisement has been found.
     *
     * @param result A Bluetooth LE scan result.
     */
    void onScanResult(ScanResult result);

    /**
     * Callback when batch results are delivered.
     *
     * @param results List of scan results that are previously scanned.
     */
    default void onBatchScanResults(List<ScanResult> results) {

    }

    /**
     * Callback when scan could not be started.
     *
     * @param errorCode Description of the scan failure.
     */
    default void onScanFailed(String errorCode) {

    }
}

/*
 * Wraps the system BLE scanner as a lazily created shared instance: the constructor resolves the
 * adapter and LE scanner, and startScan checks the adapter state and the runtime permission for
 * the API level before starting an unfiltered low-latency scan. Results and failures go to one
 * registered CSCBLEScanCallback. Problems are reported as text through onScanFailed rather than
 * thrown, and the boolean from startScan tells CSCBLECore whether a scan was requested.
 */
package com.daltafen.guitar_android.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * BLE scan class
 */
@SuppressLint("MissingPermission")
public class CSCBLEScan {
    @SuppressLint("StaticFieldLeak")
    private final Context mContext;
    @SuppressLint("StaticFieldLeak")
    private static volatile CSCBLEScan mInstance;

    /**
     * Stays null when the device has no Bluetooth service or adapter; isOpenBluetooth reports that
     * case.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * May be null if the adapter was off at construction; startScan looks it up again.
     */
    private BluetoothLeScanner mScanner;
    /**
     * While null, results and failure messages are dropped.
     */
    private CSCBLEScanCallback mCscbleScanCallback;

    /**
     * Only the first call's context is kept.
     */
    public static CSCBLEScan getInstance(Context context) {
        if (mInstance == null) {
            synchronized (CSCBLEScan.class) {
                if (mInstance == null) {
                    mInstance = new CSCBLEScan(context);
                }
            }
        }
        return mInstance;
    }

    //region CSCBLEScanCallback Scan Callback Processing
    private void localScanFailed(String tip) {
        if (mCscbleScanCallback != null) {
            mCscbleScanCallback.onScanFailed(tip);
        }
    }

    /**
     * Scan callback monitoring information
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (null != mCscbleScanCallback) {
                // Advertisements without a device name are dropped; batch results below are
                // forwarded unfiltered.
                if (result.getDevice().getName() != null)
                    mCscbleScanCallback.onScanResult(result);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            if (null != mCscbleScanCallback) {
                mCscbleScanCallback.onBatchScanResults(results);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Maps the four known error codes to text; any other code becomes UNKNOWN_ERROR.
            String tip;
            switch (errorCode) {
                case SCAN_FAILED_ALREADY_STARTED:
                    tip = "Fails to start scan as BLE scan with the same settings is already started by the app.";
                    break;
                case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                    tip = "Fails to start scan as app cannot be registered.";
                    break;
                case SCAN_FAILED_FEATURE_UNSUPPORTED:
                    tip = "Fails to start power optimized scan as this feature is not supported.";
                    break;
                case SCAN_FAILED_INTERNAL_ERROR:
                    tip = "Fails to start scan due an internal error";
                    break;
                default:
                    tip = "UNKNOWN_ERROR";
            }
            localScanFailed(tip);
        }
    };
    //endregion

    public CSCBLEScan(Context context) {
        mContext = context;
        if (mContext != null) {
            BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                mBluetoothAdapter = bluetoothManager.getAdapter();
                if (mBluetoothAdapter != null) {
                    mScanner = mBluetoothAdapter.getBluetoothLeScanner();
                }
            }
        }
    }

    private boolean hasPermission(String permission) {
        return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasAccessFineLocation() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Is Open Bluetooth
     */
    public boolean isOpenBluetooth() {
        // Reports its own failure, so with no adapter, startScan sends two messages:
        // "BluetoothAdapter is Null." and then "Bluetooth is not turned on."
        if (mBluetoothAdapter == null) {
            localScanFailed("BluetoothAdapter is Null.");
            return false;
        }
        return mBluetoothAdapter.isEnabled();
    }

    //region scan
    public void setScanCallback(CSCBLEScanCallback mCscbleScanCallback) {
        this.mCscbleScanCallback = mCscbleScanCallback;
    }

    /**
     * Start scanning
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_SCAN)
    public boolean startScan() {
        if (!isOpenBluetooth()) {
            localScanFailed("Bluetooth is not turned on.");
            return false;
        }
        // Judgment is version 12 or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Determine whether it has BLUETOOTH_SCAN permission
            if (!hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                localScanFailed("Android 12 needs to dynamically request bluetooth scan permission.");
                return false;
            }
        } else {
            // Determine whether there is a location permission
            if (!hasAccessFineLocation()) {
                localScanFailed("Android 6 to 12 requires dynamic request location permission.");
                return false;
            }
        }

        if (mScanner == null) {
            mScanner = mBluetoothAdapter.getBluetoothLeScanner();
        }

        if (mScanner == null) {
            localScanFailed("BluetoothLeScanner is unavailable.");
            return false;
        }

        // Checks the adapter state again right before the scan call.
        if (!mBluetoothAdapter.isEnabled()) {
            localScanFailed("Bluetooth not turned on.");
            return false;
        }

        // An empty filter list matches every advertisement.
        List<ScanFilter> filters = new ArrayList<>();
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        // True means only that the scan was requested; a start that fails later arrives through
        // onScanFailed.
        mScanner.startScan(filters, settings, scanCallback);
        return true;
    }

    /**
     * Stop scanning
     */
    public void stopScan() {
        if (mScanner == null) {
            localScanFailed("BluetoothLeScanner is Null.");
            return;
        }

        // With the adapter off, no stop call is made and only a failure message is sent.
        if (!mBluetoothAdapter.isEnabled()) {
            localScanFailed("Bluetooth not turned on.");
            return;
        }
        // On Android 12 or above, stopping a scan needs the BLUETOOTH_SCAN permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
            localScanFailed("Android 12+ requires BLUETOOTH_SCAN permission to stop scan.");
            return;
        }
        // Must be the same callback object passed to startScan for the system to match the scan.
        mScanner.stopScan(scanCallback);
    }
    //endregion
}

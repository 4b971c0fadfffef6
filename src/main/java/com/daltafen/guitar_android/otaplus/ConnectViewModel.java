/*
 * Drives Bluetooth LE scanning and one GATT link and reports both through LiveData. startScan and
 * stopScan switch the system LE scanner on and off. They share one ScanCallback and the scanning
 * flag, so a repeated start or stop does nothing. Each advertisement becomes a found-device event.
 * connectBtDevice opens a GATT link and turns its state changes into DeviceConnection codes.
 * onCleared stops the scan and closes the link. Every update uses postValue, so the Bluetooth
 * callbacks, which may run off the main thread, can publish without switching threads.
 */
package com.daltafen.guitar_android.otaplus;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.otaplus.device.ScanDevice;
import com.jieli.otasdk.data.model.device.DeviceConnection;

/**
 * BLE scan and connection for the upgrade page. Scan events go to scanResultMLD, connection
 * state (0 disconnected, 1 connected, 2 failed, 3 connecting) to deviceConnectionMLD.
 */
@SuppressLint("MissingPermission")
public class ConnectViewModel extends AndroidViewModel {
    private final MutableLiveData<ScanResult> scanResultMLD = new MutableLiveData<>();
    private final MutableLiveData<DeviceConnection> deviceConnectionMLD = new MutableLiveData<>();
    /**
     * Blocks a second startScan and makes stopScan a no-op while idle. onScanFailed also clears
     * it, so a failed scan can be started again.
     */
    private boolean scanning = false;
    private BluetoothGatt gatt;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            // One event is posted per callback, so the same device can arrive many times as new
            // advertisements come in. If several posts happen before the main thread runs,
            // LiveData delivers only the last one.
            scanResultMLD.postValue(new ScanResult(ScanResult.STATE_FOUND_DEVICE,
                    new ScanDevice(result.getDevice(), result.getRssi())));
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed start leaves no running scan, so the flag is reset and the page sees idle
            // instead of scanning.
            scanning = false;
            scanResultMLD.postValue(new ScanResult(ScanResult.STATE_IDLE, null));
        }
    };

    public ConnectViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ScanResult> getScanResultMLD() {
        return scanResultMLD;
    }

    public MutableLiveData<DeviceConnection> getDeviceConnectionMLD() {
        return deviceConnectionMLD;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void startScan() {
        BluetoothLeScanner scanner = getScanner();
        // getScanner gives null when there is no adapter or Bluetooth is off. In that case nothing
        // is posted and the flag stays false.
        if (scanner == null || scanning) return;
        scanning = true;
        // The same callback object has to be passed to stopScan, which is why it is kept as a
        // field.
        scanner.startScan(scanCallback);
        scanResultMLD.postValue(new ScanResult(ScanResult.STATE_SCANNING, null));
    }

    public void stopScan() {
        if (!scanning) return;
        scanning = false;
        BluetoothLeScanner scanner = getScanner();
        // If Bluetooth was switched off meanwhile, the scanner is null and cannot be stopped, but
        // the idle event is still posted.
        if (scanner != null) scanner.stopScan(scanCallback);
        scanResultMLD.postValue(new ScanResult(ScanResult.STATE_IDLE, null));
    }

    public void connectBtDevice(BluetoothDevice device) {
        if (device == null) return;
        // Only one link is kept; the previous one is closed before a new one replaces the gatt
        // field.
        if (gatt != null) gatt.close();
        deviceConnectionMLD.postValue(new DeviceConnection(device, 3));
        gatt = device.connectGatt(getApplication(), false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // Maps the state change to a code. Connected gives 1 whatever the status. A
                // disconnect with a non-success status gives 2 (failed). A disconnect with
                // GATT_SUCCESS gives 0.
                int state = newState == BluetoothProfile.STATE_CONNECTED ? 1
                        : status != BluetoothGatt.GATT_SUCCESS ? 2 : 0;
                deviceConnectionMLD.postValue(new DeviceConnection(g.getDevice(), state));
            }
        });
    }

    private BluetoothLeScanner getScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A disabled adapter is treated like a missing one, so callers only ever get a usable
        // scanner or null.
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    @Override
    public void onCleared() {
        // Stops the scan before the link is closed, so no scan callbacks are left posting into a
        // cleared view model.
        stopScan();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }
}

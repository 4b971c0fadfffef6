/*
 * Holds app-wide BLE connection state as LiveData in one lazily created shared instance. Writers
 * call the setters from any thread, and observers read through the getters. The setters use
 * postValue, so updates reach observers later on the main thread, and only the latest of several
 * quick posts is delivered.
 */
package com.daltafen.guitar_android.ble;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class ConnectionStateLiveData {
    // Volatile static instance to ensure all threads see the same copy
    private static volatile ConnectionStateLiveData instance;

    private final MutableLiveData<Boolean> isConnected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isDataAnalysis = new MutableLiveData<>();
    private final MutableLiveData<Integer> battery = new MutableLiveData<>();
    private final MutableLiveData<BLEData> bleData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> otaSupported = new MutableLiveData<>();
    private final MutableLiveData<Integer> firmwareVersion = new MutableLiveData<>();

    // Private constructor to prevent instantiation
    private ConnectionStateLiveData() {
        // setValue is used here, unlike in the setters, so the defaults are present as soon as
        // getInstance returns. setValue must run on the main thread, so the first getInstance call
        // has to come from it.
        isConnected.setValue(false);
        isDataAnalysis.setValue(false);
        battery.setValue(0);
        bleData.setValue(null);
        otaSupported.setValue(false);
        // This is the same value that clearDeviceData restores.
        firmwareVersion.setValue(-1);
    }

    // Thread-safe singleton getter
    public static ConnectionStateLiveData getInstance() {
        // The unlocked check skips the lock once the instance exists. The second check stops two
        // threads that both passed the first check from each creating an instance.
        if (instance == null) {
            synchronized (ConnectionStateLiveData.class) {
                if (instance == null) {
                    instance = new ConnectionStateLiveData();
                }
            }
        }
        return instance;
    }

    /**
     * Resets only the OTA flag and firmware version. Connection, battery, analysis and data values
     * keep their last posted state.
     */
    public void clearDeviceData() {
        otaSupported.postValue(false);
        firmwareVersion.postValue(-1);
    }

    // Getters - return immutable LiveData
    public LiveData<Integer> getBattery() {
        return battery;
    }

    public LiveData<BLEData> getBleData() {
        return bleData;
    }

    public LiveData<Integer> getFirmwareVersion() {
        return firmwareVersion;
    }

    public LiveData<Boolean> getIsConnected() {
        return isConnected;
    }

    public LiveData<Boolean> getIsDataAnalysis() {
        return isDataAnalysis;
    }


    public LiveData<Boolean> getOtaSupported() {
        return otaSupported;
    }


    // Setters - thread-safe using postValue
    public void setBattery(int batteryLevel) {
        battery.postValue(batteryLevel);
    }
    
    public void setBleData(BLEData data) {
        bleData.postValue(data);
    }
    
    public void setConnected(boolean connected) {
        isConnected.postValue(connected);
    }

    public void setDataAnalysis(boolean isDataAnalysis) {
        this.isDataAnalysis.postValue(isDataAnalysis);
    }

    public void setFirmwareVersion(int versionRaw) {
        firmwareVersion.postValue(versionRaw);
    }

    public void setOtaSupported(boolean supported) {
        otaSupported.postValue(supported);
    }

}

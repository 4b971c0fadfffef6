/*
 * Wraps one Bluetooth LE scan hit together with the connection and timing objects later attached
 * to it. The constructor captures the device, its address, the signal strength and the time of the
 * scan. Setters then add the GATT connection, battery level, serial string, a countdown timer and
 * a handler thread. stopTimer tears down the timer and the thread together and clears the run
 * flag.
 */
package com.daltafen.guitar_android.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.CountDownTimer;
import android.os.HandlerThread;

public class CSCDevice {
    /**
     * Falls back to this text when the scan record is absent or reports a null or empty name.
     */
    private String realName = "Unknown device";
    private int rssi;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private int battery;
    private String sn;
    private String macAddress;
    /**
     * Milliseconds since the epoch, first set to System.currentTimeMillis() at construction and
     * replaced only through setLastUpdateDate.
     */
    private long lastUpdateDate;
    private HandlerThread thread;

    private CountDownTimer myTimer;
    private boolean runTimer;

    public CSCDevice(ScanResult result) {
        this.device = result.getDevice();
        ScanRecord scanRecord = result.getScanRecord();
        // A name of "" counts as missing, so the default name stays in place.
        if (scanRecord != null && scanRecord.getDeviceName() != null && !scanRecord.getDeviceName().isEmpty()) {
            this.realName = scanRecord.getDeviceName();
        }
        this.rssi = result.getRssi();
        this.lastUpdateDate = System.currentTimeMillis();
        this.macAddress = result.getDevice().getAddress();
    }

    public int getBattery() {
        return battery;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public CountDownTimer getMyTimer() {
        return myTimer;
    }

    public String getRealName() {
        return realName;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSn() {
        return sn;
    }

    public HandlerThread getThread() {
        return thread;
    }

    public boolean isRunTimer() {
        return runTimer;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setMyTimer(CountDownTimer myTimer) {
        this.myTimer = myTimer;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setRunTimer(boolean runTimer) {
        this.runTimer = runTimer;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setThread(HandlerThread thread) {
        this.thread = thread;
    }

    /**
     * Each resource is null-checked and then nulled, so a second call does nothing beyond clearing
     * the flag again. quitSafely lets messages that are already due run before the thread's looper
     * stops.
     */
    public void stopTimer() {
        setRunTimer(false);
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }

        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }
}

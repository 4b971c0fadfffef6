/*
 * Reports whether writing data to a device's service and characteristic succeeded.
 */
package com.daltafen.guitar_android.otaplus.ble.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

// 数据写入结果回调
public interface OnWriteDataCallback {
    void onBleResult(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean result, byte[] data);
}

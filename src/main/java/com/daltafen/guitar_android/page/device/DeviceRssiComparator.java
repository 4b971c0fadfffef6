/*
 * Orders scan results for the device list: the device whose MAC equals the activity's cached MAC
 * sorts first, and the rest sort by signal strength, strongest first.
 */
package com.daltafen.guitar_android.page.device;

import com.daltafen.guitar_android.model.CSCDevice;

import java.util.Comparator;

/**
 * 设备比较器
 * 按 RSSI 降序排序，但缓存 MAC 的设备排在最前面
 */
public final class DeviceRssiComparator implements Comparator {
    public final ScanActivity activity;

    public DeviceRssiComparator(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        CSCDevice device = (CSCDevice) obj;
        CSCDevice other = (CSCDevice) obj2;
        // 缓存 MAC 的设备排在最前面
        if (!activity.cachedMac.isEmpty()) {
            if (activity.cachedMac.equals(device.getMacAddress())) {
                return -1;
            }
            if (activity.cachedMac.equals(other.getMacAddress())) {
                return 1;
            }
        }
        // 按 RSSI 降序排序
        return other.getRssi() - device.getRssi();
    }
}

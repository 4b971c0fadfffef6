/*
 * Runs one of three small jobs chosen by kind, and the target's type must match that kind. Kind 0
 * clears a seek-bar listener's sending flag, and any kind other than 0 or 1 clears a
 * MicSettingsActivity's connected flag. Kind 1 drains the activity's batch of newly found devices
 * into the displayed scan list. A device matching the cached MAC triggers a direct connect and
 * closes the page. Otherwise devices are merged by MAC, entries older than five seconds are
 * dropped, and the list is sorted, submitted to the adapter and the empty-state view toggled.
 */
package com.daltafen.guitar_android.page.device;

import android.view.View;

import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityScanBinding;
import com.daltafen.guitar_android.model.CSCDevice;

import java.util.ArrayList;

/**
 * 设备页面使用的 Runnable
 * <p>
 * Type 0: 重置话筒滑块监听器的发送标记
 * Type 1: 处理 BLE 扫描结果（设备发现/缓存连接）
 * 其他: 重置话筒设置页面的标记
 */
public final class DeviceTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeviceTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MicSettingsActivity.MicSeekBarListener) this.target).sending = false;
                return;
            case 1:
                // For kind 1 the target must be a ScanActivity. For kind 0 it must be a
                // MicSeekBarListener, and for any other kind a MicSettingsActivity.
                ScanActivity scanActivity = (ScanActivity) this.target;
                ArrayList arrayList = scanActivity.foundDevices;
                ArrayList arrayList2 = scanActivity.scanList;
                // One timestamp serves the whole batch, both to stamp updated entries and as the
                // reference for the five-second expiry below.
                long currentTimeMillis = System.currentTimeMillis();
                int i = 0;
                while (true) {
                    if (i >= arrayList.size()) {
                        break;
                    }
                    CSCDevice device = (CSCDevice) arrayList.get(i);
                    String mac = device.getMacAddress();
                    // 检查缓存 MAC 连接逻辑
                    if (!scanActivity.cachedMac.isEmpty() && scanActivity.cachedMac.equals(mac)) {
                        CSCBLECore bleCore = scanActivity.bleCore;
                        // scanStopped is set before connecting, so later batches that carry the
                        // same MAC skip this branch; nothing happens either if the core already
                        // reports a connection.
                        if (!bleCore.isConnected && !scanActivity.scanStopped) {
                            if (bleCore.isScanning) {
                                scanActivity.shouldScan = false;
                                scanActivity.stopScan();
                            }
                            scanActivity.scanStopped = true;
                            scanActivity.viewModel.connecting.setValue(Boolean.TRUE);
                            scanActivity.bleCore.connectDevice(device);
                            scanActivity.stopScan();
                            scanActivity.shouldScan = false;
                            scanActivity.finish();
                            // 已连接缓存设备，不再刷新列表
                            arrayList.clear();
                            return;
                        }
                    }
                    // 添加/更新设备到列表
                    int index = -1;
                    int index2 = 0;
                    while (true) {
                        if (index2 >= arrayList2.size()) {
                            break;
                        }
                        if (device.getMacAddress().equals(((CSCDevice) arrayList2.get(index2)).getDevice().getAddress())) {
                            index = index2;
                            break;
                        }
                        index2++;
                    }
                    // New devices are appended as they are, while known ones only take the fresh
                    // RSSI and timestamp, so repeated reports of a MAC update one entry instead of
                    // adding another.
                    if (index == -1) {
                        arrayList2.add(device);
                    } else {
                        ((CSCDevice) arrayList2.get(index)).setRssi(device.getRssi());
                        ((CSCDevice) arrayList2.get(index)).setLastUpdateDate(currentTimeMillis);
                    }
                    i++;
                }
                // 移除过期设备（超过5秒未更新）
                for (int i3 = arrayList2.size() - 1; i3 >= 0; i3--) {
                    if (currentTimeMillis - 5000 > ((CSCDevice) arrayList2.get(i3)).getLastUpdateDate()) {
                        arrayList2.remove(i3);
                    }
                }
                // 排序并提交列表
                arrayList2.sort(new DeviceRssiComparator(scanActivity));
                // Submits a copy rather than scanList itself, so the adapter's list is a separate
                // object from the one this task keeps editing.
                scanActivity.deviceAdapter.submitList(new ArrayList(arrayList2));
                if (arrayList2.isEmpty()) {
                    scanActivity.binding.recyclerView.setVisibility(View.GONE);
                    scanActivity.binding.layScanningEmpty.setVisibility(View.VISIBLE);
                } else {
                    scanActivity.binding.recyclerView.setVisibility(View.VISIBLE);
                    scanActivity.binding.layScanningEmpty.setVisibility(View.GONE);
                }
                // Clearing the batch means the next run handles only devices found since this one.
                arrayList.clear();
                return;
            default:
                ((MicSettingsActivity) this.target).connected = false;
                return;
        }
    }
}

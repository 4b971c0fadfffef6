/*
 * Routes the scan page's activity-result callbacks and its device-list item click to the
 * ScanActivity. Each result branch, chosen by kind, reports success with a toast and calls
 * startScanIfReady, so scanning resumes after the user grants a permission or turns on location or
 * Bluetooth. The item click stops scanning, remembers the chosen device's MAC, starts the
 * connection and closes the page.
 */
package com.daltafen.guitar_android.page.device;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.CSCDevice;
import com.daltafen.guitar_android.utils.SPUtils;

import java.util.Map;

/**
 * ScanActivity 回调合集
 * <p>
 * Type 0: ActivityResultCallback — 定位服务设置结果
 * Type 1: ActivityResultCallback — 扫描权限结果
 * Type 3: ActivityResultCallback — 开启蓝牙所需权限结果
 * Type 4: ActivityResultCallback — 蓝牙开启结果
 * 其他:   ActivityResultCallback — 位置权限结果
 * OnItemClickListener — 设备列表项点击 → 连接设备
 */
public final class ScanCallback2 implements ActivityResultCallback, BaseQuickAdapter.OnItemClickListener {
    public final int kind;
    public final ScanActivity activity;

    public ScanCallback2(ScanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                // -1 is Activity.RESULT_OK; any other result code does nothing, not even a toast.
                if (activityResult.getResultCode() == -1) {
                    activity.showToast(activity.getString(R.string.location_opened));
                    activity.startScanIfReady();
                    break;
                } else {
                    break;
                }
            case 1:
                Boolean bool = (Boolean) result;
                // A denial shows an explanatory toast but does not start scanning or request
                // again.
                if (bool) {
                    activity.showToast(activity.getString(R.string.we_ready_to_start_scanning_devices));
                    activity.startScanIfReady();
                    break;
                } else {
                    activity.showToast(activity.getString(R.string.android12_cannot_scan_bluetooth_without_granting_this_permission));
                    break;
                }
            case 3:
                Boolean bool2 = (Boolean) result;
                if (bool2) {
                    activity.showToast(activity.getString(R.string.you_can_turn_on_bluetooth));
                    activity.startScanIfReady();
                    break;
                } else {
                    activity.showToast(activity.getString(R.string.bluetooth_cannot_be_turned_on_without_this_permission_in_android12));
                    break;
                }
            case 4:
                ActivityResult activityResult2 = (ActivityResult) result;
                if (activityResult2.getResultCode() == -1) {
                    activity.showToast(activity.getString(R.string.bluetooth_turned_on));
                    activity.startScanIfReady();
                    break;
                } else {
                    break;
                }
            // Both coarse and fine location must map to TRUE; a missing key or a FALSE does
            // nothing. Kind 2 and any kind above 4 arrive here, so they must be given a permission
            // map.
            default:
                Map map = (Map) result;
                Boolean bool4 = Boolean.TRUE;
                if (bool4.equals(map.get("android.permission.ACCESS_COARSE_LOCATION"))
                        && bool4.equals(map.get("android.permission.ACCESS_FINE_LOCATION"))) {
                    activity.showToast(activity.getString(R.string.the_location_permission_has_been_obtained));
                    activity.startScanIfReady();
                    break;
                } else {
                    break;
                }
        }
    }

    @Override
    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Scanning is stopped before the pending check, so even a repeated tap halts the scan.
        if (activity.bleCore.isScanning) {
            activity.shouldScan = false;
            activity.stopScan();
        }
        // connectPending lets only the first tap connect; later taps return here until
        // ScanObserver clears the flag after a failed connection.
        if (activity.connectPending) {
            return;
        }
        activity.connectPending = true;
        CSCDevice item = (CSCDevice) activity.deviceAdapter.getItem(i);
        String address = item.getMacAddress();
        // The MAC is saved under the cached_device_mac key via SPUtils and into cachedMac, which
        // DeviceTask and DeviceRssiComparator match against to favour this device.
        SPUtils.getInstance().putString("cached_device_mac", address);
        activity.cachedMac = address;
        activity.runOnUiThread(new androidx.camera.core.impl.utils.b_2(17, activity, address));
        // Marks the view model as connecting before connectDevice, then stops scanning and closes
        // the page, in the same order as the cached-MAC path in DeviceTask.
        activity.viewModel.connecting.setValue(Boolean.TRUE);
        activity.bleCore.connectDevice(item);
        activity.stopScan();
        activity.shouldScan = false;
        activity.finish();
    }
}

/*
 * Holds firmware-check state in two LiveData instances, which are per-object, and three static
 * fields shared across the process: the cached firmware info, a pending flag and a fragment
 * reference. It also reads the connected device's firmware version from the BLE core.
 */
package com.daltafen.guitar_android.utils;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.LastFirmwareResponse;
import com.daltafen.guitar_android.page.fragment.FragmentTaskRunnable;

/**
 * 固件检查助手类
 */
public class FirmwareCheckHelper {
    private static final String TAG = "FirmwareCheckHelper";

    // 固件版本LiveData
    public final MutableLiveData<LastFirmwareResponse> versionLiveData = new MutableLiveData<>();

    // 固件检查状态LiveData
    public final MutableLiveData<BaseFailed> statusLiveData = new MutableLiveData<>();

    // 缓存的固件信息
    public static LastFirmwareResponse.DataBean firmwareInfo = null;

    // 检查是否已经开始固件检查流程
    public static boolean checkPending = false;

    // 当前处理的Fragment引用
    public static FragmentTaskRunnable fragment = null;

    public static int getDeviceFirmwareVersion() {
        try {
            // If the BLE core's firmware LiveData has no value, -1 is returned. Any exception,
            // including a failed cast of the value to Integer, is logged and also yields -1, so
            // callers must treat -1 as "unknown".
            Integer integer = (Integer) CSCBLECore.getInstance(CSCApp.appContext).getFirmwareVersion().getValue();
            return integer != null ? integer : -1;
        } catch (Exception e) {
            Log.e(TAG, "获取设备固件版本失败", e);
            return -1;
        }
    }
}

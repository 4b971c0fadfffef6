/*
 * Observes results for two separate flows, selected by type. Types 0 and 1 only log whether
 * recording to the server succeeded. Type 2 handles the firmware version check: when the server
 * reports a higher integer version, it stores the data in FirmwareCheckHelper.firmwareInfo and
 * runs the helper's fragment task if one is set. Any other type logs a firmware-check failure.
 */
package com.daltafen.guitar_android.page.song;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.LastFirmwareResponse;
import com.daltafen.guitar_android.page.fragment.FragmentTaskRunnable;
import com.daltafen.guitar_android.utils.FirmwareCheckHelper;

public final class SongPlayerResultObserver implements Observer {
    public final int type;

    public SongPlayerResultObserver(int i) {
        this.type = i;
    }

    /**
     * The helper argument is not stored; this constructor only selects the firmware-result
     * handler, type 2.
     */
    public SongPlayerResultObserver(FirmwareCheckHelper helper) {
        this.type = 2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                int i = SongPlayerActivity.INITIAL_FLAG;
                // Only logs; neither outcome triggers any UI change or retry.
                if (baseResponse.getCode() == 200) {
                    Log.d("SongPlayerActivity", "onObserveData: 记录成功");
                    return;
                } else {
                    Log.d("SongPlayerActivity", "onObserveData: 记录失败：" + baseResponse.getMessage());
                    return;
                }
            case 1:
                BaseFailed baseFailed = (BaseFailed) obj;
                int i2 = SongPlayerActivity.INITIAL_FLAG;
                Log.d("SongPlayerActivity", "onObserveData: 记录失败：" + baseFailed.getMessage());
                return;
            case 2:
                LastFirmwareResponse lastFirmwareResponse = (LastFirmwareResponse) obj;
                // Nothing happens unless the response carries data with the update flag set.
                if (lastFirmwareResponse != null && lastFirmwareResponse.getData() != null && lastFirmwareResponse.getData().isUpdateFlag()) {
                    int deviceFirmwareVersion = FirmwareCheckHelper.getDeviceFirmwareVersion();
                    // -1 marks a missing or unparsable server version, so any device version of -1
                    // or more then counts as current.
                    int i3 = -1;
                    String version = lastFirmwareResponse.getData().getVersion();
                    if (version != null && !version.isEmpty()) {
                        try {
                            // Versions are whole integers compared as numbers after trimming, so "
                            // 12 " parses to 12.
                            i3 = Integer.parseInt(version.trim());
                        } catch (NumberFormatException e) {
                            Log.e("FirmwareCheckHelper", "解析服务端版本号失败: ".concat(version), e);
                        }
                    }
                    Log.d("FirmwareCheckHelper", "固件版本比对 - 设备版本: " + deviceFirmwareVersion + ", 服务端版本: " + i3 + " (原始: " + lastFirmwareResponse.getData().getVersion() + ")");
                    // Equal versions count as current; only a strictly higher server number
                    // continues, such as device 11 against server 12.
                    if (deviceFirmwareVersion >= i3) {
                        Log.d("FirmwareCheckHelper", "设备固件版本已是最新，无需更新");
                        return;
                    }
                    Log.d("FirmwareCheckHelper", "发现新固件: " + lastFirmwareResponse.getData().getVersion());
                    // Stored before the task runs, so anything the task reads from firmwareInfo
                    // already sees this response.
                    FirmwareCheckHelper.firmwareInfo = lastFirmwareResponse.getData();
                    FragmentTaskRunnable fragmentTaskRunnable = FirmwareCheckHelper.fragment;
                    // With no fragment task set, the info is only stored.
                    if (fragmentTaskRunnable != null) {
                        fragmentTaskRunnable.run();
                        return;
                    }
                    return;
                }
                return;
            default:
                BaseFailed baseFailed2 = (BaseFailed) obj;
                // A null failure is ignored.
                if (baseFailed2 != null) {
                    Log.e("FirmwareCheckHelper", "固件版本检查失败: " + baseFailed2.getMessage());
                    return;
                }
                return;
        }
    }
}

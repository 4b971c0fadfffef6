// Stand-in for the JieLi OTA SDK (com.jieli), written for this project from the app's calls
// (not the SDK's code). Types only; the upgrade itself runs in jl_bt_ota.impl.BluetoothOTAManager.
package com.jieli.jl_bt_ota.model.response;

/**
 * Firmware information reported by the device.
 */
public class TargetInfoResponse {
    private final String versionName;
    private final int versionCode;

    public TargetInfoResponse(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "TargetInfoResponse{versionName=" + versionName + ", versionCode=" + versionCode + "}";
    }
}

// Stand-in for the JieLi OTA SDK (com.jieli), written for this project from the app's calls
// (not the SDK's code).
package com.jieli.jl_bt_ota.interfaces;

/**
 * Progress of an upgrade started with BluetoothOTAManager.startOTA.
 */
public interface IUpgradeCallback {
    void onStartOTA();

    /** progress 0–100 */
    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(int code, String message);
}

/*
 * Click handler for the upgrade page's buttons, chosen by index: 0 closes the page, 1 toggles
 * scanning or requests Bluetooth permissions, and any other index starts the upgrade. It runs the
 * same checks and updates as the button lambdas in UpgradeActivity, reading and writing that
 * activity's public fields and binding directly.
 */
package com.daltafen.guitar_android.page;

import android.os.Build;
import android.view.View;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int index;
    public final UpgradeActivity activity;

    public UpgradeClickListener(UpgradeActivity upgradeActivity, int index) {
        this.index = index;
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            default: {
                // The guards run in order and each failure only logs. The break leaves the switch
                // before upgrading is set, so a refused start changes no state.
                if (activity.firmwarePath == null) {
                    activity.appendLog("⚠ 固件文件不存在，无法升级");
                    break;
                }
                if (!activity.otaViewModel.isConnected()) {
                    activity.appendLog("⚠ 设备未连接，无法升级");
                    break;
                }
                if (activity.otaViewModel.isOTA()) {
                    activity.appendLog("⚠ OTA 正在进行中");
                    break;
                }
                // upgrading must be set before startOTA so the connection observers ignore the
                // disconnects that happen during the transfer.
                activity.upgrading = true;
                activity.binding.btnStartOta.setEnabled(false);
                activity.binding.btnStartOta.setText("升级中...");
                activity.binding.progressOta.setProgress(0);
                activity.binding.tvLog.setText("0%");
                activity.binding.tvOtaStatus.setText("正在升级...");
                activity.appendLog("========== 开始 OTA 升级 ==========");
                activity.appendLog("固件文件: " + activity.firmwarePath);
                activity.appendLog("校验码: 1e4f-45ef351b");
                activity.otaViewModel.startOTA(activity.firmwarePath);
                break;
            }
            case 1: {
                if (activity.connectViewModel.isScanning()) {
                    activity.connectViewModel.stopScan();
                    activity.binding.btnScanConnect.setText("扫描连接");
                    activity.appendLog("停止扫描");
                    break;
                }
                // On API 31 and later the Bluetooth scan and connect permissions are requested
                // together with fine location, and earlier releases ask only for location. The
                // scan itself starts in the launcher callback once all are granted.
                if (Build.VERSION.SDK_INT >= 31) {
                    String[] permissions = new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"};
                    activity.permissionLauncher.launch(permissions);
                    break;
                }
                String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                activity.permissionLauncher.launch(permissions);
                break;
            }
            case 0: {
                activity.finish();
                break;
            }
        }
    }
}

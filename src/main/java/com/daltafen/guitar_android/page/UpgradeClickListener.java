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
        UpgradeActivity upgradeActivity = this.activity;
        switch (this.index) {
            default: {
                if (upgradeActivity.firmwarePath == null) {
                    upgradeActivity.appendLog("⚠ 固件文件不存在，无法升级");
                    break;
                }
                if (!upgradeActivity.otaViewModel.isConnected()) {
                    upgradeActivity.appendLog("⚠ 设备未连接，无法升级");
                    break;
                }
                if (upgradeActivity.otaViewModel.isOTA()) {
                    upgradeActivity.appendLog("⚠ OTA 正在进行中");
                    break;
                }
                upgradeActivity.upgrading = true;
                upgradeActivity.binding.btnStartOta.setEnabled(false);
                upgradeActivity.binding.btnStartOta.setText("升级中...");
                upgradeActivity.binding.progressOta.setProgress(0);
                upgradeActivity.binding.tvLog.setText("0%");
                upgradeActivity.binding.tvOtaStatus.setText("正在升级...");
                upgradeActivity.appendLog("========== 开始 OTA 升级 ==========");
                upgradeActivity.appendLog("固件文件: " + upgradeActivity.firmwarePath);
                upgradeActivity.appendLog("校验码: 1e4f-45ef351b");
                upgradeActivity.otaViewModel.startOTA(upgradeActivity.firmwarePath);
                break;
            }
            case 1: {
                if (upgradeActivity.connectViewModel.isScanning()) {
                    upgradeActivity.connectViewModel.stopScan();
                    upgradeActivity.binding.btnScanConnect.setText("扫描连接");
                    upgradeActivity.appendLog("停止扫描");
                    break;
                }
                if (Build.VERSION.SDK_INT >= 31) {
                    String[] permissions = new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"};
                    upgradeActivity.permissionLauncher.launch(permissions);
                    break;
                }
                String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                upgradeActivity.permissionLauncher.launch(permissions);
                break;
            }
            case 0: {
                upgradeActivity.finish();
                break;
            }
        }
    }
}

package com.daltafen.guitar_android.page;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.otaplus.ScanResult;
import com.daltafen.guitar_android.otaplus.device.ScanDevice;
import com.daltafen.guitar_android.otaplus.ota.OTAEnd;
import com.daltafen.guitar_android.otaplus.ota.OTAReconnect;
import com.daltafen.guitar_android.otaplus.ota.OTAStart;
import com.daltafen.guitar_android.otaplus.ota.OTAWorking;
import com.jieli.otasdk.data.model.device.DeviceConnection;
import com.jieli.otasdk.data.model.ota.OTAState;

public final class UpgradeStateObserver implements Observer {
    public final int index;
    public final UpgradeActivity activity;

    public UpgradeStateObserver(UpgradeActivity upgradeActivity, int index) {
        this.index = index;
        this.activity = upgradeActivity;
    }

    @Override
    public final void onChanged(Object object) {
        UpgradeActivity upgradeActivity = this.activity;
        switch (this.index) {
            default: {
                OTAState otaState = (OTAState) object;
                if (otaState == null) break;
                if (otaState instanceof OTAStart) {
                    upgradeActivity.binding.tvOtaStatus.setText("OTA \u5df2\u542f\u52a8");
                    upgradeActivity.appendLog("OTA \u542f\u52a8\u6210\u529f\uff0c\u5f00\u59cb\u4f20\u8f93\u56fa\u4ef6...");
                    break;
                }
                if (otaState instanceof OTAWorking) {
                    OTAWorking working = (OTAWorking) otaState;
                    int progress = Math.round(working.getProgress());
                    upgradeActivity.binding.progressOta.setProgress(progress);
                    upgradeActivity.binding.tvLog.setText(progress + "%");
                    upgradeActivity.binding.tvOtaStatus.setText("\u4f20\u8f93\u4e2d (" + progress + "%)");
                    if (progress % 10 != 0) break;
                    upgradeActivity.appendLog("\u8fdb\u5ea6: " + progress + "% (type=" + working.getType() + ")");
                    break;
                }
                if (otaState instanceof OTAReconnect) {
                    OTAReconnect reconnect = (OTAReconnect) otaState;
                    upgradeActivity.binding.tvOtaStatus.setText("\u56de\u8fde\u4e2d...");
                    upgradeActivity.appendLog("OTA \u56de\u8fde\u4e2d\uff0c\u5730\u5740: " + reconnect.getReconnectAddress()
                            + ", \u65b0\u65b9\u5f0f: " + reconnect.isNewWay());
                    break;
                }
                if (!(otaState instanceof OTAEnd)) break;
                OTAEnd end = (OTAEnd) otaState;
                upgradeActivity.upgrading = false;
                if (end.getCode() == 0) {
                    upgradeActivity.binding.progressOta.setProgress(100);
                    upgradeActivity.binding.tvLog.setText("100%");
                    upgradeActivity.binding.tvOtaStatus.setText("\u5347\u7ea7\u6210\u529f \u2713");
                    upgradeActivity.binding.tvOtaStatus.setTextColor(Color.parseColor("#4EC9B0"));
                    upgradeActivity.appendLog("========== OTA \u5347\u7ea7\u6210\u529f ==========");
                } else {
                    upgradeActivity.binding.tvOtaStatus.setText("\u5347\u7ea7\u5931\u8d25");
                    upgradeActivity.binding.tvOtaStatus.setTextColor(Color.parseColor("#FF6B6B"));
                    upgradeActivity.appendLog("\u26a0 OTA \u5931\u8d25 - code: " + end.getCode() + ", msg: " + end.getMessage());
                }
                upgradeActivity.binding.btnStartOta.setText("\u5f00\u59cb\u5347\u7ea7");
                if (upgradeActivity.otaViewModel.isConnected()) {
                    upgradeActivity.binding.btnStartOta.setEnabled(true);
                    break;
                }
                upgradeActivity.binding.btnScanConnect.setEnabled(true);
                upgradeActivity.binding.btnScanConnect.setText("\u626b\u63cf\u8fde\u63a5");
                upgradeActivity.onDeviceDisconnected();
                break;
            }
            case 2: {
                DeviceConnection deviceConnection = (DeviceConnection) object;
                if (deviceConnection == null) break;
                int state = deviceConnection.getState();
                if (state == 1) {
                    upgradeActivity.appendLog("OTA \u901a\u9053\u8fde\u63a5\u6210\u529f");
                } else if ((state == 0 || state == 2) && upgradeActivity.upgrading) {
                    upgradeActivity.appendLog("OTA \u901a\u9053\u65ad\u5f00\uff0c\u7b49\u5f85\u56de\u8fde...");
                }
                break;
            }
            case 1: {
                DeviceConnection deviceConnection = (DeviceConnection) object;
                if (deviceConnection == null || deviceConnection.getDevice() == null) break;
                int state = deviceConnection.getState();
                BluetoothDevice device = deviceConnection.getDevice();
                switch (state) {
                    default: {
                        break;
                    }
                    case 3: {
                        upgradeActivity.setStatus("\u8fde\u63a5\u4e2d...", "#FFA500");
                        upgradeActivity.appendLog("\u6b63\u5728\u8fde\u63a5\u8bbe\u5907...");
                        break;
                    }
                    case 0:
                    case 2: {
                        if (upgradeActivity.upgrading) break;
                        upgradeActivity.onDeviceDisconnected();
                        break;
                    }
                    case 1: {
                        upgradeActivity.setStatus("\u5df2\u8fde\u63a5", "#4EC9B0");
                        upgradeActivity.binding.tvDeviceMac.setText("MAC: " + device.getAddress());
                        upgradeActivity.binding.btnScanConnect.setText("\u5df2\u8fde\u63a5");
                        upgradeActivity.binding.btnScanConnect.setEnabled(false);
                        upgradeActivity.binding.btnStartOta.setEnabled(true);
                        String name = device.getName() != null ? device.getName() : "Unknown";
                        upgradeActivity.appendLog("\u2713 \u8bbe\u5907\u5df2\u8fde\u63a5: " + name + " [" + device.getAddress() + "]");
                        upgradeActivity.mainHandler.postDelayed(new UpgradeTaskRunnable(upgradeActivity, 1), 1500L);
                        break;
                    }
                }
                break;
            }
            case 0: {
                ScanResult scanResult = (ScanResult) object;
                if (scanResult == null) break;
                if (scanResult.getState() == 0) {
                    upgradeActivity.binding.btnScanConnect.setText("\u626b\u63cf\u8fde\u63a5");
                    upgradeActivity.appendLog("\u626b\u63cf\u7ed3\u675f");
                } else if (scanResult.getState() == 1) {
                    upgradeActivity.binding.btnScanConnect.setText("\u505c\u6b62\u626b\u63cf");
                } else if (scanResult.getState() == 2 && scanResult.getDevice() != null) {
                    ScanDevice scanDevice = scanResult.getDevice();
                    BluetoothDevice device = scanDevice.getDevice();
                    String name = device.getName();
                    if (name != null && name.contains("happy soulmate N1")) {
                        upgradeActivity.appendLog("\u53d1\u73b0\u76ee\u6807\u8bbe\u5907: " + name + " [" + device.getAddress()
                                + "] RSSI=" + scanDevice.getRssi());
                        upgradeActivity.binding.tvDeviceMac.setText("MAC: " + device.getAddress());
                        upgradeActivity.connectViewModel.stopScan();
                        upgradeActivity.appendLog("\u81ea\u52a8\u8fde\u63a5\u8bbe\u5907...");
                        upgradeActivity.setStatus("\u8fde\u63a5\u4e2d...", "#FFA500");
                        upgradeActivity.connectViewModel.connectBtDevice(device);
                    }
                }
                break;
            }
        }
    }
}

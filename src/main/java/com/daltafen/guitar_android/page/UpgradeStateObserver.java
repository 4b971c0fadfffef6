/*
 * Observer for the upgrade page's LiveData streams, with index choosing the stream: 0 scan
 * results, 1 device connection, 2 OTA channel connection and any other value OTA state. Each
 * branch updates the views and log of the shared UpgradeActivity and reads or clears its upgrading
 * flag, which ties the connection branches to the OTA state branch. Null payloads are ignored in
 * every branch.
 */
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
        switch (this.index) {
            default: {
                OTAState otaState = (OTAState) object;
                // The state is tested in the order start, working, reconnect, end. Any other
                // OTAState subtype falls through with no effect.
                if (otaState == null) break;
                if (otaState instanceof OTAStart) {
                    activity.binding.tvOtaStatus.setText("OTA \u5df2\u542f\u52a8");
                    activity.appendLog("OTA \u542f\u52a8\u6210\u529f\uff0c\u5f00\u59cb\u4f20\u8f93\u56fa\u4ef6...");
                    break;
                }
                if (otaState instanceof OTAWorking) {
                    OTAWorking working = (OTAWorking) otaState;
                    // Math.round turns 42.5 into 43, and 43 updates the bar and text but writes no
                    // log line, because only multiples of 10 reach the log.
                    int progress = Math.round(working.getProgress());
                    activity.binding.progressOta.setProgress(progress);
                    activity.binding.tvLog.setText(progress + "%");
                    activity.binding.tvOtaStatus.setText("\u4f20\u8f93\u4e2d (" + progress + "%)");
                    if (progress % 10 != 0) break;
                    activity.appendLog("\u8fdb\u5ea6: " + progress + "% (type=" + working.getType() + ")");
                    break;
                }
                if (otaState instanceof OTAReconnect) {
                    OTAReconnect reconnect = (OTAReconnect) otaState;
                    activity.binding.tvOtaStatus.setText("\u56de\u8fde\u4e2d...");
                    activity.appendLog("OTA \u56de\u8fde\u4e2d\uff0c\u5730\u5740: " + reconnect.getReconnectAddress()
                            + ", \u65b0\u65b9\u5f0f: " + reconnect.isNewWay());
                    break;
                }
                if (!(otaState instanceof OTAEnd)) break;
                OTAEnd end = (OTAEnd) otaState;
                // upgrading is cleared on any end, success or failure, so later disconnect events
                // reset the page again. Code 0 counts as success and sets the bar to 100, and
                // other codes show the failure color with the code and message.
                activity.upgrading = false;
                if (end.getCode() == 0) {
                    activity.binding.progressOta.setProgress(100);
                    activity.binding.tvLog.setText("100%");
                    activity.binding.tvOtaStatus.setText("\u5347\u7ea7\u6210\u529f \u2713");
                    activity.binding.tvOtaStatus.setTextColor(Color.parseColor("#4EC9B0"));
                    activity.appendLog("========== OTA \u5347\u7ea7\u6210\u529f ==========");
                } else {
                    activity.binding.tvOtaStatus.setText("\u5347\u7ea7\u5931\u8d25");
                    activity.binding.tvOtaStatus.setTextColor(Color.parseColor("#FF6B6B"));
                    activity.appendLog("\u26a0 OTA \u5931\u8d25 - code: " + end.getCode() + ", msg: " + end.getMessage());
                }
                activity.binding.btnStartOta.setText("\u5f00\u59cb\u5347\u7ea7");
                // If the OTA link is still up, the start button is re-enabled. Otherwise the scan
                // button is restored and onDeviceDisconnected returns the page to idle.
                if (activity.otaViewModel.isConnected()) {
                    activity.binding.btnStartOta.setEnabled(true);
                    break;
                }
                activity.binding.btnScanConnect.setEnabled(true);
                activity.binding.btnScanConnect.setText("\u626b\u63cf\u8fde\u63a5");
                activity.onDeviceDisconnected();
                break;
            }
            case 2: {
                DeviceConnection deviceConnection = (DeviceConnection) object;
                if (deviceConnection == null) break;
                int state = deviceConnection.getState();
                if (state == 1) {
                    activity.appendLog("OTA \u901a\u9053\u8fde\u63a5\u6210\u529f");
                } else if ((state == 0 || state == 2) && activity.upgrading) {
                    activity.appendLog("OTA \u901a\u9053\u65ad\u5f00\uff0c\u7b49\u5f85\u56de\u8fde...");
                }
                break;
            }
            case 1: {
                DeviceConnection deviceConnection = (DeviceConnection) object;
                // Events without a device are dropped before the switch, which maps 3 to
                // connecting, 0 and 2 to disconnect and 1 to connected, and ignores other values.
                if (deviceConnection == null || deviceConnection.getDevice() == null) break;
                int state = deviceConnection.getState();
                BluetoothDevice device = deviceConnection.getDevice();
                switch (state) {
                    default: {
                        break;
                    }
                    case 3: {
                        activity.setStatus("\u8fde\u63a5\u4e2d...", "#FFA500");
                        activity.appendLog("\u6b63\u5728\u8fde\u63a5\u8bbe\u5907...");
                        break;
                    }
                    case 0:
                    case 2: {
                        // While upgrading, a disconnect leaves the page untouched, so the screen
                        // keeps its progress through the reconnect.
                        if (activity.upgrading) break;
                        activity.onDeviceDisconnected();
                        break;
                    }
                    case 1: {
                        activity.setStatus("\u5df2\u8fde\u63a5", "#4EC9B0");
                        activity.binding.tvDeviceMac.setText("MAC: " + device.getAddress());
                        activity.binding.btnScanConnect.setText("\u5df2\u8fde\u63a5");
                        activity.binding.btnScanConnect.setEnabled(false);
                        activity.binding.btnStartOta.setEnabled(true);
                        String name = device.getName() != null ? device.getName() : "Unknown";
                        activity.appendLog("\u2713 \u8bbe\u5907\u5df2\u8fde\u63a5: " + name + " [" + device.getAddress() + "]");
                        // Index 1 takes UpgradeTaskRunnable's default branch, which reads the
                        // device info 1500 ms after the connect event.
                        activity.mainHandler.postDelayed(new UpgradeTaskRunnable(activity, 1), 1500L);
                        break;
                    }
                }
                break;
            }
            case 0: {
                ScanResult scanResult = (ScanResult) object;
                if (scanResult == null) break;
                // Scan state 0 restores the button label and logs the end, 1 sets the stop label,
                // and 2 with a device may start a connection.
                if (scanResult.getState() == 0) {
                    activity.binding.btnScanConnect.setText("\u626b\u63cf\u8fde\u63a5");
                    activity.appendLog("\u626b\u63cf\u7ed3\u675f");
                } else if (scanResult.getState() == 1) {
                    activity.binding.btnScanConnect.setText("\u505c\u6b62\u626b\u63cf");
                } else if (scanResult.getState() == 2 && scanResult.getDevice() != null) {
                    ScanDevice scanDevice = scanResult.getDevice();
                    BluetoothDevice device = scanDevice.getDevice();
                    String name = device.getName();
                    // Only a device whose name contains the fixed substring is taken. A match
                    // stops scanning, marks the status as connecting and connects, while unmatched
                    // or unnamed devices leave the scan running.
                    if (name != null && name.contains("happy soulmate N1")) {
                        activity.appendLog("\u53d1\u73b0\u76ee\u6807\u8bbe\u5907: " + name + " [" + device.getAddress()
                                + "] RSSI=" + scanDevice.getRssi());
                        activity.binding.tvDeviceMac.setText("MAC: " + device.getAddress());
                        activity.connectViewModel.stopScan();
                        activity.appendLog("\u81ea\u52a8\u8fde\u63a5\u8bbe\u5907...");
                        activity.setStatus("\u8fde\u63a5\u4e2d...", "#FFA500");
                        activity.connectViewModel.connectBtDevice(device);
                    }
                }
                break;
            }
        }
    }
}

/*
 * Drives a firmware upgrade page: it copies a bundled firmware file out of the app assets, scans
 * for a Bluetooth device whose name contains a fixed substring and connects to it, then hands the
 * file to OTAViewModel and shows its progress. loadData creates the two view models and wires the
 * buttons. bindListeners then observes scan results, device connection, OTA channel connection and
 * OTA state, so it needs loadData to have run first. The upgrading flag is shared by the start
 * button and the observers and stops disconnects during an upgrade from resetting the page.
 */
package com.daltafen.guitar_android.page;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityUpgradeBinding;
import com.daltafen.guitar_android.otaplus.ConnectViewModel;
import com.daltafen.guitar_android.otaplus.OTAViewModel;
import com.daltafen.guitar_android.otaplus.device.ScanDevice;
import com.daltafen.guitar_android.otaplus.ota.OTAEnd;
import com.daltafen.guitar_android.otaplus.ota.OTAReconnect;
import com.daltafen.guitar_android.otaplus.ota.OTAStart;
import com.daltafen.guitar_android.otaplus.ota.OTAWorking;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 固件升级页面（集成 JL OTA SDK）
 * <p>
 * 流程：app assets 复制固件 → 扫描连接设备 → 发起 OTA 升级
 */
public class UpgradeActivity extends NetworkActivity<ActivityUpgradeBinding> {

    private static final String TAG = "UpgradeActivity";
    public static final int BASE_FLAG = 0;

    public ConnectViewModel connectViewModel;
    public OTAViewModel otaViewModel;

    /**
     * Bound to the main looper, so delayed work and log posts always run on the UI thread,
     * whichever thread queues them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 固件文件路径（从 assets 复制到应用文件目录）
    public String firmwarePath;

    // OTA 升级进行中标识
    public boolean upgrading = false;

    // 权限请求 Launcher
    public ActivityResultLauncher<String[]> permissionLauncher;

    @Override
    public final void loadData() {
        // Both view models are scoped to this activity and must exist before bindListeners
        // subscribes to them. The registerForActivityResult call below must also run during
        // creation, before the activity is started, as AndroidX requires.
        connectViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);
        otaViewModel = new ViewModelProvider(this).get(OTAViewModel.class);

        // 注册权限请求回调
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // Scanning starts only when every requested permission is granted, and one
                    // denial just logs the refusal. An empty result map leaves allGranted true.
                    boolean allGranted = true;
                    for (Boolean value : result.values()) {
                        if (!value) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted) {
                        appendLog("权限已授予，开始扫描...");
                        connectViewModel.startScan();
                    } else {
                        appendLog("权限被拒绝，无法扫描设备");
                    }
                });

        // 复制固件文件到应用文件目录
        firmwarePath = copyFirmwareFromAssets();
        // A null path means the copy failed. The start button then refuses to upgrade instead of
        // passing a missing file on.
        if (firmwarePath != null) {
            File firmwareFile = new File(firmwarePath);
            appendLog("固件文件就绪: " + firmwareFile.getName() + " (" + firmwareFile.length() + " bytes)");
        } else {
            appendLog("⚠ 固件文件复制失败！");
        }

        // 设置返回按钮
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // 扫描连接按钮
        binding.btnScanConnect.setOnClickListener(v -> {
            // One button toggles: while scanning it stops the scan, otherwise it requests
            // permissions and the launcher callback starts the scan.
            if (connectViewModel.isScanning()) {
                connectViewModel.stopScan();
                binding.btnScanConnect.setText("扫描连接");
                appendLog("停止扫描");
            } else if (Build.VERSION.SDK_INT >= 31) {
                permissionLauncher.launch(new String[]{"android.permission.BLUETOOTH_SCAN",
                        "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"});
            } else {
                permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"});
            }
        });

        // 开始升级按钮
        binding.btnStartOta.setOnClickListener(v -> {
            // The guards run in order: firmware present, OTA link connected and no OTA already
            // running. Any failure only logs and returns, leaving the UI unchanged.
            if (firmwarePath == null) {
                appendLog("⚠ 固件文件不存在，无法升级");
                return;
            }
            if (!otaViewModel.isConnected()) {
                appendLog("⚠ 设备未连接，无法升级");
                return;
            }
            if (otaViewModel.isOTA()) {
                appendLog("⚠ OTA 正在进行中");
                return;
            }

            // The flag is raised before startOTA, so disconnect events during the transfer are not
            // treated as a lost device. It is cleared only when an OTAEnd arrives.
            upgrading = true;
            binding.btnStartOta.setEnabled(false);
            binding.btnStartOta.setText("升级中...");
            binding.progressOta.setProgress(0);
            binding.tvLog.setText("0%");
            binding.tvOtaStatus.setText("正在升级...");
            appendLog("========== 开始 OTA 升级 ==========");
            appendLog("固件文件: " + firmwarePath);
            appendLog("校验码: 1e4f-45ef351b");

            otaViewModel.startOTA(firmwarePath);
        });
    }

    @Override
    public final void bindListeners() {
        // 扫描结果
        connectViewModel.getScanResultMLD().observe(this, scanResult -> {
            // State 1 switches the button to its stop label, 0 restores it and logs the end of the
            // scan, and 2 carries a found device.
            if (scanResult == null) return;
            if (scanResult.getState() == 1) {
                binding.btnScanConnect.setText("停止扫描");
            } else if (scanResult.getState() == 0) {
                binding.btnScanConnect.setText("扫描连接");
                appendLog("扫描结束");
            } else if (scanResult.getState() == 2) {
                if (scanResult.getDevice() != null) {
                    ScanDevice device = scanResult.getDevice();
                    BluetoothDevice bluetoothDevice = device.getDevice();
                    // A device with no name or without the fixed substring is skipped, and the
                    // scan keeps running until a matching device appears.
                    String deviceName = bluetoothDevice.getName();
                    // 只自动连接名称包含 "happy soulmate N1" 的设备
                    if (deviceName == null || !deviceName.contains("happy soulmate N1")) return;
                    appendLog("发现目标设备: " + deviceName + " [" + bluetoothDevice.getAddress() + "] RSSI=" + device.getRssi());
                    binding.tvDeviceMac.setText("MAC: " + bluetoothDevice.getAddress());
                    // 自动停止扫描并连接
                    connectViewModel.stopScan();
                    appendLog("自动连接设备...");
                    setStatus("连接中...", "#FFA500");
                    connectViewModel.connectBtDevice(bluetoothDevice);
                }
            }
        });

        // 设备连接状态
        connectViewModel.getDeviceConnectionMLD().observe(this, deviceConnection -> {
            // Events without a device are ignored. State 1 is connected, 0 and 2 are disconnects,
            // 3 is connecting, and any other value changes nothing.
            if (deviceConnection == null || deviceConnection.getDevice() == null) return;
            int state = deviceConnection.getState();
            BluetoothDevice device = deviceConnection.getDevice();

            switch (state) {
                case 1:
                    setStatus("已连接", "#4EC9B0");
                    binding.tvDeviceMac.setText("MAC: " + device.getAddress());
                    binding.btnScanConnect.setText("已连接");
                    binding.btnScanConnect.setEnabled(false);
                    // 连接成功后启用 OTA 按钮
                    binding.btnStartOta.setEnabled(true);
                    String name = device.getName() != null ? device.getName() : "Unknown";
                    appendLog("✓ 设备已连接: " + name + " [" + device.getAddress() + "]");

                    // 延迟获取设备信息
                    mainHandler.postDelayed(() -> {
                        // Device info is read 1500 ms after the connect event. An exception from
                        // the view model is logged instead of thrown, and a null response leaves
                        // the info view hidden.
                        try {
                            TargetInfoResponse targetInfo = otaViewModel.getDeviceInfo();
                            if (targetInfo != null) {
                                String deviceInfo = targetInfo.toString();
                                binding.tvDeviceInfo.setText(deviceInfo);
                                binding.tvDeviceInfo.setVisibility(View.VISIBLE);
                                appendLog("设备信息: " + deviceInfo);
                            }
                        } catch (Exception e) {
                            appendLog("获取设备信息失败: " + e.getMessage());
                        }
                    }, 1500);
                    break;
                case 0:
                case 2:
                    // Disconnects are ignored while upgrading is true, so the page keeps its
                    // progress while OTA reconnects the device.
                    if (!upgrading) {
                        onDeviceDisconnected();
                    }
                    break;
                case 3:
                    setStatus("连接中...", "#FFA500");
                    appendLog("正在连接设备...");
                    break;
            }
        });

        // OTA 通道连接状态
        otaViewModel.getOtaConnectionMLD().observe(this, deviceConnection -> {
            if (deviceConnection == null) return;
            if (deviceConnection.getState() == 1) {
                appendLog("OTA 通道连接成功");
            } else if ((deviceConnection.getState() == 0
                    || deviceConnection.getState() == 2)
                    && upgrading) {
                appendLog("OTA 通道断开，等待回连...");
            }
        });

        // OTA 升级状态 —— 核心回调
        otaViewModel.getOtaStateMLD().observe(this, otaState -> {
            if (otaState == null) return;

            if (otaState instanceof OTAStart) {
                // 升级开始
                binding.tvOtaStatus.setText("OTA 已启动");
                appendLog("OTA 启动成功，开始传输固件...");

            } else if (otaState instanceof OTAWorking) {
                // 升级进度
                OTAWorking working = (OTAWorking) otaState;
                // Progress is rounded to a whole percent, so 37.6 becomes 38. Only multiples of 10
                // are logged: 38 updates the bar silently while 40 writes a line, and repeated
                // events at 40 log again.
                int progress = Math.round(working.getProgress());
                binding.progressOta.setProgress(progress);
                binding.tvLog.setText(progress + "%");
                binding.tvOtaStatus.setText("传输中 (" + progress + "%)");
                if (progress % 10 == 0) {
                    appendLog("进度: " + progress + "% (type=" + working.getType() + ")");
                }

            } else if (otaState instanceof OTAReconnect) {
                // 回连
                OTAReconnect reconnect = (OTAReconnect) otaState;
                binding.tvOtaStatus.setText("回连中...");
                appendLog("OTA 回连中，地址: " + reconnect.getReconnectAddress()
                        + ", 新方式: " + reconnect.isNewWay());

            } else if (otaState instanceof OTAEnd) {
                // 升级结束
                OTAEnd end = (OTAEnd) otaState;
                // Clearing upgrading first lets later disconnect events reset the page. Code 0 is
                // success and sets the bar to 100, and any other code shows the failure with its
                // code and message.
                upgrading = false;
                if (end.getCode() == 0) {
                    binding.progressOta.setProgress(100);
                    binding.tvLog.setText("100%");
                    binding.tvOtaStatus.setText("升级成功 ✓");
                    binding.tvOtaStatus.setTextColor(Color.parseColor("#4EC9B0"));
                    appendLog("========== OTA 升级成功 ==========");
                } else {
                    binding.tvOtaStatus.setText("升级失败");
                    binding.tvOtaStatus.setTextColor(Color.parseColor("#FF6B6B"));
                    appendLog("⚠ OTA 失败 - code: " + end.getCode() + ", msg: " + end.getMessage());
                }
                // 恢复按钮
                binding.btnStartOta.setText("开始升级");
                // OTA 未连接时恢复扫描连接
                if (otaViewModel.isConnected()) {
                    binding.btnStartOta.setEnabled(true);
                } else {
                    // With no OTA link, the scan button is re-enabled and onDeviceDisconnected
                    // resets the status, disables the start button and hides the device info.
                    binding.btnScanConnect.setEnabled(true);
                    binding.btnScanConnect.setText("扫描连接");
                    onDeviceDisconnected();
                }
            }
        });
    }

    /**
     * 从 assets 目录复制固件文件到应用文件目录
     */
    private String copyFirmwareFromAssets() {
        // The firmware is copied to a fixed name in the app files directory on every load,
        // overwriting any earlier copy. The loop stops when read returns a count that is not
        // positive, which is -1 at end of stream. Any IOException from opening, reading or writing
        // is logged and returns null, and try-with-resources closes both streams either way.
        String path = getFilesDir() + "/update.ufw";
        File target = new File(path);
        try (InputStream is = getAssets().open("update.ufw");
             FileOutputStream fos = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        } catch (IOException e) {
            Log.e(TAG, "复制固件文件失败", e);
            return null;
        }
        return path;
    }

    /**
     * 追加日志到 Logcat，并投递到主线程
     */
    public final void appendLog(String message) {
        // A new formatter is built on each call, giving lines such as "[14:03:07] message". The
        // line goes to Logcat at once, then a runnable built from this activity and the line is
        // posted to mainHandler, so posts run on the main looper in call order.
        String timestamp = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        String logLine = "[" + timestamp + "] " + message;
        Log.d(TAG, logLine);
        mainHandler.post(new androidx.camera.core.impl.utils.b_2(16, this, logLine));
    }

    /**
     * 设备断开
     */
    public final void onDeviceDisconnected() {
        // Returns the page to idle: disconnected status, scan enabled, start disabled and device
        // info hidden. It runs on a disconnect outside an upgrade and after an OTA ends with no
        // link.
        setStatus("未连接", "#FF6B6B");
        binding.btnScanConnect.setText("扫描连接");
        binding.btnScanConnect.setEnabled(true);
        binding.btnStartOta.setEnabled(false);
        binding.tvDeviceInfo.setVisibility(View.GONE);
        appendLog("设备已断开");
    }

    public final void setStatus(String text, String color) {
        binding.tvConnectionStatus.setText(text);
        // The color must be a string Color.parseColor accepts, such as #RRGGBB. An unknown format
        // throws IllegalArgumentException.
        binding.tvConnectionStatus.setTextColor(android.graphics.Color.parseColor(color));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A scan still running when the page is destroyed is stopped so it does not outlive the
        // activity.
        if (connectViewModel.isScanning()) {
            connectViewModel.stopScan();
        }
    }
}

/*
 * Scans for Bluetooth LE devices whose advertisement carries a specific manufacturer payload,
 * lists them, and connects to the one the user taps. onScanResult collects matches into
 * foundDevices. While a scan runs, a 500 ms timer posts DeviceTask on the UI thread to refresh the
 * list. Scanning starts only when shouldScan is set, the activity is resumed, canScan passes and
 * no device is connected; onPause and onDestroy stop it. The shared view model's connection
 * LiveData drive updateConnectionUi, which switches between the connected-device panel and the
 * scan list and can restart scanning. The chosen MAC address is kept in preferences under
 * "cached_device_mac".
 */
package com.daltafen.guitar_android.page.device;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.CSCDeviceAdapter;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.ble.CSCBLEScanCallback;
import com.daltafen.guitar_android.databinding.ActivityScanBinding;
import com.daltafen.guitar_android.model.CSCDevice;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ScanActivity extends CSCBasicActivity<ActivityScanBinding> implements CSCBLEScanCallback, View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    public CSCDeviceAdapter deviceAdapter;
    public final ArrayList<CSCDevice> scanList = new ArrayList<>();
    public final ArrayList<CSCDevice> foundDevices = new ArrayList<>();
    public boolean shouldScan = true;  // 标记是否应该扫描
    public boolean resumed = false;  // 跟踪 Activity 是否已经恢复
    /**
     * Loaded from preferences in registerPermissionLaunchers and read by initViews to decide
     * whether the clear-cache button shows.
     */
    public String cachedMac = "";

    /**
     * Replaced on every new scan and cancelled in stopScan, so at most one refresh timer is
     * referenced at a time.
     */
    public Timer scanTimer; // 扫描期间定时刷新列表的定时器
    public CSCBLECore bleCore;

    // 标记是否已经停止扫描
    public boolean scanStopped = false;
    public boolean connectPending = false;
    public boolean wasConnected = false;

    public SharedBleViewModel viewModel;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clear_cache) {
            // 点击清除缓存，只清除本地 MAC，不做蓝牙操作
            String mac = "";
            SPUtils.getInstance().putString("cached_device_mac", mac);
            cachedMac = mac;
            // mac is always empty here, so this always hides the clear-cache button.
            runOnUiThread(() -> binding.tvClearCache.setVisibility(mac.isEmpty() ? View.GONE : View.VISIBLE));
            showToast(getString(R.string.the_saved_device_has_been_cleared));
        } else if (v.getId() == R.id.tv_disconnect) {
            // 点击断开连接：清除本地 MAC 并断开蓝牙连接
            String mac = "";
            SPUtils.getInstance().putString("cached_device_mac", mac);
            cachedMac = mac;
            runOnUiThread(() -> binding.tvClearCache.setVisibility(mac.isEmpty() ? View.GONE : View.VISIBLE));
            // This does not start scanning itself. The next updateConnectionUi call, for example
            // from the isConnected observer, can start it now that shouldScan is true.
            bleCore.disconnectDevice();
            // Lets scanning start again now that no device is connected.
            shouldScan = true;
        }
    }

    @Override
    public final void initViews() {
        CSCApp app = (CSCApp) getApplication();
        viewModel = app.getSharedBleViewModel();

        // Snapshot taken before the observers are added. It is used only to stop the page from
        // scanning when it opens on an already connected device.
        wasConnected = bleCore.isConnected;

        viewModel.isNotifying.observe(this, (isConnected) -> {
            if (Boolean.TRUE.equals(isConnected)) {
                updateConnectionUi();
            }
        });

        viewModel.deviceName.observe(this, (name) -> {
            if (name != null) {
                updateConnectionUi();
            }
        });

        viewModel.isConnected.observe(this, (isConnected) -> {
            if (isConnected != null) {
                updateConnectionUi();
            }
        });

        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.tvDisconnect.setOnClickListener(this);
        binding.tvClearCache.setOnClickListener(this);
        deviceAdapter = new CSCDeviceAdapter();
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {

            CSCDevice device = deviceAdapter.getItem(position);
            // 保存MAC地址到缓存
            String mac = device.getMacAddress();
            // A tap on a device with no address shows a toast and is otherwise ignored.
            if (mac == null || mac.trim().isEmpty()) {
                showToast(getString(R.string.bluetooth_disconnected));
                return;
            }
            // The MAC is saved before the pending check, so a second tap during a connect attempt
            // still replaces the cached address but does not start another connect.
            SPUtils.getInstance().putString("cached_device_mac", mac);
            cachedMac = mac;

            if (connectPending) {
                return;
            }
            connectPending = true;
            showToast(getString(R.string.prepare_to_connect_the_device));

            // The scan is stopped before connecting, so scanning and connecting do not run
            // together.
            if (bleCore.isScanning) {
                bleCore.stopScan();
            }

            bleCore.connectDevice(device, this);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(deviceAdapter);


        if (wasConnected) {
            shouldScan = false;
        }
        // Called after shouldScan is settled, so a page opened while connected shows the connected
        // panel instead of scanning.
        updateConnectionUi();

        // 初始化缓存显示
        if (!cachedMac.isEmpty()) {
            binding.tvClearCache.setVisibility(View.VISIBLE);
        } else {
            binding.tvClearCache.setVisibility(View.GONE);
        }

        binding.rainBrush.setViewHeightDp(60);
        binding.rainBrush.setShowSweep(false);
    }

    @Override
    public final void registerPermissionLaunchers() {
        // 扫描期间保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bleCore = CSCBLECore.getInstance(CSCApp.appContext);
        // Defaults to an empty string, which initViews treats as no saved device.
        cachedMac = SPUtils.getInstance().preferences.getString("cached_device_mac", "");
        // 权限或系统设置返回后尝试开始扫描
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> startScanIfReady());
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> startScanIfReady());
        // Every launcher's result goes to startScanIfReady, which checks the same conditions as
        // onResume plus the resumed flag.
        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), results -> startScanIfReady());
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> startScanIfReady());
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> startScanIfReady());
    }

    public final void startScanIfReady() {
        // The resumed check keeps result callbacks that arrive before onResume from starting a
        // scan. onResume then starts it itself.
        if (shouldScan && resumed && canScan() && !bleCore.isConnected) {
            startScan();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set before the check below and before any later updateConnectionUi, both of which need
        // it.
        resumed = true;  // 设置标志，表示 Activity 已经恢复

        // onResume 时，如果是未连接状态且应该扫描，启动扫描
        if (shouldScan && canScan() && !bleCore.isConnected) {
            startScan();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared before stopScan, so observer callbacks that fire while paused cannot start a new
        // scan.
        resumed = false;  // Activity 暂停时设置为 false
        // 如果扫描没有开始，stopScan 会检测到并跳过
        stopScan();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopScan();
        // Cleared after stopScan, so later callbacks reaching startScanIfReady or
        // updateConnectionUi do nothing.
        shouldScan = false;  // Activity 销毁时，不再应该扫描
    }


    @Override
    public final void onScanResult(ScanResult scanResult) {
        ScanRecord scanRecord = scanResult.getScanRecord();
        if (scanRecord != null) {
            // 通过manufacturer data过滤
            byte[] manufacturerSpecificData = scanRecord.getManufacturerSpecificData(24951);
            if (manufacturerSpecificData != null) {
                String deviceName = new String(manufacturerSpecificData, StandardCharsets.UTF_8);
                if ("nsnnGT01".equals(deviceName)) {
                    CSCDevice device = new CSCDevice(scanResult);
                    // Every matching advertisement adds a new entry, so one device can be added
                    // many times before the timer merges the list.
                    foundDevices.add(device);
                }
            }
        }
    }

    public final void startScan() {
        // 启动扫描动画
        if (binding.rainBrush.animator == null)
            binding.rainBrush.setupAnimator();
        // The animation starts even when a scan is already running. In that case it is the only
        // thing this method does.
        if (!binding.rainBrush.running) {
            binding.rainBrush.running = true;
            binding.rainBrush.animator.start();
        }
        if (!bleCore.isScanning) {
            // 开始扫描，清空列表
            scanList.clear();
            foundDevices.clear();
            scanStopped = false; // 重置停止标志，允许重新停止
            bleCore.startScan();
            // Lists are cleared before the scan starts, so results from the new scan are not
            // wiped.
            bleCore.setBLEScanCallback(this);

            // A copy is submitted, so later changes to scanList do not change the adapter's list
            // in place.
            deviceAdapter.submitList(new ArrayList<>(scanList));

            if (!isFinishing() && !isDestroyed()) {
                runOnUiThread(() -> binding.layScanningEmpty.setVisibility(View.VISIBLE));
            }
            if (scanTimer != null) {
                scanTimer.cancel();
            }
            // Any earlier timer is cancelled first so two refresh loops never run at once.
            scanTimer = new Timer();

            // 每500毫秒把新发现的设备刷新到列表
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Merges foundDevices into scanList and connects the cached device when found.
                    runOnUiThread(new DeviceTask(ScanActivity.this, 1));
                }
            };
            if (scanTimer != null) {
                // The first run is immediate and then repeats every 500 ms until stopScan cancels
                // the timer.
                scanTimer.schedule(timerTask, 0, 500); // 每500毫秒执行一次
            }
        }
    }

    public final void stopScan() {

        // The animation is reset only when a scan is running, so calling this with no active scan
        // only clears the timer and hides the empty view.
        if (bleCore.isScanning) {
            binding.rainBrush.reset(); // 停止动画
            bleCore.stopScan();
        }
        // 清理定时器
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        if (!isFinishing() && !isDestroyed()) {
            if (!isFinishing() && !isDestroyed()) {
                // Skipped while finishing or destroyed, so onDestroy does not touch views that are
                // being torn down.
                runOnUiThread(() -> binding.layScanningEmpty.setVisibility(View.GONE));
            }
        }
    }

    public final boolean canScan() {
        // Android 12+ 需要 BLUETOOTH_SCAN 和 BLUETOOTH_CONNECT 运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean hasConnect = hasPermission(Manifest.permission.BLUETOOTH_CONNECT);
            boolean hasScan = hasPermission(Manifest.permission.BLUETOOTH_SCAN);
            if (!hasConnect || !hasScan) {
                return false;
            }
        }

        // 支持 Android 12 以下，或者 Android 12+ 已获得权限的情况
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        // Stays false when the system returns no BluetoothManager or no adapter, so scanning is
        // refused.
        boolean adapter = false;
        if (bluetoothManager != null) {
            BluetoothAdapter adapter2 = bluetoothManager.getAdapter();
            if (adapter2 != null) {
                adapter = adapter2.isEnabled();
            } else {
                adapter = false;
            }
        }
        boolean fineLocationPermission = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean locationEnabled = isLocationEnabled();

        // Fine location permission and system location are required on every API level, on top of
        // the adapter being enabled.
        return adapter && fineLocationPermission && locationEnabled;
    }


    public final void updateConnectionUi() {
        if (!bleCore.isConnected) {
            binding.layConnectedDevice.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // Only the disconnected branch can start a scan. startScan does nothing more than the
            // animation when a scan is already running.
            if (resumed && canScan() && shouldScan) {
                startScan();
            }
            return;
        }

        CSCDevice device = bleCore.getDevice();
        // The name view keeps its previous text when the device or its real name is missing.
        if (device != null && device.getRealName() != null) {
            binding.tvConnectedDeviceName.setText(device.getRealName());
        }

        binding.layConnectedDevice.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.layScanningEmpty.setVisibility(View.GONE);
    }
}

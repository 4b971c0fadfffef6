/*
 * Holds the state and step methods of the firmware upgrade dialog, which its listeners share.
 * UpgradeClickListener downloads the firmware through FirmwareDownloadListener when no file path
 * is set; otherwise it calls connectAndUpgrade. Download callbacks move to the UI thread to show
 * progress, offer a retry on error, or store the file path and continue with connectAndUpgrade.
 * connectAndUpgrade connects the OTA SDK when needed and waits for a connected state. startUpgrade
 * then switches to the progress layout and starts OTA with the file, and UpgradeStateObserver
 * renders the OTA states.
 */
package com.daltafen.guitar_android.view.dialog;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.model.LastFirmwareResponse;
import com.daltafen.guitar_android.otaplus.OTAViewModel;
import com.daltafen.guitar_android.page.fragment.ScanResultCallback;
import com.daltafen.guitar_android.utils.FileDownloader;

import java.io.File;

public class FirmwareUpgradeDialog {
    public final AppCompatActivity activity;
    public ScanResultCallback upgradeListener;
    public LastFirmwareResponse.DataBean firmwareData;
    public AlertDialog alertDialog;
    public OTAViewModel otaViewModel;
    /**
     * Absolute path of the firmware file; null means it still has to be downloaded.
     */
    public String firmwareFile;
    public TextView tvVersionInfo, tvStartUpgrade, tvTitle, tvLater;
    public TextView tvDescription;
    public LinearLayout layButtons, layProgress;
    public ProgressBar progressBar;
    public TextView tvUpgradeTip, tvStatus;
    public LinearLayout laySuccessIcon;
    /**
     * True from the start of a download or upgrade until it ends, fails or is cancelled; the back
     * key reads it to decide whether to ask first.
     */
    public boolean upgrading = false;

    public FirmwareUpgradeDialog(AppCompatActivity activity) {
        this.activity = activity;
    }


    public interface OnUpgradeListener {
    }

    public final void dismissDialog() {
        // Does nothing when no dialog is showing; the reference is then cleared.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public final void startUpgrade() {
        layButtons.setVisibility(View.GONE);
        tvDescription.setVisibility(View.GONE);
        layProgress.setVisibility(View.VISIBLE);
        // Progress and title start at 0% before OTA begins; UpgradeStateObserver updates them as
        // states arrive.
        progressBar.setProgress(0);
        tvStatus.setVisibility(View.VISIBLE);
        tvUpgradeTip.setVisibility(View.VISIBLE);
        tvStatus.setText(R.string.upgrading);
        tvTitle.setText(activity.getString(R.string.upgrading_with_progress, "0%"));
        // firmwareFile must be set by now, either given up front or filled in by the download
        // listener.
        otaViewModel.startOTA(firmwareFile);
    }

    /**
     * 确保设备连接后再启动升级
     */
    public final void connectAndUpgrade() {
        // 检查 SDK 是否连接
        if (!otaViewModel.isConnected()) {
            // SDK 未连接，需要先连接
            // 获取主设备连接的蓝牙设备
            layButtons.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("正在建立 OTA 通道...");
            tvStatus.setTextColor(activity.getResources().getColor(R.color.gray_71, null));

            CSCBLECore bleCore = CSCBLECore.getInstance(CSCApp.appContext);
            // Needs the app's BLE core to report both a connection and a device.
            if (bleCore.isConnected && bleCore.getDevice() != null) {
                // The OTA SDK connects to the Bluetooth device the BLE core already holds. An
                // observer tied to the activity lifecycle then calls startUpgrade when the
                // connection reports state 1.
                BluetoothDevice device = bleCore.getDevice().getDevice();
                // 通过 OTA SDK 连接设备
                otaViewModel.connectBtDevice(device);
                // 监听连接状态，连接成功后自动开始升级
                otaViewModel.getOtaConnectionMLD().observe(activity, new UpgradeStateObserver(this, 0));
                return;
            }

            // 设备未连接
            tvStatus.setText("设备未连接，请重新连接后再试");
            tvStatus.setTextColor(activity.getResources().getColor(android.R.color.holo_red_light, null));
            // Without a connected device, the buttons come back and upgrading is reset so the user
            // can try again.
            layButtons.setVisibility(View.VISIBLE);
            upgrading = false;
        } else {
            // SDK 已连接，直接开始升级
            if (!otaViewModel.isOTA()) {
                // Only reached when no OTA session is already running, so a repeat call does not
                // restart it.
                startUpgrade();
            }
        }
    }

    /**
     * Each callback posts a runnable to the activity's UI thread before any view is touched.
     */
    static class FirmwareDownloadListener implements FileDownloader.DownloadListener {
        public final FirmwareUpgradeDialog dialog;

        public FirmwareDownloadListener(FirmwareUpgradeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onDownloadComplete(File file) {
            String absolutePath = file.getAbsolutePath();
            // Stored first, so connectAndUpgrade and startUpgrade find the path.
            dialog.firmwareFile = absolutePath;
            dialog.activity.runOnUiThread(new UpgradeRunnable(this, 0));
        }

        @Override
        public final void onProgress(int progress) {
            dialog.activity.runOnUiThread(new ProgressRunnable(this, progress));
        }

        @Override
        public final void onError(Exception e) {
            dialog.activity.runOnUiThread(new UpgradeRunnable(this, 1));
        }
    }
}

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

public class FirmwareUpgradeDialog {
    public final AppCompatActivity activity;
    public ScanResultCallback fragment;
    public LastFirmwareResponse.DataBean firmwareInfo;
    public AlertDialog dialog;
    public OTAViewModel otaViewModel;
    public String firmwarePath;
    public TextView versionText, actionText, titleText, subtitleText;
    public TextView hintLayout;
    public LinearLayout downloadLayout, progressLayout;
    public ProgressBar progressBar;
    public TextView rebootText, statusText;
    public LinearLayout successLayout;
    public boolean upgrading = false;

    public FirmwareUpgradeDialog(AppCompatActivity activity) {
        this.activity = activity;
    }


    public interface OnUpgradeListener {
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public final void startUpgrade() {
        downloadLayout.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        statusText.setVisibility(View.VISIBLE);
        rebootText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.upgrading);
        titleText.setText(activity.getString(R.string.upgrading_with_progress, "0%"));
        otaViewModel.startOTA(firmwarePath);
    }

    /**
     * 确保设备连接后再启动升级
     */
    public final void connectAndUpgrade() {
        // 检查 SDK 是否连接
        if (!otaViewModel.isConnected()) {
            // SDK 未连接，需要先连接
            // 获取主设备连接的蓝牙设备
            downloadLayout.setVisibility(View.GONE);
            hintLayout.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("正在建立 OTA 通道...");
            statusText.setTextColor(activity.getResources().getColor(R.color.gray_71, null));

            CSCBLECore bleCore = CSCBLECore.getInstance(CSCApp.appContext);
            if (bleCore.isConnected && bleCore.getDevice() != null) {
                BluetoothDevice device = bleCore.getDevice().getDevice();
                // 通过 OTA SDK 连接设备
                otaViewModel.connectBtDevice(device);
                // 监听连接状态，连接成功后自动开始升级
                otaViewModel.getOtaConnectionMLD().observe(activity, new UpgradeStateObserver(this, 0));
                return;
            }

            // 设备未连接
            statusText.setText("设备未连接，请重新连接后再试");
            statusText.setTextColor(activity.getResources().getColor(android.R.color.holo_red_light, null));
            downloadLayout.setVisibility(View.VISIBLE);
            upgrading = false;
        } else {
            // SDK 已连接，直接开始升级
            if (!otaViewModel.isOTA()) {
                startUpgrade();
            }
        }
    }

}

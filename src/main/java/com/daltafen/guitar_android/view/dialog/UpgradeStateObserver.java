package com.daltafen.guitar_android.view.dialog;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.otaplus.ota.OTAEnd;
import com.daltafen.guitar_android.otaplus.ota.OTAReconnect;
import com.daltafen.guitar_android.otaplus.ota.OTAStart;
import com.daltafen.guitar_android.otaplus.ota.OTAWorking;
import com.daltafen.guitar_android.page.fragment.ScanResultCallback;
import com.jieli.otasdk.data.model.device.DeviceConnection;
import com.jieli.otasdk.data.model.ota.OTAState;

public final class UpgradeStateObserver implements Observer {
    public final FirmwareUpgradeDialog dialog;
    public final int mode;

    public UpgradeStateObserver(FirmwareUpgradeDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0: {
                DeviceConnection it = (DeviceConnection) value;
                FirmwareUpgradeDialog firmwareUpgradeDialog = this.dialog;
                firmwareUpgradeDialog.getClass();
                if (it != null) {
                    if (it.getState() == 1) {
                        firmwareUpgradeDialog.startUpgrade();
                    }
                }
                break;
            }

            default: {
                OTAState state = (OTAState) value;
                FirmwareUpgradeDialog firmwareUpgradeDialog = this.dialog;
                AppCompatActivity ctx = firmwareUpgradeDialog.activity;
                if (state == null) return;

                Dialog d = firmwareUpgradeDialog.alertDialog;
                if (d != null && d.isShowing()) {
                    if (state instanceof OTAStart) {
                        firmwareUpgradeDialog.upgrading = true;
                        firmwareUpgradeDialog.layButtons.setVisibility(View.GONE);
                        firmwareUpgradeDialog.tvDescription.setVisibility(View.GONE);
                        firmwareUpgradeDialog.layProgress.setVisibility(View.VISIBLE);
                        firmwareUpgradeDialog.tvStatus.setVisibility(View.VISIBLE);
                        firmwareUpgradeDialog.tvUpgradeTip.setVisibility(View.VISIBLE);
                        firmwareUpgradeDialog.tvStatus.setText(R.string.upgrading);
                        firmwareUpgradeDialog.tvStatus.setTextColor(ctx.getResources().getColor(R.color.gray_71, null));
                        Log.d("FirmwareUpgradeDialog", "OTA 开始");
                    } else if (state instanceof OTAWorking) {
                        int progress = Math.round(((OTAWorking) state).getProgress());
                        firmwareUpgradeDialog.progressBar.setProgress(progress);
                        firmwareUpgradeDialog.tvTitle.setText(ctx.getString(R.string.upgrading_with_progress, progress + "%"));
                    } else if (state instanceof OTAReconnect) {
                        firmwareUpgradeDialog.tvStatus.setText("设备回连中...");
                    } else if (state instanceof OTAEnd) {
                        OTAEnd end = (OTAEnd) state;
                        firmwareUpgradeDialog.upgrading = false;
                        if (end.getCode() == 0) {
                            firmwareUpgradeDialog.progressBar.setProgress(100);
                            firmwareUpgradeDialog.laySuccessIcon.setVisibility(View.VISIBLE);
                            firmwareUpgradeDialog.tvTitle.setText(R.string.upgrade_success_title);
                            firmwareUpgradeDialog.tvStatus.setText(R.string.upgrade_success);
                            firmwareUpgradeDialog.tvStatus.setTextColor(ctx.getResources().getColor(R.color.purple, null));
                            firmwareUpgradeDialog.tvUpgradeTip.setVisibility(View.GONE);
                            Log.d("FirmwareUpgradeDialog", "OTA 升级成功");
                            ScanResultCallback frag = firmwareUpgradeDialog.upgradeListener;
                            if (frag != null) {
                                frag.fragment.firmwareUpgraded = true;
                            }
                            firmwareUpgradeDialog.tvStartUpgrade.postDelayed(new UpgradeRunnable(firmwareUpgradeDialog, 2), 1500L);
                        } else {
                            firmwareUpgradeDialog.tvStatus.setText(R.string.upgrade_failed);
                            firmwareUpgradeDialog.tvStatus.setTextColor(ctx.getResources().getColor(android.R.color.holo_red_light, null));
                            firmwareUpgradeDialog.tvUpgradeTip.setVisibility(View.GONE);
                            firmwareUpgradeDialog.layButtons.setVisibility(View.VISIBLE);
                            firmwareUpgradeDialog.tvStartUpgrade.setText(R.string.start_upgrade);
                            Log.d("FirmwareUpgradeDialog", "OTA 失败: code=" + end.getCode() + ", msg=" + end.getMessage());
                        }
                    }
                }
                break;
            }
        }
    }
}

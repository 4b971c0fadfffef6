/*
 * LiveData observer for the firmware dialog, with two roles chosen by mode. Mode 0 watches the OTA
 * connection and starts the upgrade once the state is 1. Any other mode maps OTA states onto the
 * dialog: start shows the progress layout, working updates the bar and the title percentage,
 * reconnect updates the status, and end shows success or failure. Updates apply only while the
 * dialog is showing, so states arriving after it closes are ignored.
 */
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
    /**
     * 0 for connection states, anything else for OTA states; the value is cast to match, so the
     * mode must fit the LiveData being observed.
     */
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
                dialog.getClass();
                if (it != null) {
                    // Only state 1 starts the upgrade; other values leave the dialog waiting.
                    if (it.getState() == 1) {
                        dialog.startUpgrade();
                    }
                }
                break;
            }

            default: {
                OTAState state = (OTAState) value;
                AppCompatActivity ctx = dialog.activity;
                // Null values are ignored.
                if (state == null) return;

                Dialog d = dialog.alertDialog;
                // A dismissed or never-shown dialog receives no updates.
                if (d != null && d.isShowing()) {
                    // OTAStart repeats the layout switch of startUpgrade, so the progress view
                    // shows however the OTA was started.
                    if (state instanceof OTAStart) {
                        dialog.upgrading = true;
                        dialog.layButtons.setVisibility(View.GONE);
                        dialog.tvDescription.setVisibility(View.GONE);
                        dialog.layProgress.setVisibility(View.VISIBLE);
                        dialog.tvStatus.setVisibility(View.VISIBLE);
                        dialog.tvUpgradeTip.setVisibility(View.VISIBLE);
                        dialog.tvStatus.setText(R.string.upgrading);
                        dialog.tvStatus.setTextColor(ctx.getResources().getColor(R.color.gray_71, null));
                        Log.d("FirmwareUpgradeDialog", "OTA 开始");
                    } else if (state instanceof OTAWorking) {
                        // Progress is rounded to a whole percent for both the bar and the title;
                        // for example, 42.6 becomes 43 and shows as 43%.
                        int progress = Math.round(((OTAWorking) state).getProgress());
                        dialog.progressBar.setProgress(progress);
                        dialog.tvTitle.setText(ctx.getString(R.string.upgrading_with_progress, progress + "%"));
                    } else if (state instanceof OTAReconnect) {
                        dialog.tvStatus.setText("设备回连中...");
                    } else if (state instanceof OTAEnd) {
                        OTAEnd end = (OTAEnd) state;
                        // Cleared for either outcome, so the back key then closes the dialog
                        // without asking.
                        dialog.upgrading = false;
                        // Code 0 means success; any other code is a failure, logged with its
                        // message.
                        if (end.getCode() == 0) {
                            dialog.progressBar.setProgress(100);
                            dialog.laySuccessIcon.setVisibility(View.VISIBLE);
                            dialog.tvTitle.setText(R.string.upgrade_success_title);
                            dialog.tvStatus.setText(R.string.upgrade_success);
                            dialog.tvStatus.setTextColor(ctx.getResources().getColor(R.color.purple, null));
                            dialog.tvUpgradeTip.setVisibility(View.GONE);
                            Log.d("FirmwareUpgradeDialog", "OTA 升级成功");
                            ScanResultCallback frag = dialog.upgradeListener;
                            if (frag != null) {
                                // Tells the listener's fragment that the firmware was updated.
                                frag.fragment.firmwareUpgraded = true;
                            }
                            // The dialog closes 1.5 seconds later through UpgradeRunnable mode 2,
                            // leaving the success state visible until then; posting on
                            // tvStartUpgrade runs the task on the UI thread.
                            dialog.tvStartUpgrade.postDelayed(new UpgradeRunnable(dialog, 2), 1500L);
                        } else {
                            dialog.tvStatus.setText(R.string.upgrade_failed);
                            dialog.tvStatus.setTextColor(ctx.getResources().getColor(android.R.color.holo_red_light, null));
                            dialog.tvUpgradeTip.setVisibility(View.GONE);
                            // The buttons return with the start text so the user can try again
                            // with the same firmwareFile.
                            dialog.layButtons.setVisibility(View.VISIBLE);
                            dialog.tvStartUpgrade.setText(R.string.start_upgrade);
                            Log.d("FirmwareUpgradeDialog", "OTA 失败: code=" + end.getCode() + ", msg=" + end.getMessage());
                        }
                    }
                }
                break;
            }
        }
    }
}

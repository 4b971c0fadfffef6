/*
 * Click handler for the firmware upgrade dialog's buttons: mode 0 starts the upgrade and any other
 * mode closes the dialog. Starting downloads the firmware first when no file path is known;
 * otherwise it sets upgrading and moves on to connectAndUpgrade.
 */
package com.daltafen.guitar_android.view.dialog;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.LastFirmwareResponse;
import com.daltafen.guitar_android.utils.FileDownloader;

public final class UpgradeClickListener implements View.OnClickListener {
    public final FirmwareUpgradeDialog dialog;
    public final int mode;

    public UpgradeClickListener(FirmwareUpgradeDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                if (dialog.firmwareFile == null) {
                    // No local firmware yet: download it first
                    LastFirmwareResponse.DataBean firmwareData = dialog.firmwareData;
                    String downloadUrl;
                    // A missing data bean and a missing URL are treated alike.
                    if (firmwareData != null) {
                        downloadUrl = firmwareData.getDownloadUrl();
                    } else {
                        downloadUrl = null;
                    }
                    // A null or empty URL only logs an error and leaves the dialog as it was.
                    if (downloadUrl != null && !downloadUrl.isEmpty()) {
                        dialog.layButtons.setVisibility(View.GONE);
                        dialog.tvDescription.setVisibility(View.GONE);
                        dialog.tvStatus.setVisibility(View.VISIBLE);
                        dialog.tvStatus.setText("文件加载中...");
                        AppCompatActivity activity = dialog.activity;
                        dialog.tvStatus.setTextColor(activity.getResources().getColor(R.color.gray_71, null));
                        // Set before the download starts, so the back key asks for confirmation
                        // during the download too.
                        dialog.upgrading = true;
                        // On completion the listener stores firmwareFile and continues with
                        // connectAndUpgrade on the UI thread; on error it shows a retry.
                        FileDownloader.downloadUpdate(activity, downloadUrl, new FirmwareUpgradeDialog.FirmwareDownloadListener(dialog));
                    } else {
                        Log.e("FirmwareUpgradeDialog", "固件文件路径和下载地址都为空");
                    }
                } else {
                    // A known file skips the download and goes straight to the connection step.
                    dialog.upgrading = true;
                    dialog.connectAndUpgrade();
                }
                break;
            }

            default:
                this.dialog.dismissDialog();
                break;
        }

    }
}

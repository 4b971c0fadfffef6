package com.daltafen.guitar_android.view.dialog;

import com.daltafen.guitar_android.utils.FileDownloader;

import java.io.File;

class FirmwareUpgradeDialog$1 implements FileDownloader.DownloadListener {
    public final FirmwareUpgradeDialog dialog;

    public FirmwareUpgradeDialog$1(FirmwareUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDownloadComplete(File file) {
        String absolutePath = file.getAbsolutePath();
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

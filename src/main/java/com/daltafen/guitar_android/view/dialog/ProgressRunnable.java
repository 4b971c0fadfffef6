/*
 * Runs on the UI thread for the firmware download listener and writes the given download
 * percentage into the dialog's status text.
 */
package com.daltafen.guitar_android.view.dialog;

public final class ProgressRunnable implements Runnable {
    public final FirmwareUpgradeDialog.FirmwareDownloadListener listener;
    public final int progress;

    public ProgressRunnable(FirmwareUpgradeDialog.FirmwareDownloadListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.listener.dialog.tvStatus.setText("文件加载中 " + this.progress + "%");
    }
}

/*
 * UI-thread tasks for the firmware dialog, chosen by mode. Mode 0 continues after a finished
 * download, mode 1 shows a download failure, and any other mode closes the dialog. Modes 0 and 1
 * expect target to be a FirmwareDownloadListener; other modes expect the FirmwareUpgradeDialog
 * itself.
 */
package com.daltafen.guitar_android.view.dialog;

import android.app.Dialog;
import android.view.View;

public final class UpgradeRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public UpgradeRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ((FirmwareUpgradeDialog.FirmwareDownloadListener) this.target).dialog.connectAndUpgrade();
                break;
            }

            case 1: {
                FirmwareUpgradeDialog upgradeDialog = ((FirmwareUpgradeDialog.FirmwareDownloadListener) this.target).dialog;
                // Clearing upgrading lets the back key close the dialog again. Because
                // firmwareFile is still null, the start button downloads again when pressed.
                upgradeDialog.upgrading = false;
                upgradeDialog.tvStatus.setText("固件下载失败");
                upgradeDialog.tvStatus.setTextColor(upgradeDialog.activity.getResources().getColor(android.R.color.holo_red_light, null));
                upgradeDialog.layButtons.setVisibility(View.VISIBLE);
                upgradeDialog.tvStartUpgrade.setText("重新下载");
                break;
            }

            default: {
                FirmwareUpgradeDialog upgradeDialog = (FirmwareUpgradeDialog) this.target;
                // The dialog may already be closed when this delayed task runs, so it only
                // dismisses a dialog that is still showing.
                Dialog shownDialog = upgradeDialog.alertDialog;
                if (shownDialog != null && shownDialog.isShowing()) {
                    upgradeDialog.alertDialog.dismiss();
                }
                break;
            }
        }
    }
}

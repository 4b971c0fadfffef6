/*
 * Runs when the user confirms cancelling a firmware upgrade: it stops the OTA session if one is
 * active, clears the upgrading flag and closes the dialog.
 */
package com.daltafen.guitar_android.view.dialog;

import com.daltafen.guitar_android.utils.BottomDialogUtils;

public final class CancelUpgradeConfirmListener implements BottomDialogUtils.OnDialogConfirmListener {
    public final FirmwareUpgradeDialog dialog;

    public CancelUpgradeConfirmListener(FirmwareUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        if (dialog.otaViewModel.isOTA()) {
            dialog.otaViewModel.destroy();
        }

        // Cleared so the back key no longer asks for confirmation.
        dialog.upgrading = false;
        dialog.dismissDialog();
    }
}

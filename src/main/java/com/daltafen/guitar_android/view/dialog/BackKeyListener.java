/*
 * Handles the back key for the firmware upgrade dialog. While an upgrade runs, it shows a
 * confirmation tip whose confirm handler cancels the upgrade; otherwise it closes the dialog right
 * away.
 */
package com.daltafen.guitar_android.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final FirmwareUpgradeDialog dialog;

    public BackKeyListener(FirmwareUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog.upgrading) {
                // Ask for confirmation before cancelling a running upgrade
                Context ctx = dialog.activity;
                BottomDialogUtils.showTipDialog(ctx, ctx.getString(R.string.cancel_upgrade_tip), new CancelUpgradeConfirmListener(dialog));
            } else {
                dialog.dismissDialog();
            }

            // Returning true consumes the back key, so the dialog's own cancel handling does not
            // run for it.
            return true;
        } else {
            return false;
        }
    }
}

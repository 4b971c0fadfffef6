/*
 * Dismisses the dialog held in the first slot of a shared array. Every action code does the same
 * thing, so the code only tells instances apart.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.view.View;

import com.daltafen.guitar_android.view.dialog.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog[] dialogs;

    /**
     * The slot may still be empty here. It must be filled before the button can be clicked.
     */
    public DialogDismissClickListener(AlertDialog[] alertDialogArr, int i) {
        this.action = i;
        this.dialogs = alertDialogArr;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog[] alertDialogArr = this.dialogs;
        switch (action) {
            case 0:
                alertDialogArr[0].dismiss();
                return;
            case 1:
                alertDialogArr[0].dismiss();
                return;
            default:
                alertDialogArr[0].dismiss();
                return;
        }
    }
}

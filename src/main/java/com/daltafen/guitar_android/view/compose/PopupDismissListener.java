/*
 * Dismiss listener for an editor dialog: whichever way the dialog closes, it clears the editor's
 * pendingInterlude.
 */
package com.daltafen.guitar_android.view.compose;

import android.content.DialogInterface;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final LyricsEditView view;

    public PopupDismissListener(LyricsEditView view) {
        this.view = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.view.pendingInterlude = null;
    }
}

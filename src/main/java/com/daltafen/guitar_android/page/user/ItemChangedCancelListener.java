/*
 * When the dialog is cancelled, tells workAdapter to rebind the row at the position captured at
 * construction. If the list has shifted since then, a different row is rebound.
 */
package com.daltafen.guitar_android.page.user;

import android.content.DialogInterface;

public final class ItemChangedCancelListener implements DialogInterface.OnCancelListener {
    public final MyWorksActivity activity;

    public final int position;

    public ItemChangedCancelListener(MyWorksActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

        activity.workAdapter.notifyItemChanged(position);
    }
}

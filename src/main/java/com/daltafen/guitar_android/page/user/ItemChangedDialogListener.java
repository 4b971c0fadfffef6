/*
 * On any dialog button, since which is ignored, tells workAdapter to rebind the row at the
 * position captured when the listener was built.
 */
package com.daltafen.guitar_android.page.user;

import android.content.DialogInterface;

public final class ItemChangedDialogListener implements DialogInterface.OnClickListener {
    public final MyWorksActivity activity;

    public final int position;

    public ItemChangedDialogListener(MyWorksActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        activity.workAdapter.notifyItemChanged(position);
    }
}

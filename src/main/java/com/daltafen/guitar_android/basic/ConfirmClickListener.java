/*
 * Confirm button for a style picker: on click it reads the index last stored on the
 * NetworkActivity, passes it to the OnConfirmListener, then dismisses the sheet.
 * ItemSelectClickListener writes that index as items are tapped.
 */
package com.daltafen.guitar_android.basic;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 风格选择确认点击监听器
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final NetworkActivity activity;
    public final CSCBasicActivity.OnConfirmListener listener;
    public final BottomSheetDialog dialog;
    public final int type;
    
    public ConfirmClickListener(NetworkActivity activity, CSCBasicActivity.OnConfirmListener listener, BottomSheetDialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        // Tag 0 reads the chord style index; any other tag reads the drum style index.
        if (type == 0) {
            int selectedPosition = activity.chordStyleIndex;
            listener.onConfirm(selectedPosition);
            dialog.dismiss();
        } else {
            int selectedPosition = activity.drumStyleIndex;
            listener.onConfirm(selectedPosition);
            dialog.dismiss();
        }
    }
}

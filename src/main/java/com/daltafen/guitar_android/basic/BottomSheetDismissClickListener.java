/*
 * Click listener that closes the BottomSheetDialog it was built with; the integer tag is stored
 * but onClick ignores it, so every tag behaves the same.
 */
package com.daltafen.guitar_android.basic;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * BottomSheetDialog关闭点击监听器
 */
public final class BottomSheetDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int type;
    
    public BottomSheetDismissClickListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

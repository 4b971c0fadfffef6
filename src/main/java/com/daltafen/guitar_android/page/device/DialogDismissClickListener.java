/*
 * A click listener that closes the given bottom-sheet dialog; every kind value, default included,
 * takes the same action, so the kind passed in does not change behaviour.
 */
package com.daltafen.guitar_android.page.device;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 风格选择对话框的关闭按钮监听器
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;

        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}

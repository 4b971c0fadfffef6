/*
 * Click handler that runs the supplied action and then dismisses the given bottom sheet dialog.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 执行回调并关闭对话框的统一点击监听器。
 */
public final class DialogDismissClickListener2 implements View.OnClickListener {

    public final Runnable action;
    public final BottomSheetDialog dialog;
    public final int variant;

    public DialogDismissClickListener2(Runnable action, BottomSheetDialog dialog, int variant) {
        this.action = action;
        this.dialog = dialog;
        this.variant = variant;
    }

    @Override
    public final void onClick(View v) {
        int i = ComposeSheetMusicActivity.defaultFlag;
        // The action runs before dismiss, so if it throws, dismiss is never reached and the dialog
        // stays open.
        action.run();
        dialog.dismiss();
    }
}

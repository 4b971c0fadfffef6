/*
 * Dialog button handler for the preview screen; every press finishes the activity, whatever button
 * was pressed.
 */
package com.daltafen.guitar_android.page.song.work;

import android.content.DialogInterface;

/**
 * 处理对话框按钮点击
 */
public final class WorkPreviewDialogClickListener implements DialogInterface.OnClickListener {
    // 标识哪个按钮点击
    public final int buttonType;
    // 外部类的引用
    public final WorkPreviewActivity outer;
    
    public WorkPreviewDialogClickListener(WorkPreviewActivity outer, int buttonType) {
        this.buttonType = buttonType;
        this.outer = outer;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        outer.finish(); // 结束当前activity
    }
}

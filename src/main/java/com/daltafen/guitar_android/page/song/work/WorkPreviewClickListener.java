/*
 * Dispatches clicks on the work preview screen and its bottom sheet, and what outer must be
 * depends on clickType. It is a WorkPreviewActivity for 0 (back) and 1 (next), and a
 * BottomSheetDialog for any other value, which is only dismissed.
 */
package com.daltafen.guitar_android.page.song.work;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 处理各种点击事件
 */
public final class WorkPreviewClickListener implements View.OnClickListener {
    // 标识哪个点击事件
    public final int clickType;
    // 外部类或对话框的引用
    public final Object outer;
    
    public WorkPreviewClickListener(Object outer, int clickType) {
        this.clickType = clickType;
        this.outer = outer;
    }
    
    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: // 返回按钮
                WorkPreviewActivity activity = (WorkPreviewActivity) outer;
                activity.finish();
                break;
                
            case 1: // 下一步按钮
                WorkPreviewActivity activity1 = (WorkPreviewActivity) outer;
                // The button is disabled before the background MediaTaskRunnable starts, so a
                // second tap cannot launch another task while the loading dialog is up.
                activity1.binding.nextButton.setEnabled(false);
                activity1.showLoadingDialog();
                new Thread(new MediaTaskRunnable(activity1, 1)).start();
                break;
                
            default: // 关闭对话框
                BottomSheetDialog dialog = (BottomSheetDialog) outer;
                dialog.dismiss();
                break;
        }
    }
}

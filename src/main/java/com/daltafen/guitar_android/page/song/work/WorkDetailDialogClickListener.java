/*
 * Handles the buttons of a dialog on the work detail screen. Button type 0 replays the current
 * work's video, and any other type finishes the activity.
 */
package com.daltafen.guitar_android.page.song.work;

import android.content.DialogInterface;

import com.daltafen.guitar_android.model.WorkDetail;

// 处理对话框按钮点击
public final class WorkDetailDialogClickListener implements DialogInterface.OnClickListener {
    // 标识哪个按钮点击
    public final int buttonType; // 0: 重试按钮, 其他: 取消按钮
    // 外部类的引用
    public final WorkDetailActivity outer;
    
    public WorkDetailDialogClickListener(WorkDetailActivity outer, int buttonType) {
        this.buttonType = buttonType;
        this.outer = outer;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (buttonType == 0) {
            // 重试
            WorkDetail detail = (WorkDetail) outer.viewModel.workDetail.getValue();
            if (detail != null) {
                outer.playVideo(detail.getVideoUrl());
            }
        } else {
            // 取消
            outer.finish();
        }
    }
}

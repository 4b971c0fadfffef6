/*
 * Mirrors the upload-agreement checkbox into outer.isCoverLoaded, the flag that the publish branch
 * of WorkPublishClickListener requires to be true before it sends anything.
 */
package com.daltafen.guitar_android.page.song.work;

import android.widget.CompoundButton;

/**
 * 处理上传协议勾选框状态变化
 */
public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    // 外部类的引用
    public final WorkPublishActivity outer;
    
    public AgreementCheckListener(WorkPublishActivity outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        outer.isCoverLoaded = isChecked;
    }
}

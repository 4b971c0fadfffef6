/*
 * Item click listener for the chord or drum style list: it stores the tapped position on the
 * NetworkActivity and tells the matching adapter to highlight it. ConfirmClickListener reads that
 * stored index on confirm.
 */
package com.daltafen.guitar_android.basic;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 风格选择列表项点击监听器
 */
public final class ItemSelectClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final NetworkActivity activity;
    public final int type;
    
    public ItemSelectClickListener(NetworkActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(BaseQuickAdapter adapter, View v, int position) {
        // Tag 0 is the chord list; any other tag is the drum list.
        if (type == 0) {
            // 更新选中位置
            activity.chordStyleIndex = position;
            activity.chordStyleAdapter.setSelectedPosition(position);
        } else {
            // 更新选中位置
            activity.drumStyleIndex = position;
            activity.drumAdapter.setSelectedPosition(position);
        }
    }
}

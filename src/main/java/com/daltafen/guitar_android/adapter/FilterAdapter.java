/*
 * Lists image filters with a name and a thumbnail each, marking the row at selectedPosition as
 * chosen. The chosen row is fully opaque with the selected border, and the other rows are dimmed
 * to 60 percent opacity with the unselected border.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.FilterItem;

public class FilterAdapter extends BaseQuickAdapter<FilterItem, QuickViewHolder> {

    /**
     * Nothing in this class changes this field or notifies the list, so after it is reassigned a
     * separate notify is needed before the rows redraw.
     */
    public int selectedPosition = 0; // First item selected by default

    public FilterAdapter() {

    }

    @Override
    public final void onBindViewHolder(QuickViewHolder holder, int position, @Nullable FilterItem item) {
        if (item==null){
            return;
        }
        holder.setText(R.id.tv_filter_name,item.getName());
        // Use placeholder if thumbnail is 0
        if (item.getThumbnailResId() != 0){
            // A thumbnail ID of 0 means no thumbnail, and the unselected border drawable is shown
            // in its place.
            holder.setImageResource(R.id.iv_filter_thumb,item.getThumbnailResId());
        }else {
            holder.setImageDrawable(R.id.iv_filter_thumb,ContextCompat.getDrawable(holder.itemView.getContext(),R.drawable.shape_filter_unselecter_border));
        }
        // Selected state processing
        boolean isSelected = position == selectedPosition;
        // Item transparency
        holder.itemView.setAlpha(isSelected ? 1.0f : 0.6f);
        // Thumbnail background
        holder.itemView.findViewById(R.id.lay_filter_thumb).setBackgroundResource(isSelected ?
                R.drawable.shape_filter_selecter_border : R.drawable.shape_filter_unselecter_border);
    }

    @NonNull
    @Override
    public final QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_filter, parent);
    }
}

/*
 * Lists drum styles as a single-selection grid. Each item is a map whose "image", "name" and
 * "beat" entries are resource IDs. setSelectedPosition records the choice and redraws only the old
 * and new rows, and onBindViewHolder uses selectedPosition to pick the border and text colours.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;

import java.util.Map;

/**
 * Drum style adapter
 * Supports selected state management and switching
 */
public class DrumAdapter extends BaseQuickAdapter<Map<String, Object>, QuickViewHolder> {
    /**
     * -1 means no drum style is selected.
     */
    public int selectedPosition = -1;

    /**
     * Example: moving from 1 to 4 redraws rows 1 and 4, while moving from -1 to 0 redraws only row
     * 0.
     */
    public final void setSelectedPosition(int position) {
        int oldPos = selectedPosition;
        selectedPosition = position;
        if (oldPos >= 0) notifyItemChanged(oldPos);
        notifyItemChanged(position);
    }

    @Override
    public final void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Map<String, Object> item) {
        if (item == null) return;
        Context context = holder.itemView.getContext();

        // Each value is cast to Integer, so every item map must carry these three keys as Integer
        // resource IDs.
        holder.setImageResource(R.id.iv_bg,(Integer) item.get("image"));
        holder.setText(R.id.tv_name,context.getString((Integer) item.get("name")));
        holder.setText(R.id.tv_beat,context.getString((Integer) item.get("beat")));

        // The selected row gets the item_selected border and week_color text, and other rows get
        // the unselected border with white and gray text.
        holder.getView(R.id.lay_border).setBackgroundResource(
                position == selectedPosition ? R.drawable.item_selected : R.drawable.item_unselected);

        holder.setTextColor(R.id.tv_name, context.getColor(
                position == selectedPosition ? R.color.week_color : R.color.white));
        holder.setTextColor(R.id.tv_beat, context.getColor(
                position == selectedPosition ? R.color.week_color : R.color.grayColor));
    }

    @NonNull
    @Override
    public final QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_style_drum, parent);
    }
}

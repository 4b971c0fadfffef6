/*
 * Lists chord styles as a single-selection grid. Each item is a map whose "image", "name", "style"
 * and "beat" entries are resource IDs and whose "tap" entry is a number. setSelectedPosition
 * records the choice and redraws only the old and new rows, and onBindViewHolder uses
 * selectedPosition to pick the border and text colours.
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
 * Chord style adapter
 * Supports selected state management and switching
 */
public class ChordStyleAdapter extends BaseQuickAdapter<Map<String, Object>, QuickViewHolder> {

    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;

    /**
     * Example: moving from 2 to 5 redraws rows 2 and 5, while moving from -1 to 3 redraws only row
     * 3. The new position is not range-checked here.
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

        // Every item map must hold these keys with Integer values, because each value is cast and
        // unboxed.
        holder.setImageResource(R.id.iv_bg, (Integer) item.get("image"));
        holder.setText(R.id.tv_name, context.getString((Integer) item.get("name")));
        String style = context.getString((Integer) item.get("style"));
        // A tap value of -1 shows the style text alone; a tap of 4 shows "4 " followed by the
        // style text.
        String info = (Integer) item.get("tap") != -1 ? item.get("tap") + " " + style : style;
        holder.setText(R.id.tv_info, info);
        holder.setText(R.id.tv_beat, context.getString((Integer) item.get("beat")));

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
        return new QuickViewHolder(R.layout.item_style_chord, parent);
    }
}

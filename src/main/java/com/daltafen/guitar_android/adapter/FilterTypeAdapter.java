/*
 * Lists filter types with a name and an icon each, and tracks one selected row.
 * setSelectedPosition, which setRank calls directly, stores the new position and redraws the old
 * and new rows. onBindViewHolder then gives the selected row the checked background and every
 * other row the unchecked one.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;

public class FilterTypeAdapter extends BaseQuickAdapter<FilterTypeAdapter.FilterTypeItem, QuickViewHolder> {

    public int selectedPosition = -1;
    /**
     * -1 on either side is skipped when notifying. Example: moving from 2 to -1 redraws only row
     * 2, which clears the selection, while moving from -1 to 3 redraws only row 3.
     */
    public final void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    /**
     * Selects the filter type at position, -1 for none.
     */
    public final void setRank(int position) {
        setSelectedPosition(position);
    }

    /**
     * Filter type data class
     */
    public static class FilterTypeItem {
        /**
         * All three fields are final and set once by the constructor. The type field is not read
         * by this adapter.
         */
        public final String name;
        public final int iconResId;
        public final int type;

        public FilterTypeItem(String name, int iconResId, int type) {
            this.name = name;
            this.iconResId = iconResId;
            this.type = type;
        }
    }


    @Override
    public final void onBindViewHolder(QuickViewHolder holder, int position, @Nullable FilterTypeItem item) {
        if (item==null){
            return;
        }
        holder.setText(R.id.tv_type,item.name);
        holder.setImageResource(R.id.iv_icon,item.iconResId);
        // Selected state processing(background)
        boolean isSelected = position == selectedPosition;
        // The background of the whole row shows the selection state.
        holder.itemView.setBackgroundResource(isSelected ? R.drawable.shape_rb_search_check : R.drawable.shape_rb_search_uncheck);

    }

    @NonNull
    @Override
    public final QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_filter_type,parent);
    }
}

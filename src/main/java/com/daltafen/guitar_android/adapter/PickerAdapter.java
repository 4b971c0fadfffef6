/*
 * Shows a list of strings as centered TextViews, each 50dp tall and built in code, and highlights
 * the one at selectedIndex. A tap handled in PickerViewHolder sets selectedIndex, reports the
 * index through the nested OnItemClickListener, and redraws all rows. updateData and
 * setSelectedIndex also redraw everything, so the highlight always follows selectedIndex.
 */
package com.daltafen.guitar_android.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.PickerViewHolder> {
    private List<String> dataList;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first item is highlighted before any tap. updateData does not reset it,
     * so after a switch to a shorter list it can exceed the last index, and then no row is
     * highlighted.
     */
    private int selectedIndex = 0;

    public PickerAdapter(List<String> dataList, OnItemClickListener listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    public void updateData(List<String> newData) {
        this.dataList = newData;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        // The 50dp height is converted to pixels through the display density, so a density of 2.0
        // gives 100px.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * parent.getResources().getDisplayMetrics().density)
        );
        textView.setLayoutParams(layoutParams);
        return new PickerViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull PickerViewHolder holder, int position) {
        String text = dataList.get(position);
        holder.textView.setText(text);

        // 根据是否选中设置样式
        if (position == selectedIndex) {
            holder.textView.setTextColor(Color.WHITE);
            holder.textView.setBackgroundColor(0xff007aff);
        } else {
            holder.textView.setTextColor(0xffa9a9a9);
            // An alpha of 00 makes the background fully transparent for rows that are not
            // selected.
            holder.textView.setBackgroundColor(0x00ffffff);
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * The class is not static, so onClick can write the adapter's selectedIndex and call
     * notifyDataSetChanged.
     */
    class PickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;

        PickerViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAbsoluteAdapterPosition();
            // NO_POSITION is returned while the item is removed or waiting for layout. Taps are
            // also ignored when there is no listener, and the selection then stays where it was.
            if (position != RecyclerView.NO_POSITION && listener != null) {
                selectedIndex = position;
                listener.onItemClick(position);
                // The whole list is redrawn so the old highlighted row is cleared as the new one
                // is drawn.
                notifyDataSetChanged();
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}

/*
 * Shows chord entries in a list, where each entry is a map of resource ids under the keys "image",
 * "name", "style" and "tap", and keeps one row highlighted as selected. onCreateViewHolder
 * attaches the click handler once per holder. On a tap it moves selectedPosition, refreshes the
 * old and new rows, and then calls the listener. onBindViewHolder compares each position with
 * selectedPosition to pick the background. setSelectedPosition moves the highlight from outside
 * and redraws every row.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ItemChordBinding;

import java.util.List;
import java.util.Map;

public class ChordAdapter extends RecyclerView.Adapter<ChordAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Map<String, Integer>> dataList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means no row is selected, so no bound position matches it and every row gets the
     * unselected background.
     */
    private int selectedPosition = -1;

    public ChordAdapter(Context context, List<Map<String, Integer>> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        ViewHolder holder = new ViewHolder(ItemChordBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
        // Selection only moves when a listener is set, so taps before setOnItemClickListener leave
        // the highlight unchanged.
        holder.binding.itemChordLayout.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int previousSelected = selectedPosition;
                // The position is read at click time rather than when the holder is created,
                // because holders are recycled across positions.
                selectedPosition = holder.getAbsoluteAdapterPosition();

                // 更新选中状态
                notifyItemChanged(previousSelected);
                notifyItemChanged(selectedPosition);

                // 回调点击事件
                mOnItemClickListener.onItemClick(v, selectedPosition);
            }
        });

        return holder;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Map<String, Integer> map = dataList.get(position);
        // Each value is a resource id: a drawable for "image", and string ids for "name" and
        // "style" that are passed to getString. A map lacking one of these keys fails when the
        // null is unboxed.
        int type = map.get("image");
        viewHolder.binding.imageView.setImageResource(type);
        viewHolder.binding.nameText.setText(mContext.getString(map.get("name")));
        String styleStr = mContext.getString(map.get("style"));
        // A "tap" of -1 means no prefix; any other value is put in front of the style text, so tap
        // 3 with style text "X" shows "3 X".
        if (map.get("tap") != -1) {
            styleStr = map.get("tap") + " " + styleStr;
        }
        viewHolder.binding.infoText.setText(styleStr);
        // The background is set on every bind because a recycled view would otherwise keep the
        // previous row's highlight.
        viewHolder.itemView.setBackgroundResource(
                position == selectedPosition ? R.drawable.item_selected : R.drawable.item_unselected
        );
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemChordBinding binding;
        public ViewHolder(ItemChordBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }
}

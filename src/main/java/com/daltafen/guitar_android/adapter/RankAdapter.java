/*
 * Backs a ranking list in a RecyclerView. Rows are RankResponse.DataBean entries, numbered from
 * their position, and the first three numbers are tinted by the board type given at construction
 * (0 versus any other value). setItems and setList replace the list wholesale. appendUniqueItems
 * also replaces it, but drops entries whose fileId repeats and records the keys it has seen in
 * itemsById. onBindViewHolder splits each file name into song and singer, and wires a row click to
 * onItemClickListener with the bound item.
 */
package com.daltafen.guitar_android.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ItemRankingBinding;
import com.daltafen.guitar_android.model.song.RankResponse;
import com.daltafen.guitar_android.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排行榜适配器 (RecyclerView版本)
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
    
    /**
     * Rows in display order; the adapter position is the index here, and the shown rank is that
     * index plus one.
     */
    public final ArrayList<RankResponse.DataBean> items = new ArrayList<>();
    /**
     * Keys seen by appendUniqueItems, emptied by clearItems; setItems leaves it untouched, so
     * after setItems it no longer mirrors items.
     */
    public final HashMap<String, RankResponse.DataBean> itemsById = new HashMap<>();
    public OnItemClickListener onItemClickListener;
    public final String rankKey;
    public final int type;

    public RankAdapter(int type) {
        this.type = type;
        // Used only as a log label: "TODAY_" for type 0, "WEEK_" for any other type, followed by
        // the construction time in milliseconds.
        rankKey = (type == 0 ? "TODAY_" : "WEEK_") + System.currentTimeMillis();
    }
    
    public interface OnItemClickListener {
        void onItemClick(RankResponse.DataBean item);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of one adapter has the same view type, the board type, so all holders come
        // from the same layout.
        return type;
    }
    
    /**
     * 清除所有数据
     */
    public void clearItems() {
        int oldSize = items.size();
        items.clear();
        itemsById.clear();
        // Removal is reported only when rows existed, so clearing an empty list sends no
        // notification.
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
    }
    
    /**
     * 设置数据列表
     */
    public void setList(List<RankResponse.DataBean> newItems) {
        setItems(newItems);
    }

    public void setItems(List<RankResponse.DataBean> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }
    
    /**
     * 添加新项目，确保唯一性
     */
    public void appendUniqueItems(List<RankResponse.DataBean> newItems) {
        // 清空现有数据
        clearItems();

        // 添加新数据
        List<RankResponse.DataBean> itemsToAdd = new ArrayList<>();
        // The list was emptied above, so the result is newItems with later repeats of a fileId
        // dropped: [A, B, A] becomes [A, B]. A null fileId gets a time-based key, so two such
        // items handled in the same millisecond share a key and only the first is kept.
        for (RankResponse.DataBean item : newItems) {
            // 使用fileId作为唯一标识，如果为空则使用时间戳
            String itemId = item.getFileId() != null ? item.getFileId() :
                "unknown_" + System.currentTimeMillis();

            if (!itemsById.containsKey(itemId)) {
                itemsToAdd.add(item);
                itemsById.put(itemId, item);
            }
        }
        
        if (!itemsToAdd.isEmpty()) {
            // After clearItems this is 0, so the insert notification covers rows 0 to
            // itemsToAdd.size() - 1.
            int startPosition = items.size();
            items.addAll(itemsToAdd);
            notifyItemRangeInserted(startPosition, itemsToAdd.size());
        }
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRankingBinding binding = ItemRankingBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        RankViewHolder holder = new RankViewHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
    
        // 边界检查 - 防止数组越界
        if (position < 0 || position >= items.size()) {
            // An out-of-range position only logs and returns, leaving whatever the recycled holder
            // last showed.
            Log.e("RankAdapter", rankKey + " - 位置越界: " + position + ", 数据大小: " + items.size());
            return;
        }
        
        RankResponse.DataBean item = items.get(position);
        ItemRankingBinding binding = holder.binding;
        
        // 排名 - position + 1的格式化
        int rank = position + 1;
        // Zero-padded to two digits: position 0 shows "01", position 11 shows "12", position 99
        // shows "100".
        binding.tvNo.setText(String.format("%02d", rank));
        
        // 前三名使用高亮颜色
        int color;
        // Ranks 1 to 3 take the board colour, purple for type 0 and week_color otherwise; every
        // other rank is gray.
        if (rank <= 3) {
            if (type == 0) {
                color = R.color.purple;
            } else {
                color = R.color.week_color;
            }
        } else {
            color = R.color.gray_8F; // Default gray
        }

        TextView tvNo = binding.tvNo;
        TextView tvSinger = binding.tvSinger;
        TextView tvSongName = binding.tvSongName;

        tvNo.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), color));

        // 使用工具类解析文件名
        String[] nameParts = FileUtils.parseFileName(item.getFileName());
        // With at least two parts, the first is the song name and the second the singer, and an
        // empty singer falls back to unknown_singer. Otherwise the whole file name minus a
        // trailing ".json" is the title.
        if (nameParts.length >= 2) {
            tvSongName.setText(nameParts[0]);
            String singer = nameParts[1].isEmpty() ? holder.itemView.getContext().getString(R.string.unknown_singer) : nameParts[1];
            tvSinger.setText(singer);
        } else {
            tvSongName.setText(item.getFileName().replaceAll("\\.json$", ""));
            tvSinger.setText(holder.itemView.getContext().getString(R.string.unknown_singer));
        }
        
        // Set click listener
        holder.itemView.setOnClickListener(v -> {
            // The lambda captures the item bound here, while the listener field is read at click
            // time, so a listener set after binding still receives clicks.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }
    
    public static class RankViewHolder extends RecyclerView.ViewHolder {
        public ItemRankingBinding binding;
        
        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows a ranked song chart and keeps its rows in step with repeated refreshes without resetting
 * the whole list. rankType 0 is today's hot list and any other value is the weekly list.
 * updateItems is the only code that changes items and itemsByKey, and it keeps the two in step, so
 * neither should be edited alone. It keys entries with getItemKey, removes rows whose key
 * vanished, appends unseen keys and replaces changed rows, with a fine-grained notify call for
 * each step. Binding derives the rank number and colour from the row position, so a row that
 * shifts must be bound again.
 */
package com.daltafen.guitar_android.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ItemHotSongBinding;
import com.daltafen.guitar_android.model.song.SearchRankResponse;
import com.daltafen.guitar_android.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class HotSongAdapter extends RecyclerView.Adapter<HotSongAdapter.HotSongViewHolder> {
    // 点击事件监听器
    public OnItemClickListener itemClickListener;

    // 数据项列表
    public final ArrayList<SearchRankResponse.DataBean> items = new ArrayList<>();
    // 用于快速查找项是否存在的映射
    public final HashMap<String, SearchRankResponse.DataBean> itemsByKey = new HashMap<>();

    // 榜单类型（0-今日热榜，其他-每周上新）
    public final int rankType;
    // 当前榜单的标识（用于日志）
    public final String rankKey;

    public HotSongAdapter(int rankType) {
        // rankKey is only used in the out-of-range log; the millisecond timestamp tells apart
        // adapters of the same type.
        this.rankType = rankType;
        // 生成包含榜单类型和时间戳的标识
        this.rankKey = (rankType == 0 ? "TODAY_" : "WEEK_") + System.currentTimeMillis();
    }

    // 获取数据项的唯一键（优先使用fileId）
    public static String getItemKey(SearchRankResponse.DataBean item) {
        // Without a fileId the key falls back to the file name, so two entries with no fileId and
        // the same name share one key and only one row is shown.
        if (item.getFileId() != null) {
            return item.getFileId();
        }
        // 没有fileId时使用文件名生成键，每次刷新得到同一个键
        return "unknown_" + item.getFileName();
    }

    /**
     * Removals run first, so their indices refer to the old list, and additions and updates
     * follow. Existing keys keep their position and new keys are appended, so the shown order can
     * differ from the incoming order. A null list counts as empty and removes every row.
     */
    public void updateItems(List<SearchRankResponse.DataBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        // 创建新数据的映射
        HashMap<String, SearchRankResponse.DataBean> newItemsMap = new HashMap<>();
        // If the incoming list holds a key twice, this map keeps the later entry, but only the
        // first is appended below; the second goes through the update branch.
        for (SearchRankResponse.DataBean item : items) {
            String key = getItemKey(item);
            newItemsMap.put(key, item);
        }

        // 记录要删除的位置（从后向前删除）
        ArrayList<Integer> indicesToRemove = new ArrayList<>();
        // Scanning from the end makes indicesToRemove descending, so one removal never shifts a
        // row still waiting to be removed. Old keys A, B, C with new key A give [2, 1]: C is
        // removed, then B, and index 0 stays valid.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            SearchRankResponse.DataBean oldItem = this.items.get(i);
            String key = getItemKey(oldItem);
            if (!newItemsMap.containsKey(key)) {
                indicesToRemove.add(i);
            }
        }

        // 执行删除操作
        for (int index : indicesToRemove) {
            SearchRankResponse.DataBean removedItem = this.items.remove(index);
            String key = getItemKey(removedItem);
            itemsByKey.remove(key);
            notifyItemRemoved(index);
            // Rows below move up a place, so their rank numbers and colours are bound again.
            notifyItemRangeChanged(index, this.items.size() - index);
        }

        // 添加或更新项目
        for (SearchRankResponse.DataBean newItem : items) {
            String key = getItemKey(newItem);

            if (!itemsByKey.containsKey(key)) {
                // 添加新项目
                this.items.add(newItem);
                itemsByKey.put(key, newItem);
                notifyItemInserted(this.items.size() - 1);
            } else {
                // 更新已存在的项目
                int updateIndex = -1;

                // 在this.items中直接查找对应的项
                for (int i = 0; i < this.items.size(); i++) {
                    SearchRankResponse.DataBean dataBean = this.items.get(i);
                    String dataBeanKey = getItemKey(dataBean);
                    if (key.equals(dataBeanKey)) {
                        updateIndex = i;
                        break;
                    }
                }

                // A row is replaced only when fileName or fileId differ. For a fileId key the ids
                // already match, so only a new name triggers it. For an "unknown_" key both the
                // name and the null id match, so such a row is never replaced.
                if (updateIndex >= 0) {
                    SearchRankResponse.DataBean oldItem = this.items.get(updateIndex);
                    // 检查是否需要更新（比较关键字段）
                    if (!oldItem.getFileName().equals(newItem.getFileName()) || 
                        !Objects.equals(oldItem.getFileId(), newItem.getFileId())) {
                        // 更新数据
                        this.items.set(updateIndex, newItem);
                        notifyItemChanged(updateIndex);
                    }
                }
            }
        }
    }

    /**
     * All positions return the same value, so an adapter uses one view type and onCreateViewHolder
     * ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        // 使用榜单类型作为view type
        return rankType;
    }

    @NonNull
    @Override
    public HotSongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemHotSongBinding binding = ItemHotSongBinding.inflate(inflater, parent, false);
        HotSongViewHolder holder = new HotSongViewHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HotSongViewHolder holder, int position) {
        // A bind past the end of the list only logs, leaving the holder with its previous
        // contents.
        if (position >= 0 && position < items.size()) {

            // 调试信息：打印当前位置
            Log.d("HotSongAdapter", "onBindViewHolder: " + position);
            // 获取对应位置的歌曲数据
            SearchRankResponse.DataBean item = items.get(position);
            ItemHotSongBinding binding = holder.binding;

            // 设置排名序号
            String rankStr = String.format("%02d", position + 1);
            // The number is zero-padded to two digits: position 0 shows "01" and position 11 shows
            // "12"; from position 99 on it has three digits.
            binding.tvNo.setText(rankStr);

            // 设置排名颜色（前三名特殊颜色）
            int rankColor;
            // Only positions 0, 1 and 2 get the list-type colour; all other rows are gray.
            if (position <= 2) {
                if (rankType == 0) {
                    // 今日热榜使用不同的颜色主题
                    rankColor = R.color.purple;
                } else {
                    // 每周上新使用不同的颜色主题
                    rankColor = R.color.week_color;
                }
            } else {
                rankColor = R.color.gray_8F;
            }
            binding.tvNo.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), rankColor));

            // 解析文件名获取歌曲名和歌手
            String fileName = item.getFileName();

            String[] parts = FileUtils.parseSongFileName(fileName);

            // With two or more parsed parts, part 0 is the song and part 1 the singer. Otherwise
            // only a trailing ".json" is stripped, so "song.json" shows as "song" and
            // "song.json.bak" is kept whole.
            if (parts.length >= 2) {
                binding.tvSongName.setText(parts[0]);
                String artistName = parts[1].isEmpty() ? holder.itemView.getContext().getString(R.string.unknown_singer) : parts[1];
                binding.tvSinger.setText(artistName);
            } else {
                // 如果无法解析，使用文件名作为歌曲名
                String songName = fileName.replaceAll("\\.json$", "");
                binding.tvSongName.setText(songName);
                binding.tvSinger.setText(holder.itemView.getContext().getString(R.string.unknown_singer));
            }

            // 为当前项设置点击监听器
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // 传递当前绑定的数据项
                    itemClickListener.onItemClick(item);
                }
            });
        } else {
            // 位置越界时的日志
            Log.e("HotSongAdapter", rankKey + " - 位置越界: " + position + ", 数据大小: " + items.size());
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public class HotSongViewHolder extends RecyclerView.ViewHolder {
        public ItemHotSongBinding binding;

        public HotSongViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(SearchRankResponse.DataBean item);
    }

}

/*
 * Binds Song items into item_song_plus rows through BaseQuickAdapter. Each file name is split into
 * song and singer, the current keyword is highlighted in both, and the heart icon is set from
 * isLike.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.Song;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SearchTextUtils;

import org.jetbrains.annotations.NotNull;

public class SongPlusAdapter extends BaseQuickAdapter<Song, QuickViewHolder> {
    /**
     * Search term for highlightKeyword; rows pick up a new value only when they are rebound.
     */
    public String keyword = "";
    @Override
    public QuickViewHolder onCreateViewHolder(@NotNull Context context, @NotNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_song_plus, parent);
    }

    @Override
    public void onBindViewHolder(@NotNull QuickViewHolder holder, int position, Song item) {
		// 设置歌曲名称和歌手
        String[] nameParts = FileUtils.parseFileName(item.getFileName());
        if (nameParts.length >= 2) {
            holder.setText(R.id.tv_song_name, SearchTextUtils.highlightKeyword(holder.itemView.getContext(), nameParts[0], keyword));
            // The unknown_singer fallback is shown plain, while a real singer name goes through
            // highlighting.
            holder.setText(R.id.tv_singer, nameParts[1].isEmpty() ? holder.itemView.getContext().getString(R.string.unknown_singer) : SearchTextUtils.highlightKeyword(holder.itemView.getContext(), nameParts[1], keyword));
        } else {
            // With fewer than two parts, the file name minus a trailing ".json" is highlighted as
            // the title.
            holder.setText(R.id.tv_song_name, SearchTextUtils.highlightKeyword(holder.itemView.getContext(), item.getFileName().replaceAll("\\.json$", ""),keyword));
            holder.setText(R.id.tv_singer, holder.itemView.getContext().getString(R.string.unknown_singer));
        }
        int iconRes;
        iconRes = item.isLike() ? R.mipmap.ic_song_heart_check : R.mipmap.ic_song_heart_gray_uncheck;

        // Set on every bind, so recycled rows never keep another song's heart.
        holder.setImageResource(R.id.iv_like, iconRes);
    }
}

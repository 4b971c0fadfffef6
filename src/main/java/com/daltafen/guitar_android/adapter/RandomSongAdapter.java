/*
 * Shows a numbered list of random song suggestions inflated from item_random_song. Each file name
 * is split into song and singer by FileUtils.parseSongFileName, and a filled or outline heart
 * reflects isLike.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.RandomSongResponse;
import com.daltafen.guitar_android.utils.FileUtils;

public class RandomSongAdapter extends BaseQuickAdapter<RandomSongResponse.DataBean, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable RandomSongResponse.DataBean item) {
        // Numbers are 1-based and zero-padded to two digits: position 0 shows "01" and position 14
        // shows "15".
        holder.setText(R.id.tv_no, String.format("%02d", position + 1));

        // Parse filename to get song name and singer
        String fileName = item.getFileName();
        String[] parts = FileUtils.parseSongFileName(fileName);

        // With two or more parts, part 0 is the song and part 1 the singer, and an empty singer
        // becomes the unknown-singer text. Otherwise the file name without a trailing ".json"
        // becomes the song name.
        if (parts.length >= 2) {
            holder.setText(R.id.tv_song_name, parts[0]);
            String singerName = parts[1].isEmpty() ?
                    holder.itemView.getContext().getString(R.string.unknown_singer) : parts[1];
            holder.setText(R.id.tv_singer, singerName);
        } else {
            String songName = fileName.replaceAll("\\.json$", "");
            holder.setText(R.id.tv_song_name, songName);
            holder.setText(R.id.tv_singer, holder.itemView.getContext().getString(R.string.unknown_singer));
        }

        // Set like status based on isLike using image resources
        holder.setImageResource(R.id.iv_like, item.isLike() ?
                R.mipmap.ic_song_heart_check :
                R.mipmap.ic_small_heart_white_uncheck);
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_random_song, viewGroup);
    }
}

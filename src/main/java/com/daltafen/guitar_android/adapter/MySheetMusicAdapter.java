/*
 * Lists the user's sheet-music records from item_my_sheet_music. Rows are numbered from 01
 * (position 9 shows "10"), and each file name is split into song and singer by
 * FileUtils.parseSongFileName.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.utils.FileUtils;

public class MySheetMusicAdapter extends BaseQuickAdapter<LibSearchResponse.Record, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable LibSearchResponse.Record item) {
        // A null item leaves the row showing whatever was last bound to it.
        if (item == null) return;

        // Set the number (1-based index)
        holder.setText(R.id.tv_no, String.format("%02d", position + 1));

        // Parse filename to extract song name and singer
        String fileName = item.getFileName();
        String[] parts = FileUtils.parseSongFileName(fileName);

        // Part 0 is the song and part 1 the singer; an empty singer part falls back to the
        // localized unknown-singer text.
        if (parts.length >= 2) {
            holder.setText(R.id.tv_song_name, parts[0]);
            String singerName = parts[1].isEmpty() ?
                    holder.itemView.getContext().getString(R.string.unknown_singer) : parts[1];
            holder.setText(R.id.tv_singer, singerName);
        } else {
            // If we can't parse the filename properly, show the filename as song name
            // and unknown singer as fallback
            String songName = fileName.replaceAll("\\.json$", ""); // Remove .json extension
            // Only a trailing ".json" is removed, so "My Song.json" shows as "My Song".
            holder.setText(R.id.tv_song_name, songName);
            holder.setText(R.id.tv_singer, holder.itemView.getContext().getString(R.string.unknown_singer));
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_my_sheet_music, viewGroup);
    }
}

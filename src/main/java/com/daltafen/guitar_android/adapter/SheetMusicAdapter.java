/*
 * Binds search-result records into item_sheet_music_song rows through BaseQuickAdapter: a
 * two-digit number from the row position, then a song name and singer taken from the record's file
 * name.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.utils.FileUtils;

import org.jetbrains.annotations.NotNull;

public class SheetMusicAdapter extends BaseQuickAdapter<LibSearchResponse.Record, QuickViewHolder> {

    @Override
    public QuickViewHolder onCreateViewHolder(@NotNull Context context, @NotNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_sheet_music_song, parent);
    }

    @Override
    public void onBindViewHolder(@NotNull QuickViewHolder holder, int position, LibSearchResponse.Record record) {
        // A null record leaves the recycled row as it was rather than clearing it.
        if (record == null)
            return;
        // Position 0 shows "01" and position 9 shows "10".
        holder.setText(R.id.tv_no, String.format("%02d", position + 1));
        
        // 使用工具类解析文件名
        String[] nameParts = FileUtils.parseFileName(record.getFileName());
        String songName;
        String singer;
        // Two or more parts give song and singer, with an empty singer shown as unknown_singer.
        // Fewer parts fall back to the file name without a trailing ".json", so "intro.json"
        // becomes "intro".
        if (nameParts.length >= 2) {
            songName = nameParts[0];
            singer = nameParts[1].isEmpty() ? holder.itemView.getContext().getString(R.string.unknown_singer) : nameParts[1];
        } else {
            songName = record.getFileName().replaceAll("\\.json$", "");
            singer = holder.itemView.getContext().getString(R.string.unknown_singer);
        }
        
        holder.setText(R.id.tv_song_name, songName);
        holder.setText(R.id.tv_singer, singer);
    }
}

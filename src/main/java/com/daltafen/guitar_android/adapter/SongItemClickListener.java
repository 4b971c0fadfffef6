/*
 * Handles clicks on song rows and on the load-more footer, with type choosing the branch. Type 0
 * reports the whole Song, type 1 reports only its file id, and any other value asks the load-more
 * adapter to retry after a failed load.
 */
package com.daltafen.guitar_android.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.model.song.Song;

public final class SongItemClickListener implements View.OnClickListener {

    public final int type;
    public final Object holder;

    public SongItemClickListener(Object holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0 -> {
                SongAdapter.SongViewHolder songViewHolder = (SongAdapter.SongViewHolder) this.holder;
                // The position is looked up at click time, so a row that has moved reports its
                // current item. NO_POSITION, which a holder gets while being removed or before
                // layout, makes the click do nothing.
                int songPosition = songViewHolder.getAbsoluteAdapterPosition();
                if (songPosition != RecyclerView.NO_POSITION &&
                        songViewHolder.songAdapter.onItemClickListener != null) {
                    songViewHolder.songAdapter.onItemClickListener.onSongClick((Song) songViewHolder.songAdapter.items.get(songPosition));
                }
            }
            case 1 -> {
                SongAdapter.SongViewHolder songViewHolder = (SongAdapter.SongViewHolder) this.holder;
                int songPosition = songViewHolder.getAbsoluteAdapterPosition();
                if (songPosition != RecyclerView.NO_POSITION &&
                        songViewHolder.songAdapter.onItemClickListener != null) {
                    songViewHolder.songAdapter.onItemClickListener.onSongIdClick(((Song) songViewHolder.songAdapter.items.get(songPosition)).getFileId());
                }
            }
            default -> ((CustomLoadMoreAdapter) this.holder).invokeFailRetry();
        }
    }
}

/*
 * Lists the songs the user owns, with name, singer and cover, each row inflated from
 * item_owner_song. Empty names fall back to localized placeholders, and a missing cover URL falls
 * back to the bundled logo.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.OwnerSongResponse;
import com.daltafen.guitar_android.utils.ImageLoader;

public class OwnerSongAdapter extends BaseQuickAdapter<OwnerSongResponse.Record, QuickViewHolder> {
    
    // 是否为选择模式
    public boolean selectionMode = false;
    // 是否为编辑删除模式
    public boolean editMode = false;

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable OwnerSongResponse.Record item) {
        // A null item leaves the row unchanged. Below, TextUtils.isEmpty treats null and "" alike
        // for the name, the singer and the cover URL.
        if (item == null) return;

        // Set song name
        String songName = TextUtils.isEmpty(item.getSongName()) ?
                getContext().getString(R.string.unnamed) : item.getSongName();
        holder.setText(R.id.tv_song_name, songName);

        // Set singer name
        String singerName = TextUtils.isEmpty(item.getSingerName()) ?
                getContext().getString(R.string.unknown_singer) : item.getSingerName();
        holder.setText(R.id.tv_singer_name, singerName);

        // Load cover image using ImageLoader
        ImageView ivCover = holder.getView(R.id.iv_cover);
        // The logo is set in the else branch because rows are recycled; without it, a row with no
        // URL would keep the previous row's cover.
        if (!TextUtils.isEmpty(item.getPicFileUrl())) {
            ImageLoader.loadLogo(ivCover.getContext(), item.getPicFileUrl(), ivCover);
        } else {
            ivCover.setImageResource(R.drawable.logo);
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_owner_song, viewGroup);
    }
}

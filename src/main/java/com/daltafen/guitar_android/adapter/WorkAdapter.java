/*
 * Binds work records into item_work rows (title, content, display name, play and like counts,
 * cover image and circular avatar), with the images loaded by Glide.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.MyVideoListResponse;

public class WorkAdapter extends BaseQuickAdapter<MyVideoListResponse.Record, QuickViewHolder> {
    public boolean enableCover = false;
    public boolean enableAvatar = false;

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, MyVideoListResponse.Record record) {
        // A null record leaves the row's views untouched.
        if (record != null) {
            holder.setText(R.id.tv_song_name, record.getVideoTitle());
            holder.setText(R.id.tv_lyrics, record.getVideoContent());
            holder.setText(R.id.tv_singer_name, record.getDisplayName());
            // Counts of 10000 or more are shown in units of 10000 with two decimals and a W
            // suffix, so 12345 becomes "1.23W", while smaller counts print as they are.
            // String.format uses the default locale, so the decimal mark can differ.
            holder.setText(R.id.tv_play_count, record.getPlayNum() >= 10000 ? String.format("%.2fW", record.getPlayNum() / 10000.0d) : String.valueOf(record.getPlayNum()));
            holder.setText(R.id.tv_like_count, record.getLikeNum() >= 10000 ? String.format("%.2fW", record.getLikeNum() / 10000.0d) : String.valueOf(record.getLikeNum()));
            ImageView ivCover = holder.getView(R.id.iv_cover);
            // An image loads only for a non-empty URL, with the placeholder shown while loading.
            // With no URL, the image view is left as it was.
            if (record.getCoverFileUrl() != null && !record.getCoverFileUrl().isEmpty()) {
                Glide.with(ivCover.getContext())
                        .load(record.getCoverFileUrl())
                        .placeholder(R.mipmap.ic_launcher)
                        .into(ivCover);
            }
            ImageView ivAvatar = holder.getView(R.id.iv_singer_avatar);
            if (record.getPicFileUrl() != null && !record.getPicFileUrl().isEmpty()) {
                Glide.with(ivAvatar.getContext())
                        .load(record.getPicFileUrl())
                        .placeholder(R.mipmap.ic_avatar)
                        .circleCrop()
                        .into(ivAvatar);
            }
        }
    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same item_work layout.
        return new QuickViewHolder(R.layout.item_work, parent);
    }
}

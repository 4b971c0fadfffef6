/*
 * Lists followed users, binding an avatar, a display name, a signature and a follow button into
 * the item_singer layout. ImageLoader.loadAvatar loads the avatar. The button's text and
 * background depend on the entry's status value.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;
import com.daltafen.guitar_android.utils.ImageLoader;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Follow list adapter
 */
public class FollowUserAdapter extends BaseQuickAdapter<MyFollowListResponse.RecordsBean, QuickViewHolder> {

    @Override
    public final void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable MyFollowListResponse.RecordsBean item) {
        ShapeableImageView avatar = holder.getView(R.id.iv_avatar);
        ImageLoader.loadAvatar(holder.itemView.getContext(), item.getPicFileUrl(), avatar);

        holder.setText(R.id.tv_name, item.getDisplayName());
        // A null or empty signature shows the signature_tip string instead.
        holder.setText(R.id.tv_signature, item.getSignature() == null || item.getSignature().isEmpty() ? ContextCompat.getString(holder.itemView.getContext(), R.string.signature_tip) : item.getSignature());
        TextView tvFollow = holder.getView(R.id.tv_follow);
        // A status of 1 or 2 shows the following label on the gray background, and any other value
        // shows the follow label on the purple background.
        if (item.getStatus() == 1 || item.getStatus() == 2) {
            tvFollow.setText(R.string.following);
            tvFollow.setBackgroundResource(R.drawable.shape_gray_100);
        } else {
            tvFollow.setText(R.string.follow);
            tvFollow.setBackgroundResource(R.drawable.shape_purple_100);
        }
    }

    @NonNull
    @Override
    public final QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_singer, parent);
    }
}

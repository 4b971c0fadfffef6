/*
 * Shows the accounts another user follows, one row per MyFollowListResponse.RecordsBean inflated
 * from item_other_user, with avatar, display name and signature.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;
import com.daltafen.guitar_android.utils.ImageLoader;
import com.google.android.material.imageview.ShapeableImageView;

public class OtherFollowUserAdapter extends BaseQuickAdapter<MyFollowListResponse.RecordsBean, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable MyFollowListResponse.RecordsBean item) {
        // The layout must provide a ShapeableImageView at iv_avatar, otherwise the assignment from
        // getView fails with a cast error.
        ShapeableImageView iv = holder.getView(R.id.iv_avatar);
        // 使用ImageLoader加载头像
        ImageLoader.loadAvatar(holder.itemView.getContext(), item.getPicFileUrl(), iv);
        
        holder.setText(R.id.tv_name, item.getDisplayName());
        // A null or empty signature shows the localized signature tip instead. The null check
        // comes first, so isEmpty is never called on null.
        holder.setText(R.id.tv_signature, item.getSignature() == null || item.getSignature().isEmpty() ? ContextCompat.getString(holder.itemView.getContext(), R.string.signature_tip) : item.getSignature());

    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_other_user, viewGroup);
    }
}

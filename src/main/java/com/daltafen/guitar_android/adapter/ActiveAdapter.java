/*
 * Shows promotion entries in a list, binding each entry's title, publish time and cover picture
 * into the item_active layout. Glide fetches the cover from its URL and shows the logo drawable
 * both while loading and if the load fails.
 */
package com.daltafen.guitar_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.ActiveResponse;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressLint("SetTextI18n")
public class ActiveAdapter extends BaseQuickAdapter<ActiveResponse.DataBean, QuickViewHolder> {
    @Override
    public final void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable ActiveResponse.DataBean item) {
        holder.setText(R.id.tv_title, item.getPromoTitle());
        holder.setText(R.id.tv_date, item.getPromoPublishTime());
        ShapeableImageView imageView = holder.getView(R.id.iv_cover);
        // Glide is scoped to the item view's context, so its request follows that screen's
        // lifecycle.
        Glide.with(holder.itemView.getContext())
                .load(item.getPicFileUrl())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(imageView);
    }

    @NonNull
    @Override
    public final QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_active, parent);
    }
}

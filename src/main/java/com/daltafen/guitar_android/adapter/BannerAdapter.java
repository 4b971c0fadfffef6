/*
 * Fills the pages of a banner carousel, loading one picture per page from its file URL into the
 * banner_image view. Each page uses the item_slide_mode layout.
 */
package com.daltafen.guitar_android.adapter;

import android.annotation.SuppressLint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.PicListResponse;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

@SuppressLint("SetTextI18n")
public class BannerAdapter extends BaseBannerAdapter<PicListResponse.DataBean> {

    @Override
    public final void bindData(BaseViewHolder holder, PicListResponse.DataBean data, int position, int pageSize) {
        ShapeableImageView imageView = holder.findViewById(R.id.banner_image);
        // Uses the ic_banner_1 image while loading and on error. It centre-crops the picture to
        // fill the view, and DiskCacheStrategy.DATA keeps the downloaded source data on disk
        // rather than the cropped result.
        Glide.with(holder.itemView.getContext())
                .load(data.getFileUrl())
                .placeholder(R.mipmap.ic_banner_1)
                .error(R.mipmap.ic_banner_1)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
    }

    @Override
    public final int getLayoutId(int viewType) {
        // Every viewType gets the same page layout.
        return R.layout.item_slide_mode;
    }
}

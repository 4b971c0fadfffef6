package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * 图片加载工具类
 *
 * 用于统一管理图像加载逻辑
 */
public final class ImageLoader {

    /**
     * 加载头像图片
     *
     * @param context 上下文
     * @param imageUrl 图片链接
     * @param imageView 目标ImageView
     */
    public static void loadAvatar(Context context, String imageUrl, ShapeableImageView imageView) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(imageUrl)
                .placeholder(R.mipmap.ic_avatar))
                .error(R.mipmap.ic_avatar))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView);
    }

    /**
     * 加载普通图片
     *
     * @param context 上下文
     * @param imageUrl 图片链接
     * @param imageView 目标ImageView
     */
    public static void loadLogo(Context context, String imageUrl, ImageView imageView) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.logo))
                .error(R.drawable.logo))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
}

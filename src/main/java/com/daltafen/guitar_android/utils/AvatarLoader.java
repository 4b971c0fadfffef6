/*
 * Loads a user avatar from the server into a shaped image view with Glide, and shows the bundled
 * avatar drawable when no avatar name is given. The last name is kept in shared preferences under
 * "avatar_name". When a call carries a different name, the stored name is updated and the request
 * is given DiskCacheStrategy.NONE, skipMemoryCache(true) and a signature keyed on the name, so
 * that a changed avatar is fetched rather than taken from cache.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.quararex.library.network.NetworkApi;

/**
 * 头像加载工具类，提供标准化的头像加载和缓存逻辑
 */
public class AvatarLoader {

    /**
     * 加载头像到ImageView
     * 
     * @param context 上下文
     * @param imageView 目标ImageView
     * @param avatarUrl 头像URL路径（相对路径）
     * @param avatarName 头像缓存标识
     */
    public static void loadAvatar(Context context, ShapeableImageView imageView, 
                                   String avatarUrl, String avatarName) {
        if (avatarName != null && !avatarName.isEmpty()) {
            String oldAvatarName = SPUtils.getInstance().sharedPreferences.getString("avatar_name", "");
            
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(NetworkApi.AVAILABLE_URL + avatarUrl)
                .placeholder(R.mipmap.ic_avatar)
                .error(R.mipmap.ic_avatar);
                
            // Example: the stored name is "a1" and the call passes "a2". "a2" is saved before
            // loading, so a later call with "a2" takes the plain path even if this load fails.
            if (!avatarName.equals(oldAvatarName)) {
                SPUtils.getInstance().putString("avatar_name", avatarName);
                requestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .signature(new ObjectKey(avatarName));
            }
            
            requestBuilder.into(imageView);
        } else {
            // A null or empty name makes no network request; only the placeholder drawable is
            // loaded.
            Glide.with(context).load(R.mipmap.ic_avatar).into(imageView);
        }
    }

    public static void load(Context context, ShapeableImageView imageView, String avatarUrl, String avatarName) {
        loadAvatar(context, imageView, avatarUrl, avatarName);
    }
}

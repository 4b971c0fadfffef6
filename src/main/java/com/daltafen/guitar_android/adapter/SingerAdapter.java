/*
 * Fills item_singer rows for a user list: avatar, display name with the current keyword
 * highlighted, signature or a placeholder, and a follow button. The button is hidden on the row
 * whose userNo matches the stored "user_no" preference. On every other row it is styled from the
 * row's status.
 */
package com.daltafen.guitar_android.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.user.UserListResponse;
import com.daltafen.guitar_android.utils.ImageLoader;
import com.daltafen.guitar_android.utils.SearchTextUtils;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.google.android.material.imageview.ShapeableImageView;

import org.jetbrains.annotations.NotNull;

/**
 * 歌手适配器
 */
public class SingerAdapter extends BaseQuickAdapter<UserListResponse.RecordsBean, QuickViewHolder> {
    /**
     * Search term passed to highlightKeyword on every bind; a new value reaches only rows bound
     * after it is set.
     */
    public String keyword = "";
    @Override
    public QuickViewHolder onCreateViewHolder(@NotNull Context context, @NotNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_singer, parent);
    }

    @Override
    public void onBindViewHolder(@NotNull QuickViewHolder holder, int position, UserListResponse.RecordsBean itemBean) {
        ShapeableImageView iv_avatar = holder.getView(R.id.iv_avatar);
        ImageLoader.loadAvatar(holder.itemView.getContext(), itemBean.getPicFileUrl(), iv_avatar);
        holder.setText(R.id.tv_name, SearchTextUtils.highlightKeyword(holder.itemView.getContext(), itemBean.getDisplayName(), keyword));
        // A null or empty signature shows the signature_tip string instead.
        String desc = itemBean.getSignature() == null || itemBean.getSignature().isEmpty() ?
                ContextCompat.getString(holder.itemView.getContext(), R.string.signature_tip) : itemBean.getSignature();
        holder.setText(R.id.tv_signature, desc);

        // A missing "user_no" reads as the empty string, which hides the button only on rows whose
        // userNo is also empty.
        holder.setVisible(R.id.tv_follow, !SecureSPUtils.getInstance().preferences.getString("user_no", "").equals(itemBean.getUserNo()));
        TextView tv_follow = holder.getView(R.id.tv_follow);
        // Status 1 and 2 both count as following and get the gray shape; any other value shows
        // follow on purple.
        if (itemBean.getStatus() == 1 || itemBean.getStatus() == 2) {
            tv_follow.setText(R.string.following);
            tv_follow.setBackgroundResource(R.drawable.shape_gray_100);
        } else {
            tv_follow.setText(R.string.follow);
            tv_follow.setBackgroundResource(R.drawable.shape_purple_100);
        }
    }
}

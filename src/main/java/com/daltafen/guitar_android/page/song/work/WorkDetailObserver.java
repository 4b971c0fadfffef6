/*
 * Binds the work detail screen to its view model with one class serving four observers, picked by
 * observerType, each expecting a different value type. Type 0 fills the text fields from a
 * WorkDetail and starts playback, 1 toggles the like icon, 2 restyles the follow button, and any
 * other type shows an error string as a toast. Pairing a type with the wrong value fails with a
 * ClassCastException at the cast.
 */
package com.daltafen.guitar_android.page.song.work;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.WorkDetail;

// 处理各种观察者
public final class WorkDetailObserver implements Observer {
    // 标识哪个观察者
    public final int observerType;
    // 外部类的引用
    public final WorkDetailActivity outer;
    
    public WorkDetailObserver(WorkDetailActivity outer, int observerType) {
        this.observerType = observerType;
        this.outer = outer;
    }
    
    @Override
    public final void onChanged(Object data) {
        switch (observerType) {
            case 0: // 作品详情数据观察者
                WorkDetail workDetail = (WorkDetail) data;
                if (workDetail != null) {
                    // Kept on the activity as well as passed to playVideo below, so the URL is
                    // still there after this callback returns.
                    outer.videoUrl = workDetail.getVideoUrl(); // 获取视频地址
                    // Each null field becomes an empty string, so a missing value clears the view
                    // instead of leaving older text in place.
                    outer.binding.songName.setText(workDetail.getSongName() != null ? workDetail.getSongName() : "");
                    outer.binding.composerName.setText(workDetail.getComposer() != null ? workDetail.getComposer() : "");
                    outer.binding.title.setText(workDetail.getTitle() != null ? workDetail.getTitle() : "");
                    outer.binding.description.setText(workDetail.getDescription() != null ? workDetail.getDescription() : "");
                    outer.binding.authorName.setText(workDetail.getAuthorName() != null ? workDetail.getAuthorName() : "");
                    outer.binding.authorAvatar.setImageResource(R.drawable.ic_person);
                    // The count and the localized suffix are concatenated, e.g. a count of 120
                    // shows "120" followed by the view_count_suffix string.
                    outer.binding.viewCount.setText(workDetail.getViewCount() + outer.getString(R.string.view_count_suffix));
                    outer.binding.likeCount.setText(String.valueOf(workDetail.getLikeCount()));
                    
                    outer.playVideo(workDetail.getVideoUrl());
                }
                break;
                
            case 1: // 点赞状态观察者
                Boolean isLiked = (Boolean) data;
                // A null value counts as not liked.
                outer.binding.likeIcon.setSelected(isLiked != null && isLiked);
                break;
                
            case 2: // 关注状态观察者
                Boolean isFollowing = (Boolean) data;
                // Null counts as not following; both branches set text, background and text color
                // together, so the button never keeps a mix of the two styles.
                if (isFollowing != null && isFollowing) {
                    outer.binding.followButton.setText(outer.getString(R.string.following));
                    outer.binding.followButton.setBackgroundResource(R.drawable.shape_follow_btn_outline);
                    outer.binding.followButton.setTextColor(0xFFB0B0B0);
                } else {
                    outer.binding.followButton.setText(outer.getString(R.string.follow));
                    outer.binding.followButton.setBackgroundResource(R.drawable.shape_follow_btn);
                    outer.binding.followButton.setTextColor(0xFFFFFFFF);
                }
                break;
                
            default: // 错误消息观察者
                String error = (String) data;
                // Null and empty messages produce no toast.
                if (error != null && !error.isEmpty()) {
                    outer.showToast(error);
                }
                break;
        }
    }
}

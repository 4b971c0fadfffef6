/*
 * Callback types for video operations: a like change reports a video index and its liked state, a
 * follow change reports a followed flag, and a work-detail load delivers a WorkDetail.
 */
package com.daltafen.guitar_android.repository;

import com.daltafen.guitar_android.model.WorkDetail;

public interface VideoRepository {

    // 点赞/取消点赞回调接口
    interface LikeCallback {
        void onLikeChanged(int videoIndex, boolean isLiked);
    }

    // 发布回调接口
    interface PublishCallback {

    }

    // 关注/取消关注回调接口
    interface FollowCallback {
        void onFollowChanged(boolean isFollowed);
    }

    interface WorkDetailCallback {
        void onWorkDetailLoaded(WorkDetail detail);
    }

    interface VideoDetailCallback {

    }

    interface UploadCallback {

    }

}

package com.daltafen.guitar_android.repository;

import android.os.Handler;
import android.os.Looper;

import com.daltafen.guitar_android.model.WorkDetail;

import java.util.HashMap;

public class MockVideoRepository implements VideoRepository {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HashMap<String, FollowCallback> followCallbacks = new HashMap<>();
    public final HashMap<String, LikeCallback> likeCallbacks = new HashMap<>();
    public final HashMap<String, WorkDetailCallback> workDetailCallbacks = new HashMap<>();

    // 生成 Mock 作品详情
    public final void loadWorkDetail(String workId, WorkDetailCallback callback) {
        WorkDetail workDetail = new WorkDetail();
        workDetail.setWorkId(workId);
        workDetail.setVideoUrl("https://mock.example/videos/sample.mp4");
        workDetail.setCoverUrl("https://mock.example/covers/sample.jpg");
        workDetail.setTitle("Mock 演奏作品");
        workDetail.setDescription("这是一个 Mock 作品描述");
        workDetail.setSongName("七里香");
        workDetail.setComposer("周杰伦");
        workDetail.setPublic(true);
        workDetail.setAuthorId("user_001");
        workDetail.setAuthorName("Mock 用户");
        workDetail.setAuthorAvatar("https://mock.example/avatars/default.jpg");
        workDetail.setViewCount(256);
        // likeCallbacks holds the like counts and followCallbacks the liked flags, keyed by work id.
        HashMap likeCounts = likeCallbacks;
        // A work with no stored entry reports the default count of 128.
        workDetail.setLikeCount(likeCounts.containsKey(workId) ? (Integer) likeCounts.get(workId) : 128);
        workDetail.setLiked(Boolean.TRUE.equals(followCallbacks.get(workId)));
        workDetail.setFollowed(false);
        workDetail.setCreateTime("2025-01-01 12:00:00");
        callback.onWorkDetailLoaded(workDetail);
    }

    // 切换关注状态，首次调用为关注
    public final void toggleFollow(String workId, FollowCallback callback) {
        // workDetailCallbacks holds the followed flags.
        HashMap followStates = workDetailCallbacks;
        boolean followed = Boolean.TRUE.equals(followStates.get(workId));
        followStates.put(workId, !followed);
        callback.onFollowChanged(!followed);
    }

    // 切换点赞状态，点赞数随之加一或减一
    public final void toggleLike(String workId, LikeCallback callback) {
        HashMap likedStates = followCallbacks;
        HashMap likeCounts = likeCallbacks;
        boolean liked = Boolean.TRUE.equals(likedStates.get(workId));
        int count = likeCounts.containsKey(workId) ? (Integer) likeCounts.get(workId) : 128;
        int newCount = liked ? count - 1 : count + 1;
        likedStates.put(workId, !liked);
        likeCounts.put(workId, newCount);
        callback.onLikeChanged(newCount, !liked);
    }
}

/*
 * Drives a work-detail screen. loadWorkDetail, toggleFollow and toggleLike each check
 * videoRepository, then post a delayed task with the id and a callback to that repository's
 * mainHandler. The callbacks write results with postValue into workDetail, isLiked, isFollowed and
 * likeCount. The toggle callbacks also update the held WorkDetail in place and repost it. If
 * videoRepository is still null, each method writes the service_not_initialized text to
 * errorMessage and returns.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.camera.core.processing.c;
import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.model.WorkDetail;
import com.daltafen.guitar_android.repository.MockVideoRepository;
import com.daltafen.guitar_android.repository.VideoRepository;

/**
 * 作品详情ViewModel
 */
public class WorkDetailViewModel extends BaseViewModel {
    
    // 作品详情数据
    public final MutableLiveData<WorkDetail> workDetail = new MutableLiveData<>();
    
    // 用户点赞和关注状态
    public final MutableLiveData<Boolean> isLiked = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isFollowed = new MutableLiveData<>(false);
    // 点赞数
    public final MutableLiveData<Integer> likeCount = new MutableLiveData<>();
    
    // 错误消息
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    
    /**
     * Public and not set by the constructor, so a caller assigns it. Each method reads it once
     * into a local, so reassigning it later does not change a request already scheduled.
     */
    public MockVideoRepository videoRepository;
    
    public WorkDetailViewModel() {
        new MutableLiveData<>();
    }

    // 加载作品详情，延迟500毫秒执行
    public final void loadWorkDetail(String id) {
        MockVideoRepository repository = videoRepository;
        if (repository == null) {
            errorMessage.setValue(CSCApp.appContext.getString(R.string.service_not_initialized));
            return;
        }
        VideoRepository.WorkDetailCallback callback = new VideoRepository.WorkDetailCallback() {
            @Override
            public final void onWorkDetailLoaded(WorkDetail detail) {
                workDetail.postValue(detail);
                // A null detail would throw NullPointerException here, after workDetail has
                // already been posted.
                isLiked.postValue(detail.isLiked());
                isFollowed.postValue(detail.isFollowed());
                likeCount.postValue(detail.getLikeCount());
            }
        };
        // postDelayed schedules the task 500 ms later, and this method returns without writing any
        // result.
        repository.mainHandler.postDelayed(new c(repository, id, 11, callback), 500L);
    }

    // 切换关注状态，延迟300毫秒执行
    public final void toggleFollow(String id) {
        MockVideoRepository repository = videoRepository;
        if (repository == null) {
            errorMessage.setValue(CSCApp.appContext.getString(R.string.service_not_initialized));
            return;
        }
        VideoRepository.FollowCallback callback = new VideoRepository.FollowCallback() {
            @Override
            public final void onFollowChanged(boolean followed) {
                isFollowed.postValue(followed);
                // getValue returns the last dispatched value, so a workDetail still pending from
                // an earlier postValue is not seen. When no detail is loaded, only isFollowed is
                // updated.
                WorkDetail value = workDetail.getValue();
                if (value != null) {
                    value.setFollowed(followed);
                    // The same object is mutated and reposted so that workDetail observers are
                    // told of the change.
                    workDetail.postValue(value);
                }
            }
        };
        // The toggles wait 300 ms instead of the 500 ms that loadWorkDetail uses.
        repository.mainHandler.postDelayed(new c(repository, id, 12, callback), 300L);
    }

    // 切换点赞状态，延迟300毫秒执行
    public final void toggleLike(String id) {
        MockVideoRepository repository = videoRepository;
        if (repository == null) {
            errorMessage.setValue(CSCApp.appContext.getString(R.string.service_not_initialized));
            return;
        }
        VideoRepository.LikeCallback callback = new VideoRepository.LikeCallback() {
            @Override
            public final void onLikeChanged(int likeCount, boolean liked) {
                isLiked.postValue(liked);
                // The qualified name is needed because the likeCount parameter shadows the field.
                WorkDetailViewModel.this.likeCount.postValue(likeCount);
                WorkDetail value = workDetail.getValue();
                if (value != null) {
                    value.setLiked(liked);
                    value.setLikeCount(likeCount);
                    workDetail.postValue(value);
                }
            }
        };
        repository.mainHandler.postDelayed(new c(repository, id, 13, callback), 300L);
    }

}

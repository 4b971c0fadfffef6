package com.daltafen.guitar_android.repository;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.MyVideoListResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;

/**
 * Delivers one page of the user's video list into exactly one of the two LiveData targets, through
 * postValue.
 */
class WorkRepository$2 extends BaseObserver<MyVideoListResponse> {
    public final MutableLiveData failureData;
    public final MutableLiveData successData;

    public WorkRepository$2(final MutableLiveData failureData, final MutableLiveData successData) {
        this.failureData = failureData;
        this.successData = successData;
    }

    @Override
    public void onSuccess(final MyVideoListResponse myVideoListResponse) {
        // Only code 200 counts as success. A null body or any other code goes to failureData, with
        // the server message.
        if (myVideoListResponse == null) {
            this.failureData.postValue(new BaseFailed(ApiType.MY_VIDEO_LIST, "我的作品列表 -->返回为null"));
        }
        else if (myVideoListResponse.getCode() == 200) {
            this.successData.postValue(myVideoListResponse);
        }
        else {
            this.failureData.postValue(new BaseFailed(ApiType.MY_VIDEO_LIST, "我的作品列表 -->" + myVideoListResponse.getMessage()));
        }
    }

    @Override
    public void onFailure(final Throwable t, final String s) {
        final BaseFailed value = new BaseFailed(ApiType.MY_VIDEO_LIST, UserUtils.appendErrorMessage(t, new StringBuilder("我的作品列表 -->")));
        // Logged under the tag WorkPublishRepository, like the upload and delete callbacks.
        UserUtils.logErrorMessage(UserUtils.postFailure(this.failureData, value, "getMyVideoList onFailure: "), t, "WorkPublishRepository");
    }
}

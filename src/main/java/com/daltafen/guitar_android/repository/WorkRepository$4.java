package com.daltafen.guitar_android.repository;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;

/**
 * Routes a delete result into exactly one of the two LiveData targets. postValue lets this run off
 * the main thread.
 */
class WorkRepository$4 extends BaseObserver<BaseResponse> {
    public final MutableLiveData failureData;
    public final MutableLiveData successData;

    public WorkRepository$4(final MutableLiveData failureData, final MutableLiveData successData) {
        this.failureData = failureData;
        this.successData = successData;
    }

    @Override
    public void onSuccess(final BaseResponse baseResponse) {
        // Only code 200 counts as success. A null body or any other code goes to failureData, with
        // the server message appended.
        if (baseResponse == null) {
            this.failureData.postValue(new BaseFailed(ApiType.DELETE_VIDEO, "删除作品 -->返回为null"));
        }
        else if (baseResponse.getCode() == 200) {
            this.successData.postValue(baseResponse);
        }
        else {
            this.failureData.postValue(new BaseFailed(ApiType.DELETE_VIDEO, "删除作品 -->" + baseResponse.getMessage()));
        }
    }

    @Override
    public void onFailure(final Throwable t, final String s) {
        final BaseFailed value = new BaseFailed(ApiType.DELETE_VIDEO, UserUtils.appendErrorMessage(t, new StringBuilder("删除作品 -->")));
        UserUtils.logErrorMessage(UserUtils.postFailure(this.failureData, value, "deleteVideo onFailure: "), t, "WorkPublishRepository");
    }
}

package com.daltafen.guitar_android.repository;

import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.VideoDetailResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;

// Holds no result targets; every callback ends in a NullPointerException.
class WorkRepository$5 extends BaseObserver<VideoDetailResponse> {
    @Override
    public void onSuccess(final VideoDetailResponse videoDetailResponse) {
        // Code 200 is the only branch that builds no BaseFailed. The null and non-200 branches tag
        // theirs VIDEO_DETAIL, and the non-200 one appends the server message.
        if (videoDetailResponse == null) {
            new BaseFailed(ApiType.VIDEO_DETAIL, "null返回为null");
            throw null;
        }
        else if (videoDetailResponse.getCode() == 200) {
            throw null;
        }
        else {
            new BaseFailed(ApiType.VIDEO_DETAIL, "null" + videoDetailResponse.getMessage());
            throw null;
        }
    }

    @Override
    public void onFailure(final Throwable t, final String s) {
        new BaseFailed(ApiType.VIDEO_DETAIL, UserUtils.appendErrorMessage(t, new StringBuilder("null")));
        throw null;
    }
}

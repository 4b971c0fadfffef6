package com.daltafen.guitar_android.repository;

import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.MyVideoListResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;

// Holds no result targets; every callback ends in a NullPointerException.
class WorkRepository$3 extends BaseObserver<MyVideoListResponse> {
    @Override
    public void onSuccess(final MyVideoListResponse myVideoListResponse) {
        // Code 200 is the only branch that builds no BaseFailed. The null and non-200 branches tag
        // theirs OTHER_VIDEO_LIST, and the non-200 one appends the server message.
        if (myVideoListResponse == null) {
            new BaseFailed(ApiType.OTHER_VIDEO_LIST, "null" + "返回为null");
            throw null;
        } else {
            if (myVideoListResponse.getCode() == 200) {
                throw null;
            } else {
                new BaseFailed(ApiType.OTHER_VIDEO_LIST, "null" + myVideoListResponse.getMessage());
                throw null;
            }
        }
    }

    @Override
    public void onFailure(final Throwable t, String errorMsg) {
        new BaseFailed(ApiType.OTHER_VIDEO_LIST, UserUtils.appendErrorMessage(t, new StringBuilder("null")));
        throw null;
    }
}

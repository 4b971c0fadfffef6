package com.daltafen.guitar_android.repository;

import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;

// Holds no result targets; every callback ends in a NullPointerException.
class WorkRepository$6 extends BaseObserver<BaseResponse> {
    @Override
    public void onSuccess(final BaseResponse baseResponse) {
        // Code 200 is the only branch that builds no BaseFailed. The null and non-200 branches tag
        // theirs LIKE_VIDEO, and the non-200 one appends the server message.
        if (baseResponse == null) {
            new BaseFailed(ApiType.LIKE_VIDEO, "null" + "返回为null");
            throw null;
        }
        else if (baseResponse.getCode() == 200) {
            throw null;
        }
        else {
            new BaseFailed(ApiType.LIKE_VIDEO, "null" + baseResponse.getMessage());
            throw null;
        }
    }

    @Override
    public void onFailure(final Throwable t, final String s) {
        new BaseFailed(ApiType.LIKE_VIDEO, UserUtils.appendErrorMessage(t, new StringBuilder("null")));
        throw null;
    }
}

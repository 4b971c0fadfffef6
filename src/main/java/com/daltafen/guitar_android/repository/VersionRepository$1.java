package com.daltafen.guitar_android.repository;

import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.VersionAvailableResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;

/**
 * Observer for VersionAvailableResponse replies. Failures are built with the CHECK_VERSION type.
 */
class VersionRepository$1 extends BaseObserver<VersionAvailableResponse> {
    @Override
    public void onSuccess(VersionAvailableResponse baseResponse) {
        // No result target is bound to this observer, so every callback fails
        throw null;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        new BaseFailed(ApiType.CHECK_VERSION, UserUtils.appendErrorMessage(e, new StringBuilder("null")));
        throw null;
    }
}

/*
 * Maps a response according to a mode fixed at construction, so one class can serve as different
 * RxJava Function steps. The mode chosen when the instance is built decides the branch that apply
 * takes on every call.
 */
package com.daltafen.guitar_android.repository;

import com.daltafen.guitar_android.db.model.User;
import com.daltafen.guitar_android.utils.SPUtils;
import com.quararex.library.network.NetworkApi;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

public final class ResultMapper implements Function
{
    public final int mode;

    public ResultMapper(int mode) {
        this.mode = mode;
    }

    // mode 0 marks the user as logged in; any other mode hands the response to NetworkApi
    @Override
    public Object apply(Object response) {
        switch (mode) {
            case 0: {
                // The cast throws ClassCastException if mode is 0 but the response is not a User.
                User user = (User) response;
                // The flag is written before the Completable is returned, so it is set even if
                // nothing subscribes to the result.
                SPUtils.getInstance().putBoolean("isLogin", true);
                return Completable.complete();
            }
            default:
                return NetworkApi.throwOnServerError(response);
        }
    }
}

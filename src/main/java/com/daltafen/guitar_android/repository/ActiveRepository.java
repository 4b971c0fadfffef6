/*
 * Requests active data from ApiService.getActive and reports the outcome through two LiveData
 * objects supplied by the caller. loadHomeActive takes the common query string and language code
 * from BaseRepository, sends the request, and hands an anonymous BaseObserver to
 * NetworkApi.applySchedulers. That observer posts either the response or a BaseFailed tagged
 * ApiType.ACTIVE.
 */
package com.daltafen.guitar_android.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.ActiveResponse;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;
import com.quararex.library.network.NetworkApi;

@SuppressLint("CheckResult")
public class ActiveRepository extends BaseRepository{

    /**
     * Holder-class singleton: the JVM creates the instance the first time SongRepositoryHolder is
     * touched, so no explicit locking is needed. loadHomeActive is static and does not use the
     * instance.
     */
    public static ActiveRepository getInstance() {
        return ActiveRepository.SongRepositoryHolder.instance;
    }

    public static final class SongRepositoryHolder {
        public static final ActiveRepository instance = new ActiveRepository();
    }

    /**
     * Only a response whose code is 200 reaches successLiveData. A null body, or any other code,
     * is posted to failureLiveData with the code appended; for example, code 500 yields a message
     * ending in -->500.
     */
    public static void loadHomeActive(MutableLiveData successLiveData, MutableLiveData failureLiveData) {
        String languageCode = getLanguageCode();

        NetworkApi.createService(ApiService.class)
                .getActive(buildCommonParams(), languageCode)
                .compose(NetworkApi.applySchedulers(new BaseObserver<ActiveResponse>() {
                    @Override
                    public void onSuccess(ActiveResponse result) {
                        if (result == null) {
                            failureLiveData.postValue(new BaseFailed(ApiType.ACTIVE, "获取活动信息为null"));
                        } else if (result.getCode() == 200) {
                            successLiveData.postValue(result);
                        } else {
                            failureLiveData.postValue(new BaseFailed(ApiType.ACTIVE, "获取活动信息可用-->"+result.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // For network or parsing errors, the message is built from the Throwable
                        // by UserUtils.appendErrorMessage, and the observer's errorMsg argument is
                        // not used. The result of posting is passed to UserUtils.logError together
                        // with the exception.
                        BaseFailed failed = new BaseFailed(ApiType.ACTIVE, UserUtils.appendErrorMessage(e, new StringBuilder("获取活动信息可用-->")));
                        UserUtils.logError(UserUtils.postWithMessage(failureLiveData, failed, "onFailure: "), e, "VersionRepository");
                    }
                }));
    }
}

/*
 * Checks the server for a newer app version and for the latest firmware of a product, and reports
 * the results through LiveData the caller supplies. Both calls use NetworkApi's ApiService proxy
 * and scheduler transform with an anonymous BaseObserver. Code 200 counts as success. A null
 * response or any other code becomes a BaseFailed tagged CHECK_APP_VERSION or
 * CHECK_FIRMWARE_VERSION. Errors reported to onFailure become a BaseFailed that is handed to
 * UserUtils.postFailure and logged under "VersionRepository". Unlike the version check, the
 * firmware call sends no common parameters.
 */
package com.daltafen.guitar_android.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.LastFirmwareResponse;
import com.daltafen.guitar_android.model.VersionAvailableResponse;
import com.daltafen.guitar_android.model.VersionCheckResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;
import com.quararex.library.network.NetworkApi;

/** 版本信息接口数据仓库 */
@SuppressLint("CheckResult")
public class VersionRepository extends BaseRepository {


    /**
     * 检查应用版本 Check app version
     *
     * @param appId 应用ID Application ID
     * @param channel 渠道 Channel
     */

    public static void checkAppVersion(MutableLiveData successLiveData, MutableLiveData failedLiveData, String appId, String channel) {
        // Forwards unchanged to checkAppVersion2, so both names reach one request.
        checkAppVersion2(successLiveData, failedLiveData, appId, channel);
    }

    public static void checkAppVersion2(MutableLiveData successLiveData, MutableLiveData failedLiveData,
                                       String appId, String channel) {
        String requestParamsJson = buildCommonParams();

        // The platform argument is always "Android"; appId and channel are passed through exactly
        // as the caller gives them.
        NetworkApi.createService(ApiService.class).checkAppVersion(requestParamsJson, appId,
                        "Android", channel)
                .compose(NetworkApi.applySchedulers(new BaseObserver<VersionCheckResponse>() {
                    @Override
                    public void onSuccess(VersionCheckResponse versionCheckResponse) {
                        successLiveData.postValue(versionCheckResponse);
                        if (versionCheckResponse==null){
                            failedLiveData.postValue( new BaseFailed(ApiType.CHECK_APP_VERSION, "检查是否有新版本为null"));
                            return;
                        }
                        // For example, code 304 posts "检查是否有新版本-->304" as a CHECK_APP_VERSION
                        // failure.
                        if (200 == versionCheckResponse.getCode()) {
                            successLiveData.postValue(versionCheckResponse);
                        } else {
                            failedLiveData.postValue(new BaseFailed(ApiType.CHECK_APP_VERSION, "检查是否有新版本-->"+versionCheckResponse.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        BaseFailed failed = new BaseFailed(ApiType.CHECK_APP_VERSION, UserUtils.appendErrorMessage(e, new StringBuilder("检查是否有新版本-->")));
                        UserUtils.logErrorMessage(UserUtils.postFailure(failedLiveData, failed, "onFailure: "), e, "VersionRepository");
                    }
                }));
    }

    /**
     * Sends only the product number pno. Only the code-200 branch posts to firmwareLiveData, so
     * its observers never receive a null or non-200 response; every other outcome goes to
     * errorLiveData.
     */
    public static void loadLastFirmware(MutableLiveData<LastFirmwareResponse> firmwareLiveData, MutableLiveData<BaseFailed> errorLiveData, String pno) {
        NetworkApi.createService(ApiService.class).getLastFirmware(pno)
                .compose(NetworkApi.applySchedulers(new BaseObserver<LastFirmwareResponse>() {
                    @Override
                    public void onSuccess(LastFirmwareResponse firmwareResponse) {

                        if (firmwareResponse==null){
                            errorLiveData.postValue( new BaseFailed(ApiType.CHECK_FIRMWARE_VERSION, "查看最新固件为null"));
                            return;
                        }
                        if (200 == firmwareResponse.getCode()) {
                            firmwareLiveData.postValue(firmwareResponse);
                        } else {
                            errorLiveData.postValue(new BaseFailed(ApiType.CHECK_FIRMWARE_VERSION, "查看最新固件-->"+firmwareResponse.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        BaseFailed failed = new BaseFailed(ApiType.CHECK_FIRMWARE_VERSION, UserUtils.appendErrorMessage(e, new StringBuilder("查看最新固件-->")));
                        // The log prefix names getLastFirmware, which separates these entries from
                        // version-check errors under the same tag.
                        UserUtils.logErrorMessage(UserUtils.postFailure(errorLiveData, failed, "getLastFirmware onFailure: "), e, "VersionRepository");
                    }
                }));
    }

    /**
     * The holder defers creation of the shared instance until the first getInstance call
     * initialises the class.
     */
    public static final class SongRepositoryHolder {
        public static final VersionRepository instance = new VersionRepository();
    }

    public static VersionRepository getInstance() {
        return SongRepositoryHolder.instance;
    }

    static class VersionAvailableObserver extends BaseObserver<VersionAvailableResponse> {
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
}

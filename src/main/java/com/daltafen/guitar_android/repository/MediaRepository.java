/*
 * Fetches banner pictures, the study list, a study's detail and a study play event from the
 * server, and reports each outcome through LiveData the caller supplies. Each method builds the
 * common request parameters inherited from BaseRepository, creates the ApiService proxy through
 * NetworkApi, applies NetworkApi's schedulers and subscribes an anonymous BaseObserver. In every
 * observer, code 200 counts as success. A null response or any other code becomes a BaseFailed
 * tagged with the request's ApiType, and an error reported to onFailure becomes a BaseFailed
 * carrying the exception text. Results are delivered with postValue, which LiveData accepts from
 * background threads.
 */
package com.daltafen.guitar_android.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.PicListResponse;
import com.daltafen.guitar_android.model.StudyDetailResponse;
import com.daltafen.guitar_android.model.StudyListRequest;
import com.daltafen.guitar_android.model.StudyListResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;
import com.quararex.library.network.NetworkApi;

/** 轮播、教程等媒体类接口数据仓库 Banner, study and other media API repository */
@SuppressLint("CheckResult")
public class MediaRepository extends BaseRepository {

    /**
     * Besides the common parameters, the banner request sends only the language code from
     * getLanguageCode.
     */
    public static void loadPicList(MutableLiveData successLiveData,MutableLiveData failedLiveData) {
        String requestParamsJson = buildCommonParams();
        NetworkApi.createService(ApiService.class).getPicList(requestParamsJson,getLanguageCode())
                .compose(NetworkApi.applySchedulers(new BaseObserver<PicListResponse>() {
                    @Override
                    public void onSuccess(PicListResponse response) {
                        successLiveData.postValue(response);
                        if (response==null){
                            failedLiveData.postValue( new BaseFailed(ApiType.BANNER, "获取首页轮播为null"));
                            return;
                        }
                        // Any code other than 200 becomes a failure that carries the code. For
                        // example, 500 posts BaseFailed(ApiType.BANNER, "获取首页轮播-->500"), so an
                        // observer can tell which request failed and why.
                        if (response.getCode()==200){
                            successLiveData.postValue(response);
                        }else {
                            failedLiveData.postValue(new BaseFailed(ApiType.BANNER, "获取首页轮播-->"+response.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // UserUtils.appendErrorMessage extends the banner prefix with details from
                        // e. The BaseFailed then goes, with failedLiveData, to
                        // UserUtils.postFailure, and what that returns is passed to
                        // UserUtils.logErrorMessage with e and the "MediaRepository" tag.
                        BaseFailed failed = new BaseFailed(ApiType.BANNER, UserUtils.appendErrorMessage(e, new StringBuilder("获取首页轮播-->")));
                        UserUtils.logErrorMessage(UserUtils.postFailure(failedLiveData, failed, "onFailure: "), e, "MediaRepository");
                    }
                }));
    }
    /**
     * Forwards unchanged, so both public names reach one request path, and changes belong in
     * loadStudyList.
     */
    public static void getStudyList(MutableLiveData successLiveData, MutableLiveData failedLiveData, String category, String searchStudyName) {
        loadStudyList(successLiveData, failedLiveData, category, searchStudyName);
    }

    public static void loadStudyList(MutableLiveData successLiveData,
                               MutableLiveData failedLiveData, String category, String searchStudyName) {
        String requestParamsJson = buildCommonParams();
        // Unlike the banner call, the filters travel in a StudyListRequest built from category,
        // the language code and the search name. Neither filter is checked here, so null goes
        // through as given.
        StudyListRequest request = new StudyListRequest(category, getLanguageCode(), searchStudyName);
        
        NetworkApi.createService(ApiService.class).getStudyList(requestParamsJson, request)
                .compose(NetworkApi.applySchedulers(new BaseObserver<StudyListResponse>() {
                    @Override
                    public void onSuccess(StudyListResponse response) {
                        successLiveData.postValue(response);
                        if (response==null){
                            failedLiveData.postValue(new BaseFailed(ApiType.STUDY_LIST, "教程专区列表为null"));
                            return;
                        }
                        // Non-200 codes become STUDY_LIST failures with the code appended; for
                        // example, 404 gives "获取教程专区列表-->404".
                        if (response.getCode()==200){
                            successLiveData.postValue(response);
                        }else {
                            failedLiveData.postValue( new BaseFailed(ApiType.STUDY_LIST, "获取教程专区列表-->"+response.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        BaseFailed failed = new BaseFailed(ApiType.STUDY_LIST, UserUtils.appendErrorMessage(e, new StringBuilder("获取教程专区列表-->")));
                        UserUtils.logErrorMessage(UserUtils.postFailure(failedLiveData, failed, "onFailure: "), e, "MediaRepository");
                    }
                }));
    }

    /**
     * Sends the numeric studyId along with the common parameters. Failures are tagged
     * ApiType.STUDY_DETAIL, which tells them apart from list errors when one failed LiveData
     * serves several requests.
     */
    public static void getStudyDetail(MutableLiveData successLiveData,
                                   MutableLiveData failedLiveData, int studyId) {
        NetworkApi.createService(ApiService.class).getStudyDetail(buildCommonParams(), studyId)
                .compose(NetworkApi.applySchedulers(new BaseObserver<StudyDetailResponse>() {
                    @Override
                    public void onSuccess(StudyDetailResponse response) {
                        successLiveData.postValue(response);
                        if (response==null){
                            failedLiveData.postValue(new BaseFailed(ApiType.STUDY_DETAIL, "获取教程详情为null"));
                            return;
                        }
                        if (response.getCode()==200){
                            successLiveData.postValue(response);
                        }else {
                            failedLiveData.postValue( new BaseFailed(ApiType.STUDY_DETAIL, "获取教程详情-->"+response.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        BaseFailed failed = new BaseFailed(ApiType.STUDY_DETAIL, UserUtils.appendErrorMessage(e, new StringBuilder("获取教程详情-->")));
                        UserUtils.logErrorMessage(UserUtils.postFailure(failedLiveData, failed, "onFailure: "), e, "MediaRepository");
                    }
                }));
    }

    /**
     * Reports that a study was played. Unlike the other methods, the LiveData here are typed, and
     * the success side receives a plain BaseResponse rather than a content model.
     */
    public static void playStudy(MutableLiveData<BaseResponse> successLiveData,
                             MutableLiveData<BaseFailed> failedLiveData, int studyId) {
        NetworkApi.createService(ApiService.class).studyPlay(buildCommonParams(), studyId)
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        successLiveData.postValue(response);
                        if (response==null){
                            failedLiveData.postValue(new BaseFailed(ApiType.STUDY_PLAY, "点击播放为null"));
                            return;
                        }
                        if (response.getCode()==200){
                            successLiveData.postValue(response);
                        }else {
                            failedLiveData.postValue( new BaseFailed(ApiType.STUDY_PLAY, "点击播放-->"+response.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The failure message starts with the play prefix; the exception details
                        // and the logging follow the same pattern as the other requests.
                        BaseFailed failed = new BaseFailed(ApiType.STUDY_PLAY, UserUtils.appendErrorMessage(e, new StringBuilder("点击播放-->")));
                        UserUtils.logErrorMessage(UserUtils.postFailure(failedLiveData, failed, "onFailure: "), e, "MediaRepository");
                    }
                }));
    }

    public static final class MediaRepositoryHolder {}
}

/*
 * Sends score requests: the user's own list, another user's list, score detail, deletion, saving a
 * new score and replacing a cover. Each request follows one pattern. It reads the token, attaches
 * buildCommonParams and calls the matching ApiService method. It then lets
 * NetworkApi.applySchedulers wrap an anonymous BaseObserver, which posts either the response (code
 * 200 only) or a BaseFailed tagged with that request's ApiType to the caller's LiveData. The save
 * and cover methods first assemble multipart text fields and an optional image part.
 */
package com.daltafen.guitar_android.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.song.OwnerSongDetailResponse;
import com.daltafen.guitar_android.model.song.OwnerSongResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;
import com.quararex.library.network.NetworkApi;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressLint("CheckResult")
public class ComposeRepository extends BaseRepository {

    /**
     * Holder-class singleton, created on first call. All request methods are static, so the
     * instance holds no state they rely on.
     */
    public static ComposeRepository getInstance() {
        return ComposeRepositoryHolder.instance;
    }

    public static final class ComposeRepositoryHolder {
        public static final ComposeRepository instance = new ComposeRepository();
    }

    /**
     * 获取用户曲谱列表
     */
    public static void fetchOwnerSongList(MutableLiveData<OwnerSongResponse> successLiveData, MutableLiveData<BaseFailed> failureLiveData,int page) {
        String token = getToken();
        NetworkApi.createService(ApiService.class)
                .getOwnerSongList(buildCommonParams(), token,page, 20)
                .compose(NetworkApi.applySchedulers(new BaseObserver<OwnerSongResponse>() {
                    @Override
                    public void onSuccess(OwnerSongResponse result) {
                        if (result == null) {
                            failureLiveData.postValue(new BaseFailed(ApiType.OWNER_SONG_LIST, "用户曲谱列表 为null"));
                        } else if (result.getCode() == 200) {
                            successLiveData.postValue(result);
                        } else {
                            failureLiveData.postValue(new BaseFailed(ApiType.OWNER_SONG_LIST, "用户曲谱列表-->"+result.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The failure message is the fixed prefix extended from the Throwable by
                        // UserUtils.appendErrorMessage. The errorMsg supplied by BaseObserver is
                        // ignored here and in the other requests in this class.
                        BaseFailed failed = new BaseFailed(ApiType.OWNER_SONG_LIST, UserUtils.appendErrorMessage(e, new StringBuilder("用户曲谱列表-->")));
                        UserUtils.logError(UserUtils.postWithMessage(failureLiveData, failed, "onFailure: "), e, "ComposeRepository");
                    }
                }));
    }


    /**
     * Delegates unchanged to fetchOwnerSongList. Because the LiveData parameters are raw types,
     * the caller must pass LiveData meant for OwnerSongResponse and BaseFailed, or observers will
     * hit a ClassCastException.
     */
    public static void loadSheetMusicList(MutableLiveData successLiveData, MutableLiveData failureLiveData, int page) {
        fetchOwnerSongList(successLiveData, failureLiveData, page);
    }

    /**
     * Delegates unchanged to fetchOwnerSongDetail, with the same arguments and outcome.
     */
    public static void getOwnerSongDetail(MutableLiveData successLiveData, MutableLiveData failureLiveData, String fileId) {
        fetchOwnerSongDetail(successLiveData, failureLiveData, fileId);
    }

    /**
     * 获取曲谱详情
     */

    public static void fetchOwnerSongDetail(MutableLiveData successLiveData, MutableLiveData failureLiveData, String fileId) {
        String token = getToken();
        NetworkApi.createService(ApiService.class)
                .getOwnerSongDetail(buildCommonParams(), token, fileId)
                .compose(NetworkApi.applySchedulers(new BaseObserver<OwnerSongDetailResponse>() {
                    @Override
                    public void onSuccess(OwnerSongDetailResponse result) {
                        if (result == null) {
                            failureLiveData.postValue(new BaseFailed(ApiType.OWNER_DETAIL, "曲谱详情 为null"));
                        } else if (result.getCode() == 200) {
                            successLiveData.postValue(result);
                        } else {
                            failureLiveData.postValue(new BaseFailed(ApiType.OWNER_DETAIL, "曲谱详情 -->"+result.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        BaseFailed failed = new BaseFailed(ApiType.OWNER_DETAIL, UserUtils.appendErrorMessage(e, new StringBuilder("曲谱详情 -->")));
                        UserUtils.logError(UserUtils.postWithMessage(failureLiveData, failed, "onFailure: "), e, "ComposeRepository");
                    }
                }));
    }

    /**
     * 获取他人曲谱列表
     */

    public static void fetchOtherOwnerSongList(int page, MutableLiveData<OwnerSongResponse> successLiveData, MutableLiveData<BaseFailed> failureLiveData, String userNo) {
        String token = getToken();

        NetworkApi.createService(ApiService.class)
                .getOtherOwnerSongList(buildCommonParams(), token, userNo, page, 20)
                .compose(NetworkApi.applySchedulers(new BaseObserver<OwnerSongResponse>() {
                    @Override
                    public void onSuccess(OwnerSongResponse result) {
                        if (result == null) {
                            failureLiveData.postValue(new BaseFailed(ApiType.OTHER_OWNER_SONG_LIST, "他人曲谱列表 为null"));
                        } else if (result.getCode() == 200) {
                            successLiveData.postValue(result);
                        } else {
                            failureLiveData.postValue(new BaseFailed(ApiType.OTHER_OWNER_SONG_LIST, "他人曲谱列表-->"+result.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        BaseFailed failed = new BaseFailed(ApiType.OTHER_OWNER_SONG_LIST, UserUtils.appendErrorMessage(e, new StringBuilder("他人曲谱列表-->")));
                        UserUtils.logError(UserUtils.postWithMessage(failureLiveData, failed, "onFailure: "), e, "ComposeRepository");
                    }
                }));
    }



    /**
     * 删除曲谱
     */
    public static void deleteMusicSheet2(MutableLiveData successLiveData, MutableLiveData failureLiveData, String musicSheetId) {
        String token = getToken();
        NetworkApi.createService(ApiService.class)
                .deleteMusicSheet(buildCommonParams(), token, musicSheetId)
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (result == null) {
                            failureLiveData.postValue(new BaseFailed(ApiType.OWNER_DELETE, "删除曲谱 为null"));
                        } else if (result.getCode() == 200) {
                            successLiveData.postValue(result);
                        } else {
                            failureLiveData.postValue(new BaseFailed(ApiType.OWNER_DELETE, "删除曲谱 -->"+result.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        BaseFailed failed = new BaseFailed(ApiType.OWNER_DELETE, UserUtils.appendErrorMessage(e, new StringBuilder("删除曲谱 -->")));
                        UserUtils.logError(UserUtils.postWithMessage(failureLiveData, failed, "onFailure: "), e, "ComposeRepository");
                    }
                }));
    }

    /**
     * 保存转换过的曲谱
     */
    public static void savePublish2(MutableLiveData successLiveData, MutableLiveData failureLiveData, String songName, String singerName, String composerName, String lyricistName, String showFlag, String originalFlag, String melodyUpload, String songJson, String coverPath) {
        HashMap<String, RequestBody> fileUpload3 = new HashMap<>();

        // 曲谱名
        fileUpload3.put("songName", RequestBody.create(MediaType.parse("text/plain"), songName));

        // 其余文本字段与曲谱 JSON
        MediaType textType = MediaType.parse("text/plain");
        // putRequestBody receives the current media type, the map and the key for each field, and
        // returns the media type passed into the next call. The last returned value becomes the
        // media type of the songJson part, so the calls are linked through that value.
        textType = UserUtils.putRequestBody(textType, singerName, fileUpload3, "singerName", "text/plain");
        textType = UserUtils.putRequestBody(textType, composerName, fileUpload3, "composerName", "text/plain");
        textType = UserUtils.putRequestBody(textType, lyricistName, fileUpload3, "lyricistName", "text/plain");
        textType = UserUtils.putRequestBody(textType, showFlag, fileUpload3, "showFlag", "text/plain");
        textType = UserUtils.putRequestBody(textType, originalFlag, fileUpload3, "originalFlag", "text/plain");
        textType = UserUtils.putRequestBody(textType, melodyUpload, fileUpload3, "melodyUpload", "text/plain");
        fileUpload3.put("songJson", RequestBody.create(textType, songJson));


        // 封面图
        MultipartBody.Part coverPart = null;
        // A null path, an empty path or a missing file leaves coverPart null, and saveMusicSheet
        // is still called.
        if (coverPath != null && !coverPath.isEmpty()) {
            File coverFile = new File(coverPath);
            if (coverFile.exists()) {
                RequestBody coverBody = RequestBody.create(MediaType.parse("multipart/form-data"), coverFile);
                // The part is named file and keeps the local file name; for example, a path ending
                // in cover.jpg is uploaded as cover.jpg.
                coverPart = MultipartBody.Part.createFormData("file", coverFile.getName(), coverBody);
            }
        }

        String token = getToken();
        NetworkApi.createService(ApiService.class)
                .saveMusicSheet(buildCommonParams(), token, fileUpload3, coverPart)
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // A null body or a non-200 code posts a BaseFailed tagged OWNER_SAVE, with
                        // the code appended for non-200 results.
                        if (result == null) {
                            failureLiveData.postValue(new BaseFailed(ApiType.OWNER_SAVE, "曲谱保存 为null"));
                        } else if (result.getCode() == 200) {
                            successLiveData.postValue(result);
                        } else {
                            failureLiveData.postValue(new BaseFailed(ApiType.OWNER_SAVE, "曲谱保存 -->"+result.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        BaseFailed failed = new BaseFailed(ApiType.OWNER_SAVE, UserUtils.appendErrorMessage(e, new StringBuilder("曲谱保存 -->")));
                        UserUtils.logError(UserUtils.postWithMessage(failureLiveData, failed, "onFailure: "), e, "ComposeRepository");
                    }
                }));
    }


    /**
     * 修改歌谱封面
     */
    public static void updateCover(MutableLiveData successLiveData, MutableLiveData failureLiveData, String id, String coverPath) {
        // Delegates unchanged to updateCover2.
        updateCover2(successLiveData, failureLiveData, id, coverPath);
    }

    /**
     * coverPath must not be null, because isEmpty is called on it directly. An empty path or a
     * missing file still sends the request, with only the text/plain id part and a null image
     * part.
     */
    public static void updateCover2(MutableLiveData successLiveData, MutableLiveData failureLiveData, String id, String coverPath) {
        HashMap<String, RequestBody> fileUpload3 = new HashMap<>();
        // 曲谱 id
        fileUpload3.put("id", RequestBody.create(MediaType.parse("text/plain"), id));
        MultipartBody.Part coverPart = null;
        if (!coverPath.isEmpty()) {
            File coverFile = new File(coverPath);
            if (coverFile.exists()) {
                RequestBody coverBody = RequestBody.create(MediaType.parse("multipart/form-data"), coverFile);
                coverPart = MultipartBody.Part.createFormData("file", coverFile.getName(), coverBody);
            }
        }

        String token = getToken();
        NetworkApi.createService(ApiService.class)
                .updateCover(buildCommonParams(), token, fileUpload3, coverPart)
                .compose(NetworkApi.applySchedulers(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // A null body or a non-200 code posts a BaseFailed tagged
                        // OWNER_UPDATE_COVER; 200 posts the BaseResponse.
                        if (result == null) {
                            failureLiveData.postValue(new BaseFailed(ApiType.OWNER_UPDATE_COVER, "更换封面 为null"));
                        } else if (result.getCode() == 200) {
                            successLiveData.postValue(result);
                        } else {
                            failureLiveData.postValue(new BaseFailed(ApiType.OWNER_UPDATE_COVER, "更换封面 -->"+result.getCode()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        BaseFailed failed = new BaseFailed(ApiType.OWNER_UPDATE_COVER, UserUtils.appendErrorMessage(e, new StringBuilder("更换封面 -->")));
                        UserUtils.logError(UserUtils.postWithMessage(failureLiveData, failed, "onFailure: "), e, "ComposeRepository");
                    }
                }));
    }
}

/*
 * Sends the current user's video-work requests (upload, list own works, delete) and reports each
 * outcome through a pair of MutableLiveData targets supplied by the caller. Each request method
 * reads the access token, asks NetworkApi for an ApiService proxy, passes in BaseRepository's
 * common parameters, and composes the call with a nested observer class. That observer sorts the
 * outcome into three cases: a null body or a non-200 code goes to failureData as a BaseFailed
 * tagged with an ApiType, a 200 response goes to successData as is, and transport errors go to
 * failureData through UserUtils. The request methods are static and keep no state between calls.
 */
package com.daltafen.guitar_android.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.MyVideoListResponse;
import com.daltafen.guitar_android.model.VideoDetailResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.BaseObserver;
import com.quararex.library.network.NetworkApi;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The compose(...) results are discarded on purpose in every request method, so the lint warning
 * about unused return values is silenced for the whole class.
 */
@SuppressLint("CheckResult")
public class WorkRepository extends BaseRepository {

    /**
     * volatile makes a thread that sees a non-null reference also see a fully constructed object,
     * which the double-checked locking in getInstance relies on.
     */
    public static volatile WorkRepository instance;

    /**
     * The first null check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both passed the first check from creating two instances.
     */
    public static WorkRepository getInstance() {
        if (instance == null) {
            synchronized (WorkRepository.class) {
                if (instance == null) {
                    instance = new WorkRepository();
                }
            }
        }
        return instance;
    }


    /**
     * 作品上传
     *
     * @param successData 链接成功回调
     * @param failureData 链接失败回调
     * @param videoTitle  视频标题
     * @param videoContent 视频描述
     * @param showFlag    是否公开
     * @param videoPath   视频文件路径
     * @param imagePath   封面图片路径
     */
    public static void publishWork(MutableLiveData successData, MutableLiveData failureData,
                                   String videoTitle, String videoContent, boolean showFlag, String videoPath, String imagePath) {
        // videoTitle
        HashMap<String, RequestBody> params = new HashMap<>();
        // Each text field becomes a plain-text RequestBody keyed by its form name, so the map can
        // be sent as separate multipart parts.
        params.put("videoTitle", RequestBody.create(MediaType.parse("text/plain"), videoTitle));
        // A null description is replaced with "" so a part is still built. The media type this
        // helper returns is then reused for the showFlag part.
        MediaType showFlagType = UserUtils.putRequestBody(MediaType.parse("text/plain"), videoContent == null ? "" : videoContent,
                params, "videoContent", "text/plain");
        // The boolean is sent as the text "true" or "false".
        params.put("showFlag", RequestBody.create(showFlagType, String.valueOf(showFlag)));
        // videoFile
        MultipartBody.Part videoFilePat = null;
        // The video part is built only when the path is non-empty and the file exists. Otherwise
        // null is passed for it, and the request still goes out with only the text fields.
        if (videoPath != null && !videoPath.isEmpty()) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                RequestBody videoBody = RequestBody.create(MediaType.parse("video/mp4"), videoFile);
                // Sent under the form name "file" with the file's own name as the filename. The
                // media type is always video/mp4, whatever the file's actual format.
                videoFilePat = MultipartBody.Part.createFormData("file", videoFile.getName(), videoBody);
            }
        }
        // imagePath
        MultipartBody.Part imageFilePart = null;
        // The cover follows the same rule as the video: a missing or empty path, or a file that
        // does not exist, leaves the part null.
        if (imagePath != null && !imagePath.isEmpty()) {
            File imageFile = new File(imagePath);
            if (imageFile.exists()) {
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                imageFilePart = MultipartBody.Part.createFormData("coverFile", imageFile.getName(), imageBody);
            }
        }
        // The token is read on every call rather than cached, so a token refreshed between uploads
        // is picked up.
        String accessToken = BaseRepository.getToken();
        // The observer is built with failureData first and successData second, matching its
        // constructor's parameter order rather than this method's.
        NetworkApi.createService(ApiService.class)
                .uploadWorkVideo(BaseRepository.buildCommonParams(), accessToken, params, videoFilePat, imageFilePart)
                .compose(NetworkApi.applySchedulers(new PublishWorkObserver(failureData, successData)));
    }

    /**
     * 我的作品列表
     *
     * @param successData 成功回调
     * @param failureData 失败回调
     * @param current     当前页
     */
    public static void loadMyWorks(MutableLiveData successData,
                                       MutableLiveData failureData, int current) {
        String accessToken = getToken();
        // The page size is fixed at 10, so callers page through their works only by changing
        // current.
        int pageSize = 10;
        NetworkApi.createService(ApiService.class)
                .getMyVideoList(BaseRepository.buildCommonParams(), accessToken, current, pageSize)
                .compose(NetworkApi.applySchedulers(new MyWorksObserver(failureData, successData)));
    }

    public static void deleteVideo2(MutableLiveData successData, MutableLiveData failureData,
                                   String videoIds) {
        String accessToken = getToken();
        // videoIds is forwarded unchanged; any format for several ids is left to the caller and
        // the server.
        NetworkApi.createService(ApiService.class)
                .deleteVideo(BaseRepository.buildCommonParams(), accessToken, videoIds)
                .compose(NetworkApi.applySchedulers(new DeleteVideoObserver(failureData, successData)));
    }

    /**
     * Turns the upload response into a LiveData update. Only code 200 counts as success; any other
     * code, even a 2xx one, is reported as a failure.
     */
    static class PublishWorkObserver extends BaseObserver<BaseResponse> {
        public final MutableLiveData failureData;
        public final MutableLiveData successData;

        public PublishWorkObserver(final MutableLiveData failureData, final MutableLiveData successData) {
            this.failureData = failureData;
            this.successData = successData;
        }

        @Override
        public void onSuccess(final BaseResponse baseResponse) {
            // A null body is reported as a failure with a fixed message instead of being
            // dereferenced.
            if (baseResponse == null) {
                this.failureData.postValue(new BaseFailed(ApiType.VIDEO_UPLOAD, "作品上传 -->返回为null"));
            }
            else if (baseResponse.getCode() == 200) {
                // postValue lets this run off the main thread. If several values are posted before
                // the main thread handles them, observers see only the last one.
                this.successData.postValue(baseResponse);
            }
            else {
                // The server's own message is appended after the "作品上传 -->" prefix so the failure
                // text names both the operation and the cause.
                this.failureData.postValue(new BaseFailed(ApiType.VIDEO_UPLOAD, "作品上传 -->" + baseResponse.getMessage()));
            }
        }

        /**
         * The second parameter is not used. The message comes only from the Throwable, appended to
         * the operation prefix.
         */
        @Override
        public void onFailure(final Throwable t, final String s) {
            final BaseFailed value = new BaseFailed(ApiType.VIDEO_UPLOAD, UserUtils.appendErrorMessage(t, new StringBuilder("作品上传 -->")));
            // postFailure runs first, and its return value becomes the first argument of
            // logErrorMessage, so the failure is posted before it is logged under the given tag.
            UserUtils.logErrorMessage(UserUtils.postFailure(this.failureData, value, "onFailure: "), t, "WorkPublishRepository");
        }
    }

    /**
     * Same three-way handling as PublishWorkObserver, but for a page of the user's videos, tagged
     * MY_VIDEO_LIST. The whole response object, not just its list, is posted on success.
     */
    static class MyWorksObserver extends BaseObserver<MyVideoListResponse> {
        public final MutableLiveData failureData;
        public final MutableLiveData successData;

        public MyWorksObserver(final MutableLiveData failureData, final MutableLiveData successData) {
            this.failureData = failureData;
            this.successData = successData;
        }

        @Override
        public void onSuccess(final MyVideoListResponse myVideoListResponse) {
            // A null list response becomes a failure rather than an empty page.
            if (myVideoListResponse == null) {
                this.failureData.postValue(new BaseFailed(ApiType.MY_VIDEO_LIST, "我的作品列表 -->返回为null"));
            }
            else if (myVideoListResponse.getCode() == 200) {
                this.successData.postValue(myVideoListResponse);
            }
            else {
                // A non-200 code is forwarded with the server message, so an empty page returned
                // with code 200 still counts as success.
                this.failureData.postValue(new BaseFailed(ApiType.MY_VIDEO_LIST, "我的作品列表 -->" + myVideoListResponse.getMessage()));
            }
        }

        @Override
        public void onFailure(final Throwable t, final String s) {
            final BaseFailed value = new BaseFailed(ApiType.MY_VIDEO_LIST, UserUtils.appendErrorMessage(t, new StringBuilder("我的作品列表 -->")));
            // The log label "getMyVideoList onFailure: " ties this entry to the list request.
            UserUtils.logErrorMessage(UserUtils.postFailure(this.failureData, value, "getMyVideoList onFailure: "), t, "WorkPublishRepository");
        }
    }

    // Holds no result targets; every callback ends in a NullPointerException.
    static class OtherWorksObserver extends BaseObserver<MyVideoListResponse> {
        @Override
        public void onSuccess(final MyVideoListResponse myVideoListResponse) {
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

    /**
     * Reports the outcome of deleteVideo2 with the DELETE_VIDEO tag, using the same null, 200 and
     * other-code split as the other working observers.
     */
    static class DeleteVideoObserver extends BaseObserver<BaseResponse> {
        public final MutableLiveData failureData;
        public final MutableLiveData successData;

        public DeleteVideoObserver(final MutableLiveData failureData, final MutableLiveData successData) {
            this.failureData = failureData;
            this.successData = successData;
        }

        @Override
        public void onSuccess(final BaseResponse baseResponse) {
            if (baseResponse == null) {
                this.failureData.postValue(new BaseFailed(ApiType.DELETE_VIDEO, "删除作品 -->返回为null"));
            }
            else if (baseResponse.getCode() == 200) {
                // Success posts the raw BaseResponse, so callers learn only that the deletion was
                // accepted, not which ids were removed.
                this.successData.postValue(baseResponse);
            }
            else {
                // The server message is kept after the "删除作品 -->" prefix for display or logging.
                this.failureData.postValue(new BaseFailed(ApiType.DELETE_VIDEO, "删除作品 -->" + baseResponse.getMessage()));
            }
        }

        @Override
        public void onFailure(final Throwable t, final String s) {
            final BaseFailed value = new BaseFailed(ApiType.DELETE_VIDEO, UserUtils.appendErrorMessage(t, new StringBuilder("删除作品 -->")));
            // The same post-then-log order as the other observers, with a delete-specific label
            // and the shared tag.
            UserUtils.logErrorMessage(UserUtils.postFailure(this.failureData, value, "deleteVideo onFailure: "), t, "WorkPublishRepository");
        }
    }

    // Holds no result targets; every callback ends in a NullPointerException.
    static class VideoDetailObserver extends BaseObserver<VideoDetailResponse> {
        @Override
        public void onSuccess(final VideoDetailResponse videoDetailResponse) {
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

    // Holds no result targets; every callback ends in a NullPointerException.
    static class LikeVideoObserver extends BaseObserver<BaseResponse> {
        @Override
        public void onSuccess(final BaseResponse baseResponse) {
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

    // Holds no result targets; every callback ends in a NullPointerException.
    static class UnlikeVideoObserver extends BaseObserver<BaseResponse> {
        @Override
        public void onSuccess(final BaseResponse baseResponse) {
            if (baseResponse == null) {
                new BaseFailed(ApiType.UNLIKE_VIDEO, "null" + "返回为null");
                throw null;
            }
            else if (baseResponse.getCode() == 200) {
                throw null;
            }
            else {
                new BaseFailed(ApiType.UNLIKE_VIDEO, "null" + baseResponse.getMessage());
                throw null;
            }
        }

        @Override
        public void onFailure(final Throwable t, final String s) {
            new BaseFailed(ApiType.UNLIKE_VIDEO, UserUtils.appendErrorMessage(t, new StringBuilder("null")));
            throw null;
        }
    }

    // Holds no result targets; every callback ends in a NullPointerException.
    static class PlayVideoObserver extends BaseObserver<BaseResponse> {
        @Override
        public void onSuccess(final BaseResponse baseResponse) {
            if (baseResponse == null) {
                new BaseFailed(ApiType.PLAY_VIDEO, "null" + "返回为null");
                throw null;
            }
            else if (baseResponse.getCode() == 200) {
                throw null;
            }
            else {
                new BaseFailed(ApiType.PLAY_VIDEO, "null" + baseResponse.getMessage());
                throw null;
            }
        }

        @Override
        public void onFailure(final Throwable t, final String s) {
            new BaseFailed(ApiType.PLAY_VIDEO, UserUtils.appendErrorMessage(t, new StringBuilder("null")));
            throw null;
        }
    }
}

package com.daltafen.guitar_android.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.MyVideoListResponse;
import com.daltafen.guitar_android.page.user.UserUtils;
import com.quararex.library.network.NetworkApi;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressLint("CheckResult")
public class WorkRepository extends BaseRepository {

    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * first, unlocked check.
     */
    public static volatile WorkRepository instance;

    public static WorkRepository getInstance() {
        if (instance == null) {
            synchronized (WorkRepository.class) {
                // The second check inside the lock stops two racing callers from each creating an
                // instance.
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
        params.put("videoTitle", RequestBody.create(MediaType.parse("text/plain"), videoTitle));
        // A null description is sent as an empty string. The media type returned here is reused
        // for the showFlag part.
        MediaType showFlagType = UserUtils.putRequestBody(MediaType.parse("text/plain"), videoContent == null ? "" : videoContent,
                params, "videoContent", "text/plain");
        // showFlag is sent as the text "true" or "false".
        params.put("showFlag", RequestBody.create(showFlagType, String.valueOf(showFlag)));
        // videoFile
        MultipartBody.Part videoFilePat = null;
        // An empty path or a missing file leaves this part null, and the upload still goes ahead
        // without it.
        if (videoPath != null && !videoPath.isEmpty()) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                // The part is always labelled video/mp4, whatever the file's extension.
                RequestBody videoBody = RequestBody.create(MediaType.parse("video/mp4"), videoFile);
                // Sent under the form field "file", with the file's own name.
                videoFilePat = MultipartBody.Part.createFormData("file", videoFile.getName(), videoBody);
            }
        }
        // imagePath
        MultipartBody.Part imageFilePart = null;
        if (imagePath != null && !imagePath.isEmpty()) {
            File imageFile = new File(imagePath);
            if (imageFile.exists()) {
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                // Sent under the form field "coverFile".
                imageFilePart = MultipartBody.Part.createFormData("coverFile", imageFile.getName(), imageBody);
            }
        }
        String accessToken = BaseRepository.getToken();
        NetworkApi.createService(ApiService.class)
                .uploadWorkVideo(BaseRepository.buildCommonParams(), accessToken, params, videoFilePat, imageFilePart)
                .compose(NetworkApi.applySchedulers(new WorkRepository$1(failureData, successData)));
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
        // Each call asks for the page numbered current, with 10 items.
        int pageSize = 10;
        NetworkApi.createService(ApiService.class)
                .getMyVideoList(BaseRepository.buildCommonParams(), accessToken, current, pageSize)
                .compose(NetworkApi.applySchedulers(new WorkRepository$2(failureData, successData)));
    }

    public static void deleteVideo2(MutableLiveData successData, MutableLiveData failureData,
                                   String videoIds) {
        String accessToken = getToken();
        // videoIds is passed through unchanged as one string.
        NetworkApi.createService(ApiService.class)
                .deleteVideo(BaseRepository.buildCommonParams(), accessToken, videoIds)
                .compose(NetworkApi.applySchedulers(new WorkRepository$4(failureData, successData)));
    }
}

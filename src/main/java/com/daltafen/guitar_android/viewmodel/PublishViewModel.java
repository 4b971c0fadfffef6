/*
 * Video publish form state. title, description, coverPath and uploadProgress start empty, privacy
 * starts true and agreed starts false. The file manager, repository and song fields are public and
 * assigned by the caller, not by the constructor. The nested classes only declare that they
 * implement the compress, upload and publish callback interfaces.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.recording.VideoFileManager;
import com.daltafen.guitar_android.repository.MockVideoRepository;
import com.daltafen.guitar_android.repository.VideoRepository;

/**
 * 视频发布 ViewModel。
 */
public class PublishViewModel extends BaseViewModel {

    public final MutableLiveData<String> title;
    public final MutableLiveData<String> description;
    public final MutableLiveData<String> coverPath;
    public final MutableLiveData<Boolean> privacy;
    public final MutableLiveData<Boolean> agreed;
    public final MutableLiveData<Integer> uploadProgress;
    public final MutableLiveData<Object> publishState;
    // 由发布页传入
    public VideoFileManager fileManager;
    public MockVideoRepository videoRepository;
    public String songId;
    public String songName;
    public String composer;

    public PublishViewModel() {
        title = new MutableLiveData<>();
        description = new MutableLiveData<>();
        coverPath = new MutableLiveData<>();
        // Privacy starts on and the agreement starts unchecked.
        privacy = new MutableLiveData<>(true);
        agreed = new MutableLiveData<>(false);
        uploadProgress = new MutableLiveData<>();
        new MutableLiveData<>(false);
        publishState = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * Declares no members of its own.
     */
    static class VideoCompressCallback implements VideoFileManager.CompressCallback {
    }

    static class VideoUploadCallback implements VideoRepository.UploadCallback {
    }

    static class VideoPublishCallback implements VideoRepository.PublishCallback {
    }
}

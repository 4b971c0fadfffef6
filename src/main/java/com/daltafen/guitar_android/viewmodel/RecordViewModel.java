/*
 * Recording page state, with one LiveData each for the recording flag, duration text, status,
 * error, saved path and processing progress. The camera, filter, audio-mixer and file services are
 * public fields that the caller assigns. The model itself implements CameraService.CameraCallback.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.recording.AudioMixerService;
import com.daltafen.guitar_android.recording.CameraService;
import com.daltafen.guitar_android.recording.FilterRenderer;
import com.daltafen.guitar_android.recording.OverlayCompositor;
import com.daltafen.guitar_android.recording.VideoFileManager;

/**
 * 录制页LiveData状态。
 */
public class RecordViewModel extends BaseViewModel implements CameraService.CameraCallback {

    // 录制状态、时长文本、状态、错误、保存路径、合成进度
    public final MutableLiveData<Boolean> isRecording;
    public final MutableLiveData<String> recordingDuration;
    public final MutableLiveData<String> recordingStatus;
    public final MutableLiveData<String> errorMessage;
    public final MutableLiveData<String> savedVideoPath;
    public final MutableLiveData<Integer> processingProgress;
    // 由录制页传入的服务
    public CameraService cameraService;
    public FilterRenderer filterRenderer;
    public AudioMixerService audioMixerService;
    public VideoFileManager videoFileManager;

    public RecordViewModel() {
        isRecording = new MutableLiveData<>(false);
        // Initial text shows elapsed time and the limit, as 0:00 of 0:30.
        recordingDuration = new MutableLiveData<>("0:00/0:30");
        new MutableLiveData<>(0f);
        recordingStatus = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
        savedVideoPath = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>(false);
        // Progress starts at 0, while status, error and path start empty.
        processingProgress = new MutableLiveData<>(0);
    }

    /**
     * Declares only the compositor callback interface, with no members.
     */
    static class OverlayCompositorCallback implements OverlayCompositor.CompositorCallback {
    }
}

/*
 * Binds the back camera, with a preview and an HD video capture, to the activity through CameraX,
 * and records one clip at a time into files from VideoFileManager. Binding is asynchronous, so
 * startRecording reports "camera not ready" until the provider future has finished. Recording
 * state is posted to the activity's RecordViewModel: isRecording, recordingStatus,
 * recordingDuration, savedVideoPath and errorMessage. The recording field is non-null only while a
 * clip is active. All callbacks run on the main executor, which allows setValue on the LiveData.
 */
package com.daltafen.guitar_android.recording;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.viewmodel.RecordViewModel;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * CameraService - 相机服务类
 *
 * 实现 DefaultLifecycleObserver 以跟随生命周期。
 */
public class CameraService implements DefaultLifecycleObserver {

    private static final String TAG = "CameraService";

    private final AppCompatActivity activity;
    private final VideoFileManager fileManager;
    // 录制状态回传给录制页的 ViewModel
    private final RecordViewModel viewModel;
    /**
     * Stays null until the provider future completes in the constructor's listener.
     */
    public ProcessCameraProvider cameraProvider;
    /**
     * Read when the listener runs, so a different owner assigned before then becomes the binding
     * owner.
     */
    public LifecycleOwner lifecycleOwner;
    private VideoCapture<Recorder> videoCapture;
    private Recording recording;

    /**
     * Binds the back camera (preview + video) to the activity once the camera provider is ready.
     */
    public CameraService(AppCompatActivity activity, VideoFileManager fileManager) {
        this.activity = activity;
        this.fileManager = fileManager;
        this.lifecycleOwner = activity;
        this.viewModel = new ViewModelProvider(activity).get(RecordViewModel.class);
        // The lifecycle hooks below are empty, so registering changes nothing yet; CameraX
        // bindings follow lifecycleOwner on their own.
        activity.getLifecycle().addObserver(this);
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
        // Runs on the main executor because LiveData.setValue in the catch block must be called on
        // the main thread.
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
                Preview preview = new Preview.Builder().build();
                // The activity layout must contain R.id.preview_view; if it is absent, the
                // resulting exception ends up in errorMessage.
                PreviewView previewView = activity.findViewById(R.id.preview_view);
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                Recorder recorder = new Recorder.Builder()
                        .setQualitySelector(QualitySelector.from(Quality.HD))
                        .build();
                videoCapture = VideoCapture.withOutput(recorder);
                // Clears any use cases bound earlier on this process-wide provider, so binding
                // twice does not exceed the camera's limits.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, videoCapture);
            } catch (Exception e) {
                Log.e(TAG, "bind camera failed", e);
                // The exception message, which may be null, is what the page receives; the stack
                // trace goes only to the log.
                viewModel.errorMessage.setValue(e.getMessage());
            }
        }, ContextCompat.getMainExecutor(activity));
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    // 没有进行中的录制时可以开始
    public boolean canStartRecording() {
        // Callers should check this before startRecording, which does not itself refuse while a
        // clip is active.
        return recording == null;
    }

    public void startRecording(String songId, String songName, String composer) {
        if (videoCapture == null) {
            viewModel.errorMessage.setValue("camera not ready");
            return;
        }
        // songId becomes part of the file name; see VideoFileManager.createVideoFile.
        File file = fileManager.createVideoFile(songId);
        PendingRecording pending = videoCapture.getOutput()
                .prepareRecording(activity, new FileOutputOptions.Builder(file).build());
        // Without RECORD_AUDIO, the clip is recorded silently instead of failing.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            pending = pending.withAudioEnabled();
        }
        recording = pending.start(ContextCompat.getMainExecutor(activity), event -> {
            if (event instanceof VideoRecordEvent.Start) {
                viewModel.isRecording.setValue(true);
                viewModel.recordingStatus.setValue("recording");
            } else if (event instanceof VideoRecordEvent.Status) {
                // Elapsed time is formatted as m:ss followed by the fixed text "/0:30", for
                // example 75 s gives "1:15/0:30"; nothing here stops the clip at 30 s.
                long seconds = TimeUnit.NANOSECONDS.toSeconds(event.getRecordingStats().getRecordedDurationNanos());
                viewModel.recordingDuration.setValue(String.format(Locale.US, "%d:%02d/0:30", seconds / 60, seconds % 60));
            } else if (event instanceof VideoRecordEvent.Finalize) {
                VideoRecordEvent.Finalize finalize = (VideoRecordEvent.Finalize) event;
                // Cleared on every finalize, errors included, so canStartRecording becomes true
                // again.
                recording = null;
                viewModel.isRecording.setValue(false);
                viewModel.recordingStatus.setValue("finished");
                // The status is "finished" either way; savedVideoPath is posted only for a clean
                // file, otherwise errorMessage carries the error code.
                if (finalize.hasError()) {
                    viewModel.errorMessage.setValue("error " + finalize.getError());
                } else {
                    viewModel.savedVideoPath.setValue(file.getAbsolutePath());
                }
            }
        });
    }

    public void stopRecording() {
        if (recording != null) {
            // stop returns before finalizing, so the Finalize event still arrives later and posts
            // the final status and path.
            recording.stop();
            recording = null;
        }
    }

    // 停止录制并释放相机用例
    public void release() {
        // Only the recording and the capture reference are dropped; the provider stays bound, and
        // later startRecording calls report "camera not ready".
        stopRecording();
        videoCapture = null;
    }

    /**
     * 相机回调接口
     */
    public interface CameraCallback {
    }

    static class ThrowingRunnable implements Runnable{@Override public final void run(){throw null;}}

}

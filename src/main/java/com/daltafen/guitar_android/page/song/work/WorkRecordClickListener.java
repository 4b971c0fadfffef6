/*
 * Drives the recording screen's buttons by clickType: 0 opens a mixing panel, 1 opens a filter
 * picker, 2 closes the screen and any other value toggles recording. Both panels are
 * BottomSheetDialogs shown through outer.showBottomSheetSafely. Starting a recording builds a
 * VideoRecorder with an H.264 encoder fed from its input surface, an AAC encoder, a microphone
 * AudioRecord and an MP4 muxer. It then starts the audio thread, the one-second timer and frame
 * capture on outer.handler, and a press while outer.recording is true hands off to
 * outer.stopRecording.
 */
package com.daltafen.guitar_android.page.song.work;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.DispatchClickListener;
import com.daltafen.guitar_android.adapter.FilterAdapter;
import com.daltafen.guitar_android.databinding.ActivityWorkRecordBinding;
import com.daltafen.guitar_android.model.FilterItem;
import com.daltafen.guitar_android.recording.AudioMixerService;
import com.daltafen.guitar_android.recording.FilterRenderer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 处理各种点击事件
 */
public final class WorkRecordClickListener implements View.OnClickListener {
    // 标识哪个点击事件
    public final int clickType;
    // 外部类的引用
    public final WorkRecordActivity outer;
    
    public WorkRecordClickListener(WorkRecordActivity outer, int clickType) {
        this.clickType = clickType;
        this.outer = outer;
    }
    
    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: { // 混音按钮
                BottomSheetDialog dialog = new BottomSheetDialog(outer, R.style.BottomSheetDialogBg);
                // Inflated with a null parent because setContentView below makes the
                // BottomSheetDialog its container.
                View panel = outer.getLayoutInflater().inflate(R.layout.dialog_mixing_panel, null);
                SeekBar masterSeekBar = panel.findViewById(R.id.seekbar_master);
                SeekBar drumSeekBar = panel.findViewById(R.id.seekbar_drum);
                SeekBar bassSeekBar = panel.findViewById(R.id.seekbar_bass);
                SeekBar strumSeekBar = panel.findViewById(R.id.seekbar_strum);
                SeekBar pianoSeekBar = panel.findViewById(R.id.seekbar_piano);
                TextView masterValue = panel.findViewById(R.id.tv_master_value);
                TextView drumValue = panel.findViewById(R.id.tv_drum_value);
                TextView bassValue = panel.findViewById(R.id.tv_bass_value);
                TextView strumValue = panel.findViewById(R.id.tv_strum_value);
                TextView pianoValue = panel.findViewById(R.id.tv_piano_value);
                TextView cancelButton = panel.findViewById(R.id.btn_mixing_cancel);
                TextView confirmButton = panel.findViewById(R.id.btn_mixing_confirm);
                // 复制当前混音配置用于编辑
                AudioMixerService.MixingConfig current = outer.audioMixer.mixingConfig;
                // A field-by-field copy, so the panel edits a separate object from
                // audioMixer.mixingConfig.
                AudioMixerService.MixingConfig config = new AudioMixerService.MixingConfig();
                config.masterVolume = current.masterVolume;
                config.drumVolume = current.drumVolume;
                config.bassVolume = current.bassVolume;
                config.strumVolume = current.strumVolume;
                config.pianoVolume = current.pianoVolume;
                // The copy is stored on the activity as mixingConfig; nothing in this branch
                // writes to audioMixer.mixingConfig.
                outer.mixingConfig = config;
                // Each seek bar and its label start from the copy's values, e.g. a master volume
                // of 80 gives progress 80 and the text "80".
                masterSeekBar.setProgress(config.masterVolume);
                masterValue.setText(String.valueOf(outer.mixingConfig.masterVolume));
                drumSeekBar.setProgress(outer.mixingConfig.drumVolume);
                drumValue.setText(String.valueOf(outer.mixingConfig.drumVolume));
                bassSeekBar.setProgress(outer.mixingConfig.bassVolume);
                bassValue.setText(String.valueOf(outer.mixingConfig.bassVolume));
                strumSeekBar.setProgress(outer.mixingConfig.strumVolume);
                strumValue.setText(String.valueOf(outer.mixingConfig.strumVolume));
                pianoSeekBar.setProgress(outer.mixingConfig.pianoVolume);
                pianoValue.setText(String.valueOf(outer.mixingConfig.pianoVolume));
                // There is one listener per track, distinguished only by the label it updates and
                // its string key.
                masterSeekBar.setOnSeekBarChangeListener(new WorkRecordActivity.TrackVolumeListener(outer, masterValue, "master"));
                drumSeekBar.setOnSeekBarChangeListener(new WorkRecordActivity.TrackVolumeListener(outer, drumValue, "drum"));
                bassSeekBar.setOnSeekBarChangeListener(new WorkRecordActivity.TrackVolumeListener(outer, bassValue, "bass"));
                strumSeekBar.setOnSeekBarChangeListener(new WorkRecordActivity.TrackVolumeListener(outer, strumValue, "strum"));
                pianoSeekBar.setOnSeekBarChangeListener(new WorkRecordActivity.TrackVolumeListener(outer, pianoValue, "piano"));
                // Confirm goes through WorkPreviewClickListener with type 2, whose default branch
                // only dismisses the dialog. Cancel goes to DispatchClickListener code 7, which
                // receives both the activity and the dialog.
                cancelButton.setOnClickListener(new DispatchClickListener(7, outer, dialog));
                confirmButton.setOnClickListener(new WorkPreviewClickListener(dialog, 2));
                dialog.setContentView(panel);
                outer.showBottomSheetSafely(dialog);
                break;
            }
                
            case 1: { // 美颜按钮
                // filterNames and filterIcons are parallel arrays of seven entries indexed by
                // FilterType position below. FilterType must therefore have at most seven values,
                // and each array slot must follow the enum order.
                String[] filterNames = new String[7];
                BottomSheetDialog dialog = new BottomSheetDialog(outer, R.style.BottomSheetDialogBg);
                View panel = outer.getLayoutInflater().inflate(R.layout.dialog_beauty_filter, null);
                RecyclerView filterList = panel.findViewById(R.id.rv_filters);
                ArrayList<FilterItem> items = new ArrayList<>();
                filterNames[0] = outer.getString(R.string.filter_natural);
                filterNames[1] = outer.getString(R.string.filter_bright);
                filterNames[2] = outer.getString(R.string.filter_cool);
                filterNames[3] = outer.getString(R.string.filter_complexion);
                filterNames[4] = outer.getString(R.string.filter_skin);
                filterNames[5] = outer.getString(R.string.filter_tough);
                filterNames[6] = outer.getString(R.string.filter_vivid);
                int[] filterIcons = {R.mipmap.ic_filter_ziran, R.mipmap.ic_filter_mingmei, R.mipmap.ic_filter_lengxi,
                        R.mipmap.ic_filter_qise, R.mipmap.ic_filter_huanfu, R.mipmap.ic_filter_yinglan,
                        R.mipmap.ic_filter_xianhuo};
                FilterRenderer.FilterType[] types = FilterRenderer.FilterType.values();
                for (int i = 0; i < types.length; i++) {
                    // Each item pairs the constant's name with the entries at the same index, e.g.
                    // types[2].name() with filterNames[2] and the third icon.
                    items.add(new FilterItem(types[i].name(), filterNames[i], filterIcons[i]));
                }
                // A new adapter is built each time the panel opens, so the highlight is restored
                // from filterRenderer.filterType rather than from an earlier adapter.
                outer.filterAdapter = new FilterAdapter();
                outer.filterAdapter.submitList(items);
                // 选中当前使用的滤镜
                FilterRenderer.FilterType currentFilter = outer.filterRenderer.filterType;
                FilterRenderer.FilterType[] allTypes = FilterRenderer.FilterType.values();
                // Linear search for the active filter's position. If it is at index 3 while
                // selectedPosition was 0, rows 0 and 3 are rebound to move the highlight; with no
                // match the adapter keeps its initial selection.
                for (int i = 0; i < allTypes.length; i++) {
                    if (allTypes[i] == currentFilter) {
                        FilterAdapter adapter = outer.filterAdapter;
                        int previousPosition = adapter.selectedPosition;
                        adapter.selectedPosition = i;
                        adapter.notifyItemChanged(previousPosition);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                filterList.setLayoutManager(new LinearLayoutManager(outer, LinearLayoutManager.HORIZONTAL, false));
                filterList.setAdapter(outer.filterAdapter);
                outer.filterAdapter.setOnItemClickListener(new WorkRecordListener(outer));
                dialog.setContentView(panel);
                outer.showBottomSheetSafely(dialog);
                break;
            }
                
            case 2: // 关闭按钮
                outer.finish();
                break;
                
            default: // 录制按钮
                // Permissions are requested first and this press starts nothing; the answer
                // returns to the activity under request code 10.
                if (!outer.hasCameraPermissions()) {
                    ActivityCompat.requestPermissions(outer, WorkRecordActivity.REQUIRED_PERMISSIONS, 10);
                } else if (!outer.recording) {
                    try {
                        // Each take gets a new file in the external cache, named with the current
                        // time in milliseconds so successive takes do not overwrite each other.
                        outer.videoFile = new File(outer.getExternalCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
                        Log.d("RecordWork", "录制视频分辨率: 720x1280");
                        File file = outer.videoFile;
                        VideoRecorder recorder = new VideoRecorder(file);
                        outer.recorder = recorder;
                        MediaFormat videoFormat = MediaFormat.createVideoFormat("video/avc", 720, 1280);
                        // COLOR_FormatSurface
                        videoFormat.setInteger("color-format", 2130708361);
                        // 4,000,000 bits per second at 30 frames per second, with a key frame
                        // every second.
                        videoFormat.setInteger("bitrate", 4000000);
                        videoFormat.setInteger("frame-rate", 30);
                        videoFormat.setInteger("i-frame-interval", 1);
                        // AVCProfileHigh / AVCLevel31
                        videoFormat.setInteger("profile", 8);
                        videoFormat.setInteger("level", 512);
                        MediaCodec videoEncoder = MediaCodec.createEncoderByType("video/avc");
                        recorder.videoEncoder = videoEncoder;
                        // For surface input MediaCodec needs configure, then createInputSurface,
                        // then start, so the surface is created between the two; it becomes the
                        // encoder's video input.
                        if (videoEncoder != null) {
                            videoEncoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                        }
                        recorder.inputSurface = recorder.videoEncoder != null ? recorder.videoEncoder.createInputSurface() : null;
                        if (recorder.videoEncoder != null) {
                            recorder.videoEncoder.start();
                        }
                        // Mono audio at the recorder's sampleRate; max-input-size equals the
                        // recorder's bufferSize, the same size given to AudioRecord below.
                        MediaFormat audioMediaFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", recorder.sampleRate, 1);
                        audioMediaFormat.setInteger("aac-profile", 2);
                        audioMediaFormat.setInteger("bitrate", 128000);
                        audioMediaFormat.setInteger("max-input-size", recorder.bufferSize);
                        MediaCodec audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
                        recorder.audioEncoder = audioEncoder;
                        if (audioEncoder != null) {
                            audioEncoder.configure(audioMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                        }
                        if (recorder.audioEncoder != null) {
                            recorder.audioEncoder.start();
                        }
                        // 音频源为麦克风
                        recorder.audioRecord = new AudioRecord(1, recorder.sampleRate, recorder.channelConfig,
                                recorder.audioEncoding, recorder.bufferSize);
                        recorder.muxer = new MediaMuxer(file.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                        // The start time is kept in microseconds, the unit MediaCodec timestamps
                        // use, e.g. a nanoTime of 5,000,000,000 gives 5,000,000.
                        recorder.startTimeUs = System.nanoTime() / 1000;
                        
                        VideoRecorder activeRecorder = outer.recorder;
                        AudioRecord audioRecord = activeRecorder.audioRecord;
                        // The microphone is started and its reader thread launched only when
                        // AudioRecord reports STATE_INITIALIZED; otherwise no audio thread is
                        // started, but the steps below still run.
                        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                            activeRecorder.audioRecord.startRecording();
                            // MediaTaskRunnable type 0 runs against the recorder, and the thread
                            // is stored on the recorder so the recorder holds a reference to it.
                            Thread audioThread = new Thread(new MediaTaskRunnable(activeRecorder, 0));
                            audioThread.setName("VideoRecorder-Audio");
                            audioThread.start();
                            activeRecorder.audioThread = audioThread;
                        }
                        
                        // Recording state is set only after every component was created; an
                        // IOException above skips all of these steps.
                        outer.recording = true;
                        // elapsedSeconds is reset before updateTimerDisplay, so the timer first
                        // shows zero and the first timerTick runs one second later.
                        outer.elapsedSeconds = 0L;
                        outer.setRecordButtonStyle(true);
                        outer.updateTimerDisplay();
                        
                        outer.binding.recordingTimer.setVisibility(View.VISIBLE);
                        outer.handler.postDelayed(outer.timerTick, 1000L);
                        
                        // ✅ 启动帧捕获
                        outer.handler.post(outer.frameCapture);
                    } catch (IOException e) {
                        // onClick declares no checked exceptions, so the IOException is passed on
                        // through sneakyThrow without wrapping.
                        throw sneakyThrow(e);
                    }
                } else {
                    outer.stopRecording();
                }
                break;
        }
    }

    // 不声明受检异常而原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts this while
        // the thrown object keeps its checked type. The method never returns, and its return type
        // is what lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

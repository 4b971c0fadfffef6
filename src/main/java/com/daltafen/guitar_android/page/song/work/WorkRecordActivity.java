/*
 * Loads a song file named by Intent extras, either MIDI or plain, shows it in songPickerView,
 * pushes its style, key, tempo and first chord to the BLE device, and records a video of up to 30
 * seconds. While recording, two loops run on the main-thread handler: frameCapture draws the
 * picker view into frameBitmap every 33 ms under frameLock, and timerTick counts seconds and calls
 * stopRecording at 30. stopRecording cancels both loops and starts WorkRecordTask 5 and 6.
 * openPreview hands videoFile to WorkPreviewActivity with request code 1002, and a RESULT_OK from
 * it closes this screen. Camera setup waits until both CAMERA and RECORD_AUDIO are granted.
 */
package com.daltafen.guitar_android.page.song.work;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.FilterAdapter;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityWorkRecordBinding;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.model.song.SongMidiDetail;
import com.daltafen.guitar_android.recording.AudioMixerService;
import com.daltafen.guitar_android.recording.FilterRenderer;
import com.daltafen.guitar_android.utils.ByteUtils;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SongMidiToDetailAdapter;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;
import com.daltafen.guitar_android.xuanlv.BLEMidiSender;
import com.daltafen.guitar_android.xuanlv.BeatUnit;
import com.daltafen.guitar_android.xuanlv.MidiSongModel;
import com.daltafen.guitar_android.xuanlv.MidiSongUtils;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录制作品页面（支持 MIDI 文件和普通歌曲文件）
 */
public class WorkRecordActivity extends CSCBasicActivity<ActivityWorkRecordBinding> {

    private static final String TAG = "RecordWork";

    /**
     * The same array is checked by hasCameraPermissions and passed to requestPermissions with
     * request code 10.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    // CSC 设备核心连接状态管理
    public CSCBLECore bleCore;
    /**
     * Created only for MIDI files in initViews and null otherwise, which sendNote checks before
     * sending the melody.
     */
    public BLEMidiSender midiSender;
    public boolean isMidi;
    /**
     * Stays null for plain songs or when melody loading fails, and sendNote then sends only the
     * chord.
     */
    public MidiSongModel midiSong;
    public SongDetail songDetail;
    public SongMidiDetail midiDetail;
    /**
     * Passed to the preview as its songId.
     */
    public String fileId;
    public String filePath;
    /**
     * Single thread, so background jobs run one at a time in submit order; it is shut down in
     * onDestroy.
     */
    public ExecutorService executor; // 后台线程池

    /**
     * Starts as NATURAL and is reset to NATURAL, with its caches dropped, in onDestroy.
     */
    public FilterRenderer filterRenderer;
    public FilterAdapter filterAdapter;
    // 录制核心组件
    public AudioMixerService audioMixer;
    public VideoRecorder recorder;
    /**
     * frameCapture checks it on every tick and stops rescheduling once it is false. stopRecording
     * uses it so that only the first call does any work.
     */
    public volatile boolean recording = false;

    /**
     * A new bitmap is assigned for each frame instead of redrawing the old one, so a reader that
     * took the previous reference never sees it change underneath.
     */
    public volatile Bitmap frameBitmap; // 从 UI 线程捕获的最新帧
    /**
     * Guards swaps of frameBitmap; onDestroy also clears it under this lock.
     */
    public final Object frameLock = new Object();

    /**
     * 帧捕获器：以约 30fps 将 songPickerView 绘制为 Bitmap，供录制使用。
     */
    public final Runnable frameCapture = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop, so a post that is still pending after a
            // stop does nothing.
            if (!recording) return;
            int w = binding.songPickerView.getWidth();
            int h = binding.songPickerView.getHeight();
            // A view that is not yet laid out has zero size, and createBitmap rejects zero
            // dimensions. The frame is skipped but the loop keeps going.
            if (w > 0 && h > 0) {
                Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                binding.songPickerView.draw(canvas);
                synchronized (frameLock) {
                    frameBitmap = bmp;
                }
            }
            // 33 ms gives about 1000 / 33 ≈ 30 frames per second, plus the time spent drawing.
            handler.postDelayed(this, 33);
        }
    };
    /**
     * openPreview requires this file to exist.
     */
    public File videoFile;

    public AudioMixerService.MixingConfig mixingConfig;
    public Bitmap previewBitmap;

    // 计时相关
    public long elapsedSeconds = 0;
    /**
     * Bound to the main looper, so both loops and their view updates run on the UI thread, and
     * removeCallbacks can cancel them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each tick adds one second. Once elapsedSeconds reaches 30 it calls stopRecording instead of
     * reposting, which caps a take at 30 seconds.
     */
    public final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            updateTimerDisplay();
            if (elapsedSeconds >= 30) {
                stopRecording();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public final boolean[][] fretStates = new boolean[6][12];

    @Override
    public final void initViews() {
        bleCore = CSCBLECore.getInstance(CSCApp.instance);
        // One worker thread; tasks submitted here never overlap.
        executor = Executors.newSingleThreadExecutor();

        // 初始化组件
        filterRenderer = new FilterRenderer();
        filterRenderer.filterType = FilterRenderer.FilterType.NATURAL;
        audioMixer = new AudioMixerService();
        audioMixer.mixingConfig = new AudioMixerService.MixingConfig();

        // 从 Intent 获取数据
        filePath = getIntent().getStringExtra("filePath");
        getIntent().getStringExtra("fileName");
        fileId = getIntent().getStringExtra("fileId");
        isMidi = getIntent().getBooleanExtra("isMidi", false);

        // 只有在 filePath 不为 null 时才尝试初始化 SongPickerView
        if (filePath == null || filePath.isEmpty()) {
            Log.w(TAG, "filePath is null, SongPickerView will not be initialized");
        } else {
            // Set to false by any exception from reading the song; in that case all SongPickerView
            // setup below is skipped.
            boolean readOk = true;
            try {
                if (isMidi) {
                    midiSender = new BLEMidiSender();
                    midiDetail = FileUtils.readSongMidiDetail(filePath);
                    // 加载旋律信息
                    try {
                        // A failure here is caught on its own, so the chord view is still built
                        // from midiDetail and midiSong stays null.
                        midiSong = MidiSongUtils.loadSongFromNetwork(filePath);
                        if (midiSong != null && midiSender != null) {
                            midiSender.loadSong(midiSong);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error loading melody song", e);
                    }
                    // MIDI文件：将 SongMidiDetail 转换为 SongDetail 供 SongPickerView 使用
                    songDetail = SongMidiToDetailAdapter.toSongDetail(midiDetail);
                } else {
                    // 普通歌曲文件：直接读取 SongDetail
                    songDetail = FileUtils.readSongDetail(filePath);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error reading song file", e);
                showToast("歌曲文件读取失败: " + e.getMessage());
                readOk = false;
            }

            if (readOk) {
                // 确保 songDetail 和 setting 不为 null
                if (songDetail != null && songDetail.getSetting() != null && songDetail.getContent() != null) {
                    // The tempo is stored before applySongSettings because sendNote sends it as
                    // the melody BPM.
                    tempo = songDetail.getSetting().getTempo();
                    // 设置到 SongPickerView
                    binding.songPickerView.setSongDetail(songDetail);
                    // Display preferences: chordType defaults to false and fontSize defaults to
                    // 16.
                    boolean isOriginalLyrics = SPUtils.getInstance().preferences.getBoolean("chordType", false);
                    float fontSize = SPUtils.getInstance().preferences.getFloat("fontSize", 16f);
                    binding.songPickerView.setChordDisplayMode(isOriginalLyrics);
                    binding.songPickerView.setLyricsTextSize(fontSize);

                    // 设置监听器
                    binding.songPickerView.setOnNotePlayedListener(new WorkRecordListener(this));
                    binding.songPickerView.setOnBlinkListener(new WorkRecordListener(this));
                    binding.songPickerView.setOnSongFinishedListener(new WorkRecordListener(this));
                    binding.songPickerView.setOnLineSelectedListener(new WorkRecordListener(this));

                    // Reached only with non-null setting and content, which applySongSettings
                    // relies on because it reads setting without a null check.
                    applySongSettings(songDetail);
                } else {
                    Log.w(TAG, "Song data is invalid");
                }
            }
        }

        // 设置标题
        if (songDetail != null && songDetail.getSetting() != null) {
            // A missing or empty song name leaves the toolbar title unchanged.
            String actualFileName = songDetail.getSetting().getSongName();
            if (actualFileName != null && !actualFileName.isEmpty()) {
                binding.toolbar.setTitle(actualFileName);
            }
        }

        // 返回按钮
        binding.toolbar.setNavigationOnClickListener(new WorkRecordClickListener(this, 2));

        // 检查相机权限
        if (hasCameraPermissions()) {
            // The camera provider arrives asynchronously, and the listener runs on the main
            // executor once the future completes.
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
            cameraProviderFuture.addListener(new androidx.camera.core.impl.utils.b_2(22, this, cameraProviderFuture), ContextCompat.getMainExecutor(this));
        } else {
            // Request code 10 is handled in onRequestPermissionsResult, which either retries this
            // camera setup or finishes the activity.
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 10);
        }

        // 录制按钮
        binding.recordButton.setOnClickListener(new WorkRecordClickListener(this, 3));

        // 滤镜按钮
        binding.beautyButton.setOnClickListener(new WorkRecordClickListener(this, 1));

        // 调音按钮
        binding.tuningButton.setOnClickListener(new WorkRecordClickListener(this, 0));

        // 使用共享的 SharedBleViewModel 监听 BLE 事件
        SharedBleViewModel bleVm = ((CSCApp) getApplication()).getSharedBleViewModel();
        // 监听和弦变化事件
        bleVm.chordEvent.observe(this, new WorkRecordObserver(this, 0));
        // 监听节拍变化事件
        bleVm.beatEvent.observe(this, new WorkRecordObserver(this, 1));
        // 监听连接状态变化
        bleVm.isConnected.observe(this, new WorkRecordObserver(this, 2));

        // 如果已经连接，通过 post 在视图队列中执行
        if (bleCore.isConnected) {
            // Posting runs WorkRecordTask 0 on the UI thread after initViews returns, and only
            // when the device is already connected at startup.
            binding.getRoot().post(new WorkRecordTask(this, 0));
        }
    }

    /**
     * Beats per minute from the song setting; it stays 0 when no valid song was loaded.
     */
    public int tempo;

    /**
     * 按行号和行内序号计算音符在全曲中的序号
     */
    public final int getGlobalNoteIndex(int lineIndex, int noteIndex) {
        // Returns 0 for a missing song or a negative lineIndex. Otherwise it sums the note counts
        // of every line before lineIndex, skipping null note lists and lines past the end, then
        // adds noteIndex without a range check. Example: lines holding 4, 3 and 5 notes, with
        // lineIndex 2 and noteIndex 1, give 4 + 3 + 1 = 8.
        if (songDetail == null || songDetail.getContent() == null || lineIndex < 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < lineIndex; i++) {
            if (i < songDetail.getContent().size()) {
                SongDetail.Content content = songDetail.getContent().get(i);
                if (content.getNotes() != null) {
                    count += content.getNotes().size();
                }
            }
        }
        return count + noteIndex;
    }

    /**
     * 应用歌曲设置到 BLE 设备
     */
    public final void applySongSettings(SongDetail songDetail) {
        SongDetail.Setting setting = songDetail.getSetting();

        int frontPickStyle = Constant.getStyleCode(setting.getFrontPickStyle());
        int backPickStyle = Constant.getStyleCode(setting.getBackPickStyle());
        // The tone's position in Constant.noteNames after normalizeFragment. An unmatched tone
        // gives -1, which the cast below sends as byte 0xFF.
        int keyIndex = Arrays.asList(Constant.noteNames)
                .indexOf(CSCBasicActivity.normalizeFragment(setting.getTone()));
        int currentTempo = setting.getTempo();
        int frontDrumStyle = Constant.getDrumCode(setting.getFrontDrumStyle());
        int backDrumStyle = Constant.getDrumCode(setting.getBackDrumStyle());

        // 发送设置到 BLE 设备
        bleCore.sendBLEData(ByteUtils.buildLevelCommand(frontPickStyle, true));
        bleCore.sendBLEData(ByteUtils.buildLevelCommand(backPickStyle, false));
        bleCore.sendBLEData(new byte[]{(byte) 0xF0, (byte) 0x06, (byte) keyIndex});
        // The byte cast keeps only the low 8 bits, so a tempo of 140 is sent as 0x8C.
        bleCore.sendBLEData(new byte[]{(byte) 0xF0, (byte) 0x07, (byte) currentTempo});
        bleCore.sendBLEData(ByteUtils.buildChannelCommand(frontDrumStyle, true));
        bleCore.sendBLEData(ByteUtils.buildChannelCommand(backDrumStyle, false));
        if (songDetail.getContent() != null && !songDetail.getContent().isEmpty()) {
            SongDetail.Content firstContent = null;
            // Uses the first line with at least one note and sends that line's first note as the
            // opening chord. A song with no notes sends no chord.
            for (SongDetail.Content content : songDetail.getContent()) {
                if (content.getNotes() != null && !content.getNotes().isEmpty()) {
                    firstContent = content;
                    break;
                }
            }
            if (firstContent != null) {
                currentNote = firstContent.getNotes().get(0);
                sendNote(currentNote);
            }
        }
    }

    // 当前和弦相关
    public String currentNote;
    /**
     * sendNote reads this to choose the beat unit but never changes it.
     */
    public int beatIndex = 0;

    /**
     * A null note sends nothing. Otherwise the chord command always goes out; the melody for
     * beatIndex at tempo follows only when midiSong has a beat unit at that index and midiSender
     * exists.
     */
    public final void sendNote(String note) {
        if (note != null) {
            bleCore.sendBLEData(ByteUtils.buildChordCommand(note));
            if (midiSong == null || midiSong.getBeatUnits() == null) {
                return;
            }
            if (beatIndex < midiSong.getBeatUnits().size()) {
                BeatUnit beatUnit = midiSong.getBeatUnits().get(beatIndex);
                beatUnit.getDurationBeats();
                int esp32BeatIndex = beatIndex;
                int beatBPM = tempo;
                // 通过 MidiSender 发送旋律
                if (midiSender != null) {
                    midiSender.sendMelody(esp32BeatIndex, beatBPM);
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 10, issued by initViews, is handled. Both permissions are re-read rather than
        // taken from grantResults, and a denial of either one closes the activity.
        if (requestCode == 10) {
            if (hasCameraPermissions()) {
                ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
                cameraProviderFuture.addListener(new androidx.camera.core.impl.utils.b_2(22, this, cameraProviderFuture), ContextCompat.getMainExecutor(this));
            } else {
                showToast("未获得相机或录音权限，功能无法使用");
                finish();
            }
        }
    }

    @Override
    public final void registerPermissionLaunchers() {
        // Keeps the window's screen on so the device does not sleep during a take.
        super.registerPermissionLaunchers();
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Checks every entry of REQUIRED_PERMISSIONS, so microphone access is required as well as the
     * camera.
     */
    public final boolean hasCameraPermissions() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public final void stopRecording() {
        // A second call, for example from timerTick after a manual stop, returns here without
        // doing anything.
        if (!recording) return;
        recording = false;
        handler.removeCallbacks(timerTick);
        handler.removeCallbacks(frameCapture);

        // Both loops are cancelled first, then task 5 runs on the UI thread and task 6 on a new
        // thread outside the executor.
        runOnUiThread(new WorkRecordTask(this, 5));
        new Thread(new WorkRecordTask(this, 6)).start();
    }

    public static void openPreview(WorkRecordActivity activity) {
        // Does nothing unless a recorded file exists. The song name is null when the setting is
        // missing.
        if (activity.videoFile == null || !activity.videoFile.exists()) return;
        String songName = null;
        if (activity.songDetail != null && activity.songDetail.getSetting() != null) {
            songName = activity.songDetail.getSetting().getSongName();
        }
        Intent intent = new Intent(activity, WorkPreviewActivity.class);
        intent.putExtra("videoFilePath", activity.videoFile.getAbsolutePath());
        intent.putExtra("songId", activity.fileId);
        intent.putExtra("songName", songName);
        // 1002 is the code that onActivityResult checks before closing this screen.
        activity.startActivityForResult(intent, 1002);
    }

    public boolean unusedFlag = false;

    /**
     * While recording, shows a 28 dp red square with an 8 px corner radius; otherwise restores the
     * drawable and the 72 dp size. requestLayout is needed because editing LayoutParams fields in
     * place does not trigger a layout pass.
     */
    public final void setRecordButtonStyle(boolean recording) {
        if (recording) {
            // 录制中：设置颜色和圆角形状
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(0xFFFF4444);
            gradientDrawable.setCornerRadius(8f); // 设置圆角
            binding.recordInnerView.setBackground(gradientDrawable);
            // 设置尺寸 28dp
            binding.recordInnerView.getLayoutParams().width = dpToPx(28);
            binding.recordInnerView.getLayoutParams().height = dpToPx(28);
            binding.recordInnerView.requestLayout();
        } else {
            // 未录制：恢复原始样式
            binding.recordInnerView.setBackgroundResource(R.drawable.shape_record_button_inner);
            // 设置原始尺寸 72dp
            binding.recordInnerView.getLayoutParams().width = dpToPx(72);
            binding.recordInnerView.getLayoutParams().height = dpToPx(72);
            binding.recordInnerView.requestLayout();
        }
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 28 dp at density 2.75 gives 28 × 2.75 + 0.5 = 77.5,
        // truncated to 77.
        return (int) (dp * density + 0.5f);
    }

    public final void updateTimerDisplay() {
        // Shows m:ss against a fixed 0:30 limit. At 7 s the text is "0:07/0:30" and progress is 7
        // / 30 ≈ 0.233; at 30 s progress is 1.0.
        binding.recordingTimer.setText(elapsedSeconds / 60 + ":"
                + String.format("%02d", elapsedSeconds % 60)
                + "/0:" + String.format("%02d", 30L));
        binding.recordProgressView.setProgress(elapsedSeconds / 30f);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the preview started by openPreview closes this screen; other
        // results keep it open.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Teardown cancels the loops and stops the recorder directly rather than through
        // stopRecording, so no stop tasks are started while the activity is being destroyed.
        handler.removeCallbacks(timerTick);
        handler.removeCallbacks(frameCapture);
        recording = false;
        if (recorder != null) {
            // recorder is set to null even if stop throws.
            try { recorder.stop(); } catch (Exception e) { Log.e(TAG, "VideoRecorder stop error in onDestroy: " + e.getMessage()); }
            recorder = null;
        }
        // shutdown accepts no new tasks but lets already queued ones finish.
        if (executor != null) executor.shutdown();
        if (filterRenderer != null) {
            filterRenderer.filterType = FilterRenderer.FilterType.NATURAL;
            filterRenderer.cachedPaint = null;
            filterRenderer.cachedMask = null;
            filterRenderer = null;
        }
        synchronized (frameLock) {
            frameBitmap = null;
        }
    }

    /** SeekBar 监听器：onProgressChanged 写入 AudioMixerService 的混音音量 */
    static class TrackVolumeListener implements SeekBar.OnSeekBarChangeListener {
        public final WorkRecordActivity activity;
        public final TextView label;
        public final String trackName;

        /**
         * Bound to one mixer track by trackName. The activity's audioMixer mixingConfig must already exist,
         * as initViews ensures.
         */
        public TrackVolumeListener(WorkRecordActivity activity, TextView label, String trackName) {
            this.activity = activity;
            this.label = label;
            this.trackName = trackName;
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
            // The label follows every change, including programmatic ones; only changes made by
            // the user write to the mixer.
            label.setText(String.valueOf(value));
            if (fromUser) {
                AudioMixerService mixer = activity.audioMixer;
                // Restricts the value to 0–100, so 130 would become 100 and -5 would become 0.
                int clamped = Math.max(0, Math.min(100, value));
                // A trackName that matches no case changes nothing.
                switch (trackName) {
                    case "master": mixer.mixingConfig.masterVolume = clamped; break;
                    case "bass": mixer.mixingConfig.bassVolume = clamped; break;
                    case "drum": mixer.mixingConfig.drumVolume = clamped; break;
                    case "piano": mixer.mixingConfig.pianoVolume = clamped; break;
                    case "strum": mixer.mixingConfig.strumVolume = clamped; break;
                }
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {}
    }
}

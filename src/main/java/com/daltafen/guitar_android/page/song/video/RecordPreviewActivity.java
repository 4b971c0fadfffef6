/*
 * Runs the camera preview screen that records a performance over a scrolling song view, while
 * driving a BLE instrument from the same song data. onCreate loads a song from the "filePath"
 * extra, either a MIDI file converted to SongDetail or a plain song file, and sends its pick,
 * tone, tempo and drum settings plus the first note to the device. Afterwards the SongPickerView
 * callbacks send each note, and currentGlobalIndex carries the position from the note-played
 * callback to sendNoteToDevice. The record button toggles between starting a recording, which also
 * starts song playback and a 100 ms overlay-frame capture loop, and stopping it, which shows a
 * progress dialog. The same service instances are handed to RecordViewModel, whose LiveData drive
 * the button state, the timer, errors and the move to VideoPreviewActivity.
 */
package com.daltafen.guitar_android.page.song.video;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.FilterAdapter;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.model.FilterItem;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.model.song.SongMidiDetail;
import com.daltafen.guitar_android.recording.AudioMixerService;
import com.daltafen.guitar_android.recording.CameraService;
import com.daltafen.guitar_android.recording.FilterRenderer;
import com.daltafen.guitar_android.recording.VideoFileManager;
import com.daltafen.guitar_android.utils.ByteUtils;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SongMidiToDetailAdapter;
import com.daltafen.guitar_android.view.song.SongPickerView;
import com.daltafen.guitar_android.viewmodel.RecordViewModel;
import com.daltafen.guitar_android.xuanlv.BLEMidiSender;
import com.daltafen.guitar_android.xuanlv.BeatUnit;
import com.daltafen.guitar_android.xuanlv.MidiSongModel;
import com.daltafen.guitar_android.xuanlv.MidiSongUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordPreviewActivity extends AppCompatActivity {

    private static final String TAG = "RecordPreviewActivity";

    // --- Intent Extras ---
    private String songId, songName, composer, filePath;
    /**
     * Chooses the MIDI load path in onCreate; false when the extra is missing.
     */
    private boolean isMidi;

    // --- Camera ---
    private CameraService cameraService;
    private FilterRenderer filterRenderer;
    private AudioMixerService audioMixerService;
    /**
     * Receives this activity's own service instances in onCreate, so its LiveData report on the
     * objects the buttons here control.
     */
    private RecordViewModel recordViewModel;

    // --- UI: Preview & Controls ---
    private PreviewView cameraPreviewView;

    private View rootLayout;
    private TextView songNameText;
    private TextView recordingTimerText;
    private LinearLayout beautyButton;
    private FrameLayout recordButton;
    private View recordInnerView;
    private LinearLayout tuningButton;

    // --- UI: Panels ---
    private LinearLayout beautyFilterPanel;
    private LinearLayout mixingPanel;

    // --- UI: Filter panel ---
    private RecyclerView filterRecyclerView;
    private FilterAdapter filterAdapter;

    // --- UI: Mixing panel ---
    private SeekBar masterSeekBar, drumSeekBar, bassSeekBar, strumSeekBar, pianoSeekBar;
    private TextView masterValueText, drumValueText, bassValueText, strumValueText, pianoValueText;

    // --- Song Display ---
    private SongPickerView songPickerView;
    private SongDetail songDetail;
    private SongMidiDetail songMidiDetail;

    // BLE 核心
    private CSCBLECore bleCore;

    /** 混音配置 */
    private AudioMixerService.MixingConfig mixingConfig;

    /**
     * Starting value for currentGlobalIndex, so the first melody send points at the first beat
     * unit.
     */
    private static final int defaultIndex = 0;
    // --- Recording Timer ---
    private long recordStartTime;

    /** 当前逐音播放位置的全局索引（用于 BLEMidiSender 的 sendMelody） */
    private int currentGlobalIndex = defaultIndex;
    // --- MIDI Song ---
    private MidiSongModel midiSongModel;
    /**
     * Copied from the song setting once the song passes validation and passed to sendMelody; stays
     * 0 when no valid song was loaded.
     */
    private int tempo;
    private TextView mixingCancelButton;
    private TextView mixingConfirmButton;
    /**
     * Registered as a field initializer because an activity may only register result callbacks
     * before it is started; launched at the end of onCreate.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // Only the camera result is checked, so a refused microphone alone does not close
                // the screen; a missing key counts as refused.
                boolean cameraGranted = result.getOrDefault(Manifest.permission.CAMERA, false);
                if (cameraGranted) {
                    Log.d(TAG, "Camera permission granted");
                } else {
                    Toast.makeText(this, "相机权限被拒绝，预览功能可能受限", Toast.LENGTH_LONG).show();
                    finish();
                }
            });
    //ProgressDialog
    private ProgressDialog progressDialog;
    /**
     * Shared by CameraService and the ViewModel, and also receives the overlay frames saved by
     * FrameCaptureRunnable.
     */
    private VideoFileManager videoFileManager;
    private String outputFileName;

    /**
     * dp 转 px
     */
    private int dpToPx(int dp) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5, rounded to 28.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 发送音符到设备（手动播放或自动播放）
     */
    private void sendNoteToDevice(String noteData) {
        // A null note sends nothing. Otherwise the raw note bytes go out first, then a melody send
        // at currentGlobalIndex only when a MIDI model was loaded and the index is inside its
        // beat-unit list; for non-MIDI songs midiSongModel is null, so only the note bytes are
        // sent.
        if (noteData != null) {
            // 发送某一个音的数据
            bleCore.sendBLEData(ByteUtils.noteToBytes(noteData));

            // 保存当前播放位置，供 BLEMidiSender.sendMelody 使用
            if (midiSongModel != null && midiSongModel.getBeatUnits() != null
                    && currentGlobalIndex < midiSongModel.getBeatUnits().size()) {
                // 通过全局索引获取对应的 beat/duration，用于 sendMelody
                BeatUnit beatUnit = midiSongModel.getBeatUnits().get(currentGlobalIndex);
                double beat = beatUnit.getDurationBeats();
                int tempo = this.tempo;
                if (bleMidiSender != null) {
                    bleMidiSender.sendMelody(currentGlobalIndex, tempo);
                }
            }
        }
    }

    /**
     * 将行号和行内索引换算为全局音符索引
     */
    private int mapPositionToGlobalIndex(int lineIndex, int noteIndex) {
        // Returns 0 without a song or for a negative line. Otherwise it adds the note counts of
        // every line before lineIndex, counting lines with null notes as 0 and ignoring indices
        // past the content, then adds noteIndex. Example: lines holding 4, null and 3 notes, with
        // lineIndex 2 and noteIndex 1, give 4 + 0 + 1 = 5.
        if (songDetail == null || songDetail.getContent() == null || lineIndex < 0) {
            return 0;
        }
        int notesBefore = 0;
        for (int line = 0; line < lineIndex; line++) {
            if (line < songDetail.getContent().size()) {
                SongDetail.Content content = songDetail.getContent().get(line);
                if (content.getNotes() != null) {
                    notesBefore += content.getNotes().size();
                }
            }
        }
        return notesBefore + noteIndex;
    }

    // ============================================================
    // 混音面板 - SeekBar 监听器
    // ============================================================

    /**
     * 混音滑块监听器
     */
    private class MixingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Label shown next to the slider; updated on every progress change, including changes made
         * in code.
         */
        private final TextView valueText;
        /**
         * Selects which volume field a drag writes; only "master", "drum", "bass", "piano" and
         * "strum" have an effect, and any other label changes the text only.
         */
        private final String label;

        MixingSeekBarListener(TextView valueText, String label) {
            this.valueText = valueText;
            this.label = label;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The text follows every change, but the mixing config changes only for user drags, so
            // setting a progress in code never changes volumes.
            valueText.setText(String.valueOf(progress));
            if (fromUser) {
                // Clamps to 0–100 before writing (e.g. 120 becomes 100), and writes straight into
                // audioMixerService.mixingConfig, so the change applies without pressing confirm.
                int normalized = Math.max(0, Math.min(100, progress));
                switch (label) {
                    case "master": audioMixerService.mixingConfig.masterVolume = normalized; break;
                    case "drum": audioMixerService.mixingConfig.drumVolume = normalized; break;
                    case "bass": audioMixerService.mixingConfig.bassVolume = normalized; break;
                    case "piano": audioMixerService.mixingConfig.pianoVolume = normalized; break;
                    case "strum": audioMixerService.mixingConfig.strumVolume = normalized; break;
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }

    // ---- BLE MIDI sender ----
    private BLEMidiSender bleMidiSender;

    // ========================
    // 悬浮窗相关字段
    // ========================
    private ExecutorService captureExecutor;
    /**
     * Created anew each time recording starts, together with captureExecutor and captureRunnable;
     * all three stay null until the first recording.
     */
    private Handler handler;
    private Runnable captureRunnable;
    private FrameLayout overlaySongContent;

    /**
     * 创建帧捕获任务
     * 每 100ms 捕获悬浮窗帧并保存
     */
    private class FrameCaptureRunnable implements Runnable {
        /**
         * Runs on the main-looper handler, so the view is drawn on the UI thread. Only the JPEG
         * save moves to the single-thread executor, which writes frames in capture order. The name
         * is the elapsed time since recordStartTime padded to six digits, e.g. 2345 ms gives
         * "frame_002345.jpg". The task reposts itself every 100 ms until stopOverlayCapture
         * removes it.
         */
        @Override
        public void run() {
            // 捕获 overlaySongContent 帧
            Bitmap overlayBitmap = captureOverlayView();
            if (overlayBitmap != null) {
                // 保存帧
                String filename = "frame_" + String.format("%06d", (System.currentTimeMillis() - recordStartTime)) + ".jpg";

                // 在 captureExecutor 上异步保存
                captureExecutor.execute(() -> videoFileManager.saveOverlayFrame(filename, overlayBitmap));
            }

            // 调度下一个捕获
            handler.postDelayed(this, 100);
        }

        /**
         * Returns null when the overlay view is absent; otherwise draws the view at its current
         * size into a new ARGB_8888 bitmap on each call.
         */
        private Bitmap captureOverlayView() {
           if(overlaySongContent == null){
               return null;
           }else{
               Bitmap bmp = Bitmap.createBitmap(overlaySongContent.getWidth(), overlaySongContent.getHeight(), Bitmap.Config.ARGB_8888);
               Canvas canvas = new Canvas(bmp);
               overlaySongContent.draw(canvas);
               return bmp;
           }
        }
    }

    /**
     * 停止悬浮窗帧捕获
     */
    private void stopOverlayCapture() {
        // Does nothing for the parts that were never created, so it can run from onDestroy even
        // when no recording took place. shutdown() lets frame saves already queued finish but
        // refuses new ones, and the isShutdown check keeps a second call harmless.
        if (handler != null && captureRunnable != null) {
            handler.removeCallbacks(captureRunnable);
        }
        if (captureExecutor != null && !captureExecutor.isShutdown()) {
            captureExecutor.shutdown();
        }
        Log.d(TAG, "Overlay capture stopped");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole preview and recording, since no user touches happen
        // while the song plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_record_preview);

        // Process-wide BLE connection used for every note and setting sent from this screen.
        bleCore = CSCBLECore.getInstance(CSCApp.instance);

        // Get data from intent
        songId = getIntent().getStringExtra("songId");
        songName = getIntent().getStringExtra("songName");
        composer = getIntent().getStringExtra("composer");
        filePath = getIntent().getStringExtra("filePath");
        getIntent().getStringExtra("fileName");
        getIntent().getStringExtra("fileId");
        isMidi = getIntent().getBooleanExtra("isMidi", false);

        // 初始化 UI 组件引用
        rootLayout = findViewById(R.id.root_layout);
        cameraPreviewView = findViewById(R.id.preview_view);
        songPickerView = findViewById(R.id.songPickerView);
        songNameText = findViewById(R.id.tv_song_name);
        recordingTimerText = findViewById(R.id.tv_recording_timer);
        beautyButton = findViewById(R.id.btn_beauty);
        recordButton = findViewById(R.id.btn_record);
        recordInnerView = findViewById(R.id.view_record_inner);
        tuningButton = findViewById(R.id.btn_tuning);
        beautyFilterPanel = findViewById(R.id.panel_beauty_filter);
        mixingPanel = findViewById(R.id.panel_mixing);
        filterRecyclerView = findViewById(R.id.rv_filters);

        // 悬浮窗相关组件
        overlaySongContent = findViewById(R.id.overlay_song_content);

        // 混音面板组件
        masterSeekBar = findViewById(R.id.seekbar_master);
        drumSeekBar = findViewById(R.id.seekbar_drum);
        bassSeekBar = findViewById(R.id.seekbar_bass);
        strumSeekBar = findViewById(R.id.seekbar_strum);
        pianoSeekBar = findViewById(R.id.seekbar_piano);
        masterValueText = findViewById(R.id.tv_master_value);
        drumValueText = findViewById(R.id.tv_drum_value);
        bassValueText = findViewById(R.id.tv_bass_value);
        strumValueText = findViewById(R.id.tv_strum_value);
        pianoValueText = findViewById(R.id.tv_piano_value);
        mixingCancelButton = findViewById(R.id.btn_mixing_cancel);
        mixingConfirmButton = findViewById(R.id.btn_mixing_confirm);

        // 初始化核心组件
        videoFileManager = new VideoFileManager(this);
        cameraService = new CameraService(this, videoFileManager);
        filterRenderer = new FilterRenderer();
        audioMixerService = new AudioMixerService();
        // A fresh config that the mixing sliders mutate directly through their listeners.
        audioMixerService.mixingConfig = new AudioMixerService.MixingConfig();

        // 初始化 ViewModel
        recordViewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        recordViewModel.cameraService = cameraService;
        recordViewModel.filterRenderer = filterRenderer;
        recordViewModel.audioMixerService = audioMixerService;
        recordViewModel.videoFileManager = videoFileManager;

        // 检查存储空间
        if (!videoFileManager.hasEnoughStorage()) {
            new AlertDialog.Builder(this)
                    .setTitle("存储空间不足")
                    .setMessage("可用存储空间不足 " + "100" + "MB，无法录制视频。请清理存储空间后重试。")
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> finish())
                    .show();
        }

        // 1. Song Name
        if (songName != null) {
            songNameText.setText(songName);
        }

        // 2. Load song file
        loadSong:
        if (filePath != null && !filePath.isEmpty()) {
            try {

                // The MIDI path reads the MIDI detail and separately loads a MidiSongModel from
                // the same path for melody sending. A failure of that inner load is only logged,
                // so the song still shows. The detail is then converted to SongDetail, so
                // everything below handles both formats the same way.
                if (isMidi) {
                    bleMidiSender = new BLEMidiSender();
                    songMidiDetail = FileUtils.readSongMidiDetail(filePath);
                    //From network
                    try {
                        midiSongModel = MidiSongUtils.loadSongFromNetwork(filePath);
                        if (midiSongModel != null && bleMidiSender != null) {
                            bleMidiSender.loadSong(midiSongModel);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error loading melody song", e);
                    }
                    songDetail = SongMidiToDetailAdapter.convert(songMidiDetail);
                } else {
                    songDetail = FileUtils.readSongDetail(filePath);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error reading song file", e);
                Toast.makeText(this, "歌曲文件读取失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                break loadSong;
            }

            // 校验：避免 content 为空
            if (songDetail != null
                    && songDetail.getSetting() != null
                    && songDetail.getContent() != null) {
                tempo = songDetail.getSetting().getTempo();
                if (songDetail != null) {
                    // Initialize SongPickerView with song data
                    songPickerView.setSongDetail(songDetail);

                    // 设置音符播放监听器
                    songPickerView.setOnNotePlayedListener(new SongPickerView.OnNotePlayedListener() {
                        @Override
                        public void onNotePlayed(int lineIndex, int noteIndex, String noteData) {
                            // Converts the line position to a global index and lowers it by one
                            // when positive, e.g. computed 5 becomes 4 while 0 stays 0;
                            // sendNoteToDevice later reads the stored value.
                            int computedIndex = mapPositionToGlobalIndex(lineIndex, noteIndex);

                            // 大于 0 时减一
                            int globalIndex = computedIndex > 0 ? computedIndex - 1 : computedIndex;

                            // 供 BLEMidiSender.sendMelody() 使用
                            currentGlobalIndex = globalIndex;
                            Log.d(TAG, "currentGlobalIndex: " + currentGlobalIndex + " 播放音符: " + noteData + " 行: " + lineIndex + " 索引: " + noteIndex);

                        }
                    });
                    // Sends only when the picker reports a current note with non-null data,
                    // calling cancelALl on the BLE core first; the sent data is the callback's
                    // noteData, not noteInfo.note.
                    songPickerView.setOnBlinkListener(new SongPickerView.OnBlinkListener() {
                        @Override
                        public void onBlink(String noteData) {
                            SongPickerView.NoteInfo noteInfo = songPickerView.getCurrentNoteInfo();
                            if (noteInfo != null && noteInfo.note != null) {
                                bleCore.cancelALl();
                                sendNoteToDevice(noteData);
                            }
                        }
                    });

                    songPickerView.setOnSongFinishedListener(new SongPickerView.OnSongFinishedListener() {
                        @Override
                        public void onSongFinished() {
                        }
                    });


                    // 设置行选择监听器（点击歌词行跳转）
                    songPickerView.setOnLineSelectedListener(new SongPickerView.OnLineSelectedListener() {
                        // Jumping to a line sends the picker's current note after calling
                        // cancelALl, mirroring the blink handler.
                        @Override
                        public void onLineSelected(int lineIndex) {
                            SongPickerView.NoteInfo noteInfo = songPickerView.getCurrentNoteInfo();
                            if (noteInfo != null) {
                                bleCore.cancelALl();
                                sendNoteToDevice(noteInfo.note);
                            }
                        }
                    });

                    SongDetail.Setting setting = songDetail.getSetting();

                    // ---- 第五步：解析 pick / drum / tone / tempo ----
                    java.util.Map<String, Integer> constantPickStyleMap = Constant.PICK_STYLE_MAP;
                    // Style names absent from the map become -1 and are passed on as such to the
                    // byte encoders.
                    Integer frontPickStyle = constantPickStyleMap.getOrDefault(setting.getFrontPickStyle(), -1);
                    Integer backPickStyle = constantPickStyleMap.getOrDefault(setting.getBackPickStyle(), -1);
                    // 升号写在前面时移到末尾
                    String tone = setting.getTone();
                    // A tone written with a leading sharp, such as "#C", is rewritten as "C#"
                    // before the lookup in Constant.TONES; a tone not in the list gives -1.
                    Integer index = Arrays.asList(Constant.TONES)
                            .indexOf(tone != null && !tone.isEmpty() && tone.startsWith("#")
                                    ? tone.substring(1) + "#" : tone);  // 音调索引
                    // Local value shadowing the tempo field; both come from the same setting.
                    Integer tempo = songDetail.getSetting().getTempo();
                    java.util.Map<String, Integer> constantDrumStyleMap = Constant.DRUM_STYLE_MAP;
                    Integer frontDrumStyle = constantDrumStyleMap.getOrDefault(songDetail.getSetting().getFrontDrumStyle(), -1);
                    Integer backDrumStyle = constantDrumStyleMap.getOrDefault(songDetail.getSetting().getBackDrumStyle(), -1);

                    // ---- 第六步：发送 pick 模式到蓝牙设备 ----
                    bleCore.sendBLEData(ByteUtils.pickStyleToBytes(frontPickStyle, true));
                    bleCore.sendBLEData(ByteUtils.pickStyleToBytes(backPickStyle, false));
                    bleCore.sendBLEData(new byte[]{(byte) 0xF0, (byte) 0x06, index.byteValue()}); // 音调
                    bleCore.sendBLEData(new byte[]{(byte) 0xF0, (byte) 0x07, tempo.byteValue()}); // 节奏器
                    bleCore.sendBLEData(ByteUtils.drumStyleToBytes(frontDrumStyle, true));
                    bleCore.sendBLEData(ByteUtils.drumStyleToBytes(backDrumStyle, false));

                    // ---- 自动播放：发送首个音符数据到 BLE 设备 ----
                    if (songDetail.getContent() != null && !songDetail.getContent().isEmpty()) {
                        // 发送第一个非空音符
                        for (SongDetail.Content content : songDetail.getContent()) {
                            if (content.getNotes() != null && !content.getNotes().isEmpty()) {
                                String firstNote = content.getNotes().get(0);
                                sendNoteToDevice(firstNote);
                                break;
                            }
                        }
                    }

                }
            } else {
                Log.w(TAG, "Song data is invalid");
                Toast.makeText(this, "歌曲文件异常", Toast.LENGTH_SHORT).show();
            }

        } else {
            Log.w(TAG, "filePath is null, SongPickerView will not be initialized");
        }

        // === Setup Filter Panel ===
        List<FilterItem> filterItems = new ArrayList<>();
        String[] filterNames = {"自然", "明媚", "冷系", "气色", "焕肤", "硬朗", "鲜活"};
        int[] filterIcons = {
                R.mipmap.ic_filter_ziran, R.mipmap.ic_filter_mingmei, R.mipmap.ic_filter_lengxi,
                R.mipmap.ic_filter_qise, R.mipmap.ic_filter_huanfu, R.mipmap.ic_filter_yinglan, R.mipmap.ic_filter_xianhuo
        };
        FilterRenderer.FilterType[] filterTypes = FilterRenderer.FilterType.values();
        for (int i = 0; i < filterTypes.length; i++) {
            filterItems.add(new FilterItem(filterTypes[i].name(), filterNames[i], filterIcons[i]));
        }
        filterAdapter = new FilterAdapter();
        filterAdapter.submitList(filterItems);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(filterAdapter);
        // The enum name stored in the item maps back through valueOf. The panel closes 300 ms
        // later, so the selection is still visible briefly.
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterItem item = filterAdapter.getItem(position);
            filterRenderer.setFilterType(FilterRenderer.FilterType.valueOf(item.getType()));
            // 延迟关闭面板
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                beautyFilterPanel.setVisibility(View.GONE);
            }, 300);
        });

        // === Beauty Button ===
        beautyButton.setOnClickListener(v -> {
            beautyFilterPanel.setVisibility(View.VISIBLE);
            // 从面板下方开始滑动上升
            beautyFilterPanel.setTranslationY(beautyFilterPanel.getHeight() * 0.815f);
            beautyFilterPanel.animate().translationY(0f).setDuration(300).start();
        });

        // === Touch root to dismiss panels ===
        rootLayout.setOnClickListener(v -> {
            if (beautyFilterPanel.getVisibility() == View.VISIBLE) {
                beautyFilterPanel.animate().translationY(beautyFilterPanel.getHeight()).setDuration(300).start();
                beautyFilterPanel.setVisibility(View.GONE);
            }
            if (mixingPanel.getVisibility() == View.VISIBLE) {
                mixingPanel.animate().translationY(mixingPanel.getHeight()).setDuration(300).start();
                mixingPanel.setVisibility(View.GONE);
            }
        });

        // === Tuning / Mixing Button ===
        tuningButton.setOnClickListener(v -> {
            mixingPanel.setVisibility(View.VISIBLE);
            // 从面板下方向上滑动到最终位置
            mixingPanel.setTranslationY(mixingPanel.getHeight() * 0.4f);
            mixingPanel.animate().translationY(0f).setDuration(300).start();
        });

        // === Mixing Panel SeekBar Listeners ===
        masterSeekBar.setOnSeekBarChangeListener(new MixingSeekBarListener(masterValueText, "master"));
        drumSeekBar.setOnSeekBarChangeListener(new MixingSeekBarListener(drumValueText, "drum"));
        bassSeekBar.setOnSeekBarChangeListener(new MixingSeekBarListener(bassValueText, "bass"));
        strumSeekBar.setOnSeekBarChangeListener(new MixingSeekBarListener(strumValueText, "strum"));
        pianoSeekBar.setOnSeekBarChangeListener(new MixingSeekBarListener(pianoValueText, "piano"));
        // Cancel and confirm both just hide the panel; volumes were already written while
        // dragging, so neither applies nor reverts them.
        mixingCancelButton.setOnClickListener(v -> {
            mixingPanel.animate().translationY(mixingPanel.getHeight()).setDuration(300).start();
            mixingPanel.setVisibility(View.GONE);
        });
        mixingConfirmButton.setOnClickListener(v -> {
            mixingPanel.animate().translationY(mixingPanel.getHeight()).setDuration(300).start();
            mixingPanel.setVisibility(View.GONE);
        });
        // === Record Button ===
        recordButton.setOnClickListener(v -> {
            // canStartRecording decides whether a tap starts or stops. Starting records, starts
            // song playback and sets recordStartTime before the first capture, because frame names
            // are computed from it. It then creates a fresh handler and executor and schedules the
            // first capture 100 ms later.
            if (cameraService.canStartRecording()) {
                cameraService.startRecording(songId, songName, composer);
                songPickerView.play();
                // 启动悬浮窗帧捕获
                recordStartTime = System.currentTimeMillis();
                handler = new Handler(Looper.getMainLooper());
                captureExecutor = Executors.newSingleThreadExecutor();
                captureRunnable = new FrameCaptureRunnable();
                handler.postDelayed(captureRunnable, 100);
            } else {
                // The dialog cannot be cancelled by the user. It stays until savedVideoPath
                // delivers a non-empty path or errorMessage reports an error.
                cameraService.stopRecording();
                // 停止悬浮窗帧捕获
                stopOverlayCapture();
                // 显示进度条
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("正在合成视频...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });

        // === Back Button ===
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        // === Observe ViewModel ===
        recordViewModel.isRecording.observe(this, isRecording -> {
            // While recording, the button shrinks to 60% and its inner dot hides; both are
            // restored when recording ends.
            if (isRecording) {
                recordButton.setScaleX(0.6f);
                recordButton.setScaleY(0.6f);
                recordInnerView.setVisibility(View.GONE);
            } else {
                recordButton.setScaleX(1f);
                recordButton.setScaleY(1f);
                recordInnerView.setVisibility(View.VISIBLE);
            }
        });

        recordViewModel.recordingDuration.observe(this, duration -> recordingTimerText.setText(duration));

        recordViewModel.recordingStatus.observe(this, status -> Log.d(TAG, "Recording status: " + status));

        // Empty or null messages are ignored; otherwise any open progress dialog is closed before
        // the toast.
        recordViewModel.errorMessage.observe(this, errorMsg -> {
            if (errorMsg != null && !errorMsg.isEmpty()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(this, "录制错误: " + errorMsg, Toast.LENGTH_LONG).show();
            }
        });

        // Shows the percentage in the dialog message, e.g. "正在合成视频... 45%", and does nothing
        // before a stop has created the dialog.
        recordViewModel.processingProgress.observe(this, progress -> {
            if (progressDialog != null) {
                progressDialog.setMessage("正在合成视频... " + progress + "%");
            }
        });

        // The file name and id are copied from the incoming intent rather than from fields. This
        // screen is not finished, so it stays underneath the preview.
        recordViewModel.savedVideoPath.observe(this, savedPath -> {
            if (savedPath != null && !savedPath.isEmpty()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Intent intent = new Intent(this, VideoPreviewActivity.class);
                intent.putExtra("videoFilePath", savedPath);
                intent.putExtra("songId", songId);
                intent.putExtra("songName", songName);
                intent.putExtra("composer", composer);
                intent.putExtra("fileName", getIntent().getStringExtra("fileName"));
                intent.putExtra("fileId", getIntent().getStringExtra("fileId"));
                startActivity(intent);
            }
        });

        // Requested last, after all views and observers are set up; only a refused camera closes
        // the screen.
        String[] permissions = {
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO,
        };
        permissionLauncher.launch(permissions);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away. Capture stops before the camera is
        // released, the CameraX use cases are unbound, the camera service is removed as a
        // lifecycle observer, and the filter renderer is released last.
        super.onDestroy();

        // 清理 ProgressDialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        stopOverlayCapture();

        // 释放组件资源
        cameraService.release();
        if (cameraService.cameraProvider != null) {
            cameraService.cameraProvider.unbindAll();
        }
        if (cameraService.lifecycleOwner != null) {
            cameraService.lifecycleOwner.getLifecycle().removeObserver(cameraService);
        }
        filterRenderer.release();
    }
}

/*
 * Shows a downloaded song on screen and plays it on a BLE guitar device. loadData reads the path,
 * name and id from the intent, then parses either a MIDI song converted to a SongDetail or a plain
 * SongDetail. initSongData wires the scroll view, picker view and side tabs, and sends the song's
 * pick, tone, tempo and drum settings plus the first chord over BLE. The listener classes feed
 * note, snap, blink and line events into shared fields such as globalNoteIndex and sendIndex,
 * which sendNote and updateAnimationDuration read. A bottom-sheet dialog keeps custom tone, tempo
 * and style choices that back press and destroy reset.
 */
package com.daltafen.guitar_android.page.song;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.adapter.PickerAdapter;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.ble.DeviceStatusHelper;
import com.daltafen.guitar_android.databinding.ActivitySongPlayerBinding;
import com.daltafen.guitar_android.databinding.DialogBottomListBinding;
import com.daltafen.guitar_android.databinding.DialogPlayerSettingBinding;
import com.daltafen.guitar_android.databinding.ItemPlayerSettingChordBinding;
import com.daltafen.guitar_android.databinding.ItemPlayerSettingDrumBinding;
import com.daltafen.guitar_android.model.song.ChordSetting;
import com.daltafen.guitar_android.model.song.DrumSetting;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.model.song.SongMidiDetail;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.AlertUtils;
import com.daltafen.guitar_android.utils.ByteUtils;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SongMidiToDetailAdapter;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;
import com.daltafen.guitar_android.viewmodel.SongPlayerViewModel;
import com.daltafen.guitar_android.xuanlv.BLEMidiSender;
import com.daltafen.guitar_android.xuanlv.BeatUnit;
import com.daltafen.guitar_android.xuanlv.MidiNote;
import com.daltafen.guitar_android.xuanlv.MidiSongModel;
import com.daltafen.guitar_android.xuanlv.MidiSongUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Also serves as the BLEMidiSender listener; those callbacks only log. The numbered listener
 * classes read and write the public fields below directly.
 */
public class SongPlayerActivity extends NetworkActivity<ActivitySongPlayerBinding> implements BLEMidiSender.BLEMidiSenderListener {
    public static final int INITIAL_FLAG = 0;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Device singleton set in loadData. Every chord and setting command, and each cancel, in this
     * class goes through it, so it must exist before initSongData runs.
     */
    public CSCBLECore bleCore;

    public String fileName;
    public String filePath;
    public String fileId;

    public SongPlayerViewModel playerViewModel;
    /**
     * Read from the "chordType" preference, false when unset and false when the chord radio button
     * was last chosen; initSongData passes it to the picker view.
     */
    public boolean chordDisplayMode;
    /**
     * Lyrics size from the "fontSize" preference, 16 when unset.
     */
    public float lyricsTextSize;

    public String lastSentNote; // 上一次发送的音符

    public boolean playing;

    public SongDetail songDetail;  // 解析后的歌曲详情
    /**
     * Line and in-line note last reported by the picker view; initSongData resets both to 0.
     */
    public int currentLine = 0;

    public int currentNoteIndex = 0; // 当前行内的索引

    /**
     * Position counted across all lines, as produced by getGlobalNoteIndex or a scroll snap;
     * updateAnimationDuration uses it to pick the MIDI beat unit.
     */
    public int globalNoteIndex = 0; // 当前全局索引

    public boolean commandSent = false; // 指令是否已发送

    /**
     * Tempo from the song settings. updateAnimationDuration treats values not above 0 as 60, and
     * sendNote passes it to the melody sender.
     */
    public int tempo = 0; // 当前播放速度

    //文件类型 起调不同渲染组件
    public boolean isMidiSong = false;

    /**
     * Starts true for a MIDI song but is cleared when loading the MIDI model fails. It, not
     * isMidiSong, gates beat-based timing and melody sending.
     */
    public boolean isMidiMode = false;

    public boolean midiEnabled = false;

    /**
     * Created in loadData only for MIDI songs and stays null otherwise; loadMidiSong must run
     * after it is set.
     */
    public BLEMidiSender midiSender;

    /**
     * Its beat units are indexed by global note index in both sendNote and
     * updateAnimationDuration.
     */
    public MidiSongModel midiSongModel;

    public SongMidiDetail midiDetail;

    /**
     * Written by the note-played and snap listeners; each listener ignores its own event within
     * 100 ms of the other's stamp. Volatile makes a write visible to reads on other threads.
     */
    public volatile long lastNotePlayedTime = 0;
    public volatile long lastScrollTime = 0;

    public boolean isLiked = false;

    // 延迟绑定
    public DialogPlayerSettingBinding settingBinding;

    public final boolean[][] noteStates = new boolean[6][12];
    public final String[] noteNames = {"C", "D", "E", "F", "G", "A", "B"};
    /**
     * Custom style choices as indexes into Constant's drum and chord name lists, where -1 means
     * use the song's own style. The settings sheet sets them, and back press and destroy reset
     * them to -1.
     */
    public int frontDrumOverride = -1;
    public int backDrumOverride = -1;
    public int frontPickOverride = -1;
    public int backPickOverride = -1;
    /**
     * 0 selects the default-style tab and 1 the custom tab; updateMenuSelection reflects it.
     */
    public int selectedMenuTab = 0;


    /**
     * Runs setup in a fixed order: ViewModels and BLE core, observers, required intent extras,
     * song parsing, validation, then initSongData and click listeners. Any failure before
     * initSongData shows a toast, finishes and returns, because finish alone does not stop the
     * rest of the method.
     */
    @Override
    public final void loadData() {
        // 初始化 ViewModel
        CSCApp app = (CSCApp) getApplication();

        // 获取共享的 SharedBleViewModel
        SharedBleViewModel sharedBleViewModel = app.getSharedBleViewModel();

        // 获取播放 ViewModel
        playerViewModel = new ViewModelProvider(this).get(SongPlayerViewModel.class);

        // 获取 BLE 核心
        bleCore = CSCBLECore.getInstance(CSCApp.appContext);

        // 绑定视图
        sharedBleViewModel.connectionState.observe(this, value -> {
        });
        // Binds the status panel to the shared BLE state with two empty callbacks.
        DeviceStatusHelper.bind(binding.layDeviceStatus, sharedBleViewModel, this, () -> {
        }, () -> {
        });
        sharedBleViewModel.deviceInfo.observe(this, value -> {
        });
        sharedBleViewModel.toneState.observe(this, value -> {
        });
        sharedBleViewModel.tempoState.observe(this, value -> {
        });
        sharedBleViewModel.volumeState.observe(this, value -> {
        });
        sharedBleViewModel.chordState.observe(this, value -> {
        });
        sharedBleViewModel.drumState.observe(this, value -> {
        });
        sharedBleViewModel.batteryState.observe(this, new SongPlayerObserver(this, 1));
        // Key presses keep the fret states; a strum on the pick advances to the next chord.
        sharedBleViewModel.noteLiveData.observe(this, new SongPlayerObserver(this, 2));
        sharedBleViewModel.chordLiveData.observe(this, new SongPlayerObserver(this, 3));

        // 获取文件路径
        filePath = getIntent().getStringExtra("filePath");
        // Path, name and id are each required. A missing or empty one shows its own error toast
        // and closes the screen.
        if (filePath == null || filePath.isEmpty()) {
            showToast(getString(R.string.file_path_error));
            finish();
            return;
        }

        // 获取文件名
        fileName = getIntent().getStringExtra("fileName");
        if (fileName == null || fileName.isEmpty()) {
            showToast(getString(R.string.file_name_error));
            finish();
            return;
        }
        // 获取文件id
        fileId = getIntent().getStringExtra("fileId");
        if (fileId == null || fileId.isEmpty()) {
            showToast(getString(R.string.file_id_error));
            finish();
            return;
        }
        // Its first part becomes the toolbar title when the split yields at least two parts;
        // otherwise a fixed title is used.
        String[] fileInfo = FileUtils.splitFileName(fileName);
        // 是否为MIDI歌曲
        isMidiSong = getIntent().getBooleanExtra("midi", false);
        // 是否喜欢这首歌
        isLiked = getIntent().getBooleanExtra("isLike", false);

        try {
            // MIDI branch: shows the singing/playing and sheet-music switches and sets up the
            // melody sender before loading the song.
            if (isMidiSong) {
                binding.laySingingPlayingMode.setVisibility(View.VISIBLE);
                isMidiMode = true;
                binding.layChangeSheetMusic.setVisibility(View.VISIBLE);
                midiEnabled = true;
                // Created and given its listener before loadMidiSong, which calls loadSong on it.
                // Without the sender, that call would throw and be caught there, clearing
                // isMidiMode.
                midiSender = new BLEMidiSender();
                midiSender.setListener(this);
                // The MIDI detail is converted to a SongDetail so the views and settings code
                // below handle both song types the same way. The beat model from loadMidiSong is
                // kept separately for timing and melody.
                midiDetail = FileUtils.readSongMidiDetail(filePath);
                loadMidiSong(filePath);
                // 转换成detail形式
                songDetail = SongMidiToDetailAdapter.toSongDetail(midiDetail);
            } else {
                // Plain song: hides the MIDI-only controls and reads a SongDetail directly from
                // the file.
                isMidiMode = false;
                binding.layChangeSheetMusic.setVisibility(View.GONE);
                binding.laySingingPlayingMode.setVisibility(View.GONE);
                songDetail = FileUtils.readSongDetail(filePath);
            }
            binding.songScrollView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any read or parse failure in either branch lands here and closes the screen.
            Log.e("SongPlayerActivity", "Error reading song file", e);
            showToast(getString(R.string.file_read_error) + e.getMessage());
            finish();
            return;
        }


        // A song without settings or content cannot be shown. The file at filePath is deleted,
        // with a log for each outcome (missing, a directory, deleted or not, or an exception),
        // before the toast and finish.
        if (songDetail == null || songDetail.getSetting() == null || songDetail.getContent() == null) {
            // 删除异常的歌曲文件
            if (TextUtils.isEmpty(filePath)) {
                Log.e("FileDownloadUtil", "\u6587\u4ef6\u8def\u5f84\u4e3a\u7a7a\uff0c\u5220\u9664\u5931\u8d25");
            } else {
                try {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        Log.w("FileDownloadUtil", "\u6587\u4ef6\u4e0d\u5b58\u5728: " + filePath);
                    } else if (file.isDirectory()) {
                        Log.e("FileDownloadUtil",
                                "\u8def\u5f84\u6307\u5411\u7684\u662f\u76ee\u5f55\uff0c\u4e0d\u662f\u6587\u4ef6: " + filePath);
                    } else if (file.delete()) {
                        Log.d("FileDownloadUtil", "\u6587\u4ef6\u5220\u9664\u6210\u529f: " + filePath);
                    } else {
                        Log.e("FileDownloadUtil", "\u6587\u4ef6\u5220\u9664\u5931\u8d25: " + filePath);
                    }
                } catch (SecurityException e) {
                    Log.e("FileDownloadUtil", "\u5220\u9664\u6587\u4ef6\u65f6\u6743\u9650\u4e0d\u8db3: " + e.getMessage());
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.e("FileDownloadUtil", "\u5220\u9664\u6587\u4ef6\u65f6\u53d1\u751f\u5f02\u5e38: " + e.getMessage());
                    e.printStackTrace();
                }
            }
            showToast(getString(R.string.the_song_file_is_abnormal));
            finish();
            return;
        }

        // 设置标题
        binding.materialToolbar.setTitle(fileInfo.length >= 2 ? fileInfo[0] : getString(R.string.lyrics_playing));
        // 设置设备信息
        binding.layDeviceStatus.toneText.setText(songDetail.getSetting().getTone());
        // Kept in the tempo field for timing; initSongData reads the tempo from the settings again
        // for the BLE command.
        tempo = songDetail.getSetting().getTempo();
        binding.layDeviceStatus.beatText.setText(String.valueOf(tempo));

        // 初始化和弦/简谱显示
        chordDisplayMode = SPUtils.getInstance().preferences.getBoolean("chordType", false);
        // Both preferences must be read before initSongData, which passes them to the picker view.
        lyricsTextSize = SPUtils.getInstance().preferences.getFloat("fontSize", 16.0F);

        // 初始化歌曲数据
        initSongData(songDetail);

        binding.materialToolbar.setNavigationOnClickListener(v->{
            finish();
        });
        binding.ivAuto.setOnClickListener(v->{
            AlertUtils.showSimpleAlert(this, "", getString(R.string.the_auto_function_is_currently_under_development), AlertUtils.Type.WARNING);
        });
        binding.tvChange.setOnClickListener(v->{
            AlertUtils.showSimpleAlert(this, "", getString(R.string.this_feature_has_been_moved_to_settings_please_use_it_in_settings), AlertUtils.Type.WARNING);
        });

        chordDisplayMode = SPUtils.getInstance().preferences.getBoolean("chordType", false);
        lyricsTextSize = SPUtils.getInstance().preferences.getFloat("fontSize", 16.0F);

        // One listener class serves these buttons, told apart by the number passed with each.
        binding.ibSetting.setOnClickListener(new ControlClickListener(this, 0));
        binding.ivPlayLike.setImageResource(isLiked ? R.mipmap.ic_play_like_purple : R.mipmap.ic_play_like);
        binding.ivPlayLike.setOnClickListener(new ControlClickListener(this, 7));
        binding.ivRecordVideo.setOnClickListener(new ControlClickListener(this, 8));
        binding.ivPlaySetting.setOnClickListener(new ControlClickListener(this, 9));
        binding.ivPlayControl.setOnClickListener(new ControlClickListener(this, 1));
    }

    /**
     * Observes the player ViewModel. playProgress, loading and user results go to numbered
     * SongPlayerObserver instances, while the playState and resultLiveData observers do nothing.
     * It dereferences playerViewModel, so loadData must have set it.
     */
    @Override
    public final void bindListeners() {
        // 设置播放状态观察者
        // song info (like state), unlike and like results
        playerViewModel.playProgress.observe(this, new SongPlayerObserver(this, 0));
        playerViewModel.loadingLiveData.observe(this, new SongPlayerObserver(this, 5));
        playerViewModel.userLiveData.observe(this, new SongPlayerObserver(this, 6));

        // 监听播放状态变化
        playerViewModel.playState.observe(this, result -> {
        });

        playerViewModel.resultLiveData.observe(this, result -> {
        });
    }

    public boolean dialogShowing = false;
    public int pendingIndex = 0;

    public static int getGlobalNoteIndex(SongPlayerActivity activity, int lineIndex, int noteIndex) {
        SongDetail songDetail = activity.songDetail;
        if (songDetail == null || songDetail.getContent() == null || lineIndex < 0) return 0;
        int index = 0;
        for (int i = 0; i < lineIndex; i++) {
            if (i < songDetail.getContent().size()) {
                SongDetail.Content c = songDetail.getContent().get(i);
                if (c.getNotes() != null) index += c.getNotes().size();
            }
        }
        return index + noteIndex;
    }

    /**
     * Resets per-song state, gives the song to the scroll and picker views with their listeners,
     * and pushes the song's settings and first chord to the device. It then builds the section
     * tabs. A null song shows a toast and finishes.
     */
    public final void initSongData(SongDetail songDetail) {
        if (songDetail == null) {
            showToast(getString(R.string.song_data_error));
            finish();
            return;
        }
        this.lastSentNote = null;
        this.currentLine = 0;
        this.currentNoteIndex = 0;
        this.commandSent = false;
        binding.songScrollView.setSongDetail(songDetail);
        // 设置滚动结果监听器
        binding.songScrollView.setOnScrollResultListener(new SongPlayerActivity$4(this));
        binding.songPickerView.setSongDetail(songDetail);
        binding.songPickerView.setChordDisplayMode(chordDisplayMode);
        binding.songPickerView.setLyricsTextSize(lyricsTextSize);
        binding.songPickerView.setOnNotePlayedListener(new SongPlayerActivity$5(this));
        binding.songPickerView.setOnBlinkListener(new SongPlayerActivity$6(this));

        binding.songPickerView.setOnSongFinishedListener(new SongPlayerCallbacks(this, 3));
        binding.songPickerView.setOnLineSelectedListener(new SongPlayerActivity$7(this));
        // 设置播放设置信息
        SongDetail.Setting setting = songDetail.getSetting();
        // 设置左右弹片
        int lPickValue = Constant.getStyleCode(setting.getFrontPickStyle());
        int rPickValue = Constant.getStyleCode(setting.getBackPickStyle());
        // 设置调性
        List<String> notes = Arrays.asList(Constant.noteNames);
        // The tone is normalized, then looked up in Constant.noteNames. A tone not in the list
        // gives -1, which the byte cast below sends as 0xFF.
        int toneIndex = notes.indexOf(CSCBasicActivity.normalizeFragment(setting.getTone()));
        // 设置速度
        int bpm = setting.getTempo();
        // 设置鼓 左右弹片
        int lTypeValue = Constant.getDrumCode(setting.getFrontDrumStyle());
        int rTypeValue = Constant.getDrumCode(setting.getBackDrumStyle());

        // 发送串口指令
        bleCore.sendBLEData(ByteUtils.buildLevelCommand(lPickValue, true));
        bleCore.sendBLEData(ByteUtils.buildLevelCommand(rPickValue, false));
        bleCore.sendBLEData(new byte[]{(byte) 0xF0, 0x06, (byte) toneIndex});
        bleCore.sendBLEData(new byte[]{(byte) 0xF0, 0x07, (byte) bpm});
        bleCore.sendBLEData(ByteUtils.buildChannelCommand(lTypeValue, true));
        bleCore.sendBLEData(ByteUtils.buildChannelCommand(rTypeValue, false));

        // 默认发送第一个文字的和弦
        if (songDetail.getContent() != null && !songDetail.getContent().isEmpty()) {
            // 不需要是第一行 需要第一个有音符的歌词
            SongDetail.Content firstLyricObj = null;
            for (SongDetail.Content item : songDetail.getContent()) {
                if (item.getNotes() != null && !item.getNotes().isEmpty()) {
                    firstLyricObj = item;
                    break;
                }
            }
            if (firstLyricObj != null) {
                String note = firstLyricObj.getNotes().get(0);
                lastSentNote = note;
                sendNote(lastSentNote, false);
            } else Log.d("SongPlayerActivity", "initSendCommand: 没找到任何音符");
        } else Log.d("SongPlayerActivity", "initSendCommand: 内容为空");

        // Section tabs are built only when the song has sections; selecting a tab then moves the
        // picker view.
        if (songDetail.getSongSections() != null) {
            Log.d("SongPlayerActivity", "getSongSections: " + songDetail.getSongSections().size());
            binding.sideTabLayout.setTabs(songDetail.getSongSections());
            binding.sideTabLayout.setOnTabSelectedListener(new SongPlayerActivity$3(this));
        } else {
            Log.d("SongPlayerActivity", "getSongSections: null");
        }

    }

    /**
     * Fills a chord item view from a ChordSetting's image and string resources.
     */
    public static void bindChordSetting(ChordSetting setting, ItemPlayerSettingChordBinding itemBinding) {
        itemBinding.ivBg.setImageResource(setting.getImgId());
        itemBinding.tvName.setText(setting.getNameId());
        itemBinding.tvInfo.setText(setting.getInfoId());
        itemBinding.tvBeat.setText(setting.getBeatId());
    }

    /**
     * Looks up the drum style by name and falls back to the fixed default entry when the name is
     * unknown.
     */
    public static void bindDrumSetting(String style, ItemPlayerSettingDrumBinding itemBinding) {
        DrumSetting setting = Constant.drumSettings.get(style);
        if (setting == null) {
            setting = Constant.drumSettings.get("布鲁斯1");
        }
        itemBinding.ivBg.setImageResource(setting.getImgId());
        itemBinding.tvName.setText(setting.getNameId());
        itemBinding.tvBeat.setText(setting.getBeatId());
    }

    /**
     * Builds a new settings bottom sheet on each call. The default half shows the song's own tone,
     * tempo, drums and picks, and the custom half shows the current choices, each editable through
     * a picker sheet. Custom tone and tempo live in sourcePath and uiScale, drums and picks in the
     * override fields, and these outlive the sheet. It returns early with a toast when the song or
     * its settings are missing.
     */
    public final void showSettingsDialog() {
        if (songDetail == null) {
            showToast(getString(R.string.please_check_song_data));
            return;
        }
        SongDetail.Setting setting = songDetail.getSetting();
        if (setting == null) {
            showToast(getString(R.string.please_check_song_data));
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogBg);
        // Replaces settingBinding; the item and menu helpers below write into it, so they must run
        // only after this line.
        settingBinding = DialogPlayerSettingBinding.inflate(getLayoutInflater());
        settingBinding.tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Confirm sends the chosen (default or custom) style, tone and tempo to the guitar.
        settingBinding.tvConfirm.setOnClickListener(new PlayerDialogClickListener(this, dialog, 2));

        // 绑定默认配置数据
        // 给 defaultTone 填充数据
        settingBinding.defaultTone.tvTone.setText(setting.getTone()); // 初始为标准值
        settingBinding.defaultBpm.tvBpm.setText(String.valueOf(setting.getTempo())); // 初始为标准值

        // 绑定鼓
        bindDrumSetting(setting.getFrontDrumStyle(), settingBinding.defaultFrontDrum);
        bindDrumSetting(setting.getBackDrumStyle(), settingBinding.defaultBackDrum);

        // 绑定弹片
        ChordSetting frontChord = Constant.chordSettings.get(setting.getFrontPickStyle());
        if (frontChord == null) {
            Log.w("SongPlayerActivity", "bindDefaultStyleData: unknown frontPickStyle: " + setting.getFrontPickStyle());
            // An unknown pick style falls back, with a warning, to the first entry the chord map's
            // iterator yields.
            frontChord = Constant.chordSettings.values().iterator().next();
        }
        bindChordSetting(frontChord, settingBinding.defaultFrontChord);

        ChordSetting backChord = Constant.chordSettings.get(setting.getBackPickStyle());
        if (backChord == null) {
            Log.w("SongPlayerActivity", "bindDefaultStyleData: unknown backPickStyle: " + setting.getBackPickStyle());
            backChord = Constant.chordSettings.values().iterator().next();
        }
        bindChordSetting(backChord, settingBinding.defaultBackChord);

        // 自定义配置，未设置时使用标准值
        String currentTone = sourcePath;
        if (currentTone == null) {
            // 初始调号
            currentTone = setting.getTone();
        }
        settingBinding.customTone.tvTone.setText(currentTone);
        // uiScale holds the custom tempo as a float. 0 means none was chosen, so the song's tempo
        // is shown.
        int currentBpm = uiScale != 0.0f ? (int) uiScale : setting.getTempo();
        settingBinding.customBpm.tvBpm.setText(String.valueOf(currentBpm));

        // 绑定顶部自定义按钮事件
        updateMenuSelection();
        settingBinding.defaultStyle.setOnClickListener(v -> {
            selectedMenuTab = 0;
            updateMenuSelection();
        });
        settingBinding.customStyle.setOnClickListener(v -> {
            selectSecondMenu();
        });

        // 调调号和播速
        settingBinding.customTone.getRoot().setOnClickListener(v -> {
            // The picker starts on the custom tone if one is set, else on the song's tone.
            // Confirming stores the choice in sourcePath and updates the label.
            showSingleSelectSheet(
                    "选择调号",
                    () -> new ArrayList<>(Arrays.asList(Constant.noteNames)),
                    sourcePath == null ? setting.getTone() : sourcePath,
                    result -> {
                        // 绑定到 自定义tone
                        sourcePath = result;
                        settingBinding.customTone.tvTone.setText(result);
                    }
            );
        });

        settingBinding.customBpm.getRoot().setOnClickListener(v -> {
            // Tempo picker from 20 to 240. A stored tempo above 240 starts the list at 240, and
            // one below 20 starts it at 20.
            showLevelOverflowSheet(
                    "选择速度",
                    20,
                    240,
                    uiScale != 0.0f ? (int) uiScale : setting.getTempo(),
                    (selected, removed) -> {
                        // showLevelOverflowSheet passes the picked value as a one-item list; it is
                        // stored in uiScale and shown.
                        int bpm = selected.size() > 0 ? selected.get(0) : 0;
                        uiScale = (float) bpm;
                        settingBinding.customBpm.tvBpm.setText(String.valueOf(bpm));
                    },
                    () -> {
                    }
            );
        });

        // 底部两个item，未设置时使用歌曲的默认风格
        final int initFrontDrumIdx = frontDrumOverride < 0 ? Constant.getDrumIndex(setting.getFrontDrumStyle()) : frontDrumOverride;
        final int initBackDrumIdx = backDrumOverride < 0 ? Constant.getDrumIndex(setting.getBackDrumStyle()) : backDrumOverride;
        final int initFrontChordIdx = frontPickOverride < 0 ? Constant.getChordIndex(setting.getFrontPickStyle()) : frontPickOverride;
        final int initBackChordIdx = backPickOverride < 0 ? Constant.getChordIndex(setting.getBackPickStyle()) : backPickOverride;
        // 更新 custom左右鼓view
        bindDrumItem(initFrontDrumIdx, true);
        settingBinding.customFrontDrum.getRoot().setOnClickListener(v -> {
            showSingleSelectSheet(
                    "选择左鼓点",
                    () -> Constant.drumSettingNames, // 传入所有的鼓名
                    Constant.drumSettingNames.get(frontDrumOverride < 0 ? Constant.getDrumIndex(setting.getFrontDrumStyle()) : frontDrumOverride), // 传入当前选中的鼓名
                    result -> {
                        // The result comes from the same name list, so indexOf finds it. The index
                        // becomes the override and the item view is rebound, and the name is also
                        // kept in lastFileName.
                        int drumIndex = Constant.drumSettingNames.indexOf(result);
                        frontDrumOverride = drumIndex;
                        lastFileName = result;
                        bindDrumItem(drumIndex, true); // 更新左鼓 UI
                    }
            );
        });

        // 更新 custom右鼓view
        bindDrumItem(initBackDrumIdx, false);
        settingBinding.customBackDrum.getRoot().setOnClickListener(v -> {
            showSingleSelectSheet(
                    "选择右鼓点",
                    () -> Constant.drumSettingNames, // 传入所有的鼓名
                    Constant.drumSettingNames.get(backDrumOverride < 0 ? Constant.getDrumIndex(setting.getBackDrumStyle()) : backDrumOverride), // 传入当前选中的鼓名
                    result -> {
                        int drumIndex = Constant.drumSettingNames.indexOf(result);
                        backDrumOverride = drumIndex;
                        // Same as the left drum, but the name is kept in lastFileId.
                        lastFileId = result;
                        bindDrumItem(drumIndex, false); // 更新右鼓 UI
                    }
            );
        });

        // 更新 custom左右弹片view
        bindChordItem(initFrontChordIdx, true);
        settingBinding.customFrontChord.getRoot().setOnClickListener(v -> {
            showSingleSelectSheet(
                    "选择左弹片",
                    () -> Constant.chordSettingNames, // 传入所有的弹片名
                    Constant.chordSettingNames.get(frontPickOverride < 0 ? Constant.getChordIndex(setting.getFrontPickStyle()) : frontPickOverride), // 传入当前选中的弹片名
                    result -> {
                        int chordIndex = Constant.chordSettingNames.indexOf(result);
                        frontPickOverride = chordIndex;
                        // Pick choice handled like the drums: the index becomes the override, and
                        // the name is kept in lastSongPath.
                        lastSongPath = result;
                        bindChordItem(chordIndex, true); // 更新左弹片 UI
                    }
            );
        });


        bindChordItem(initBackChordIdx, false);
        settingBinding.customBackChord.getRoot().setOnClickListener(v -> {
            showSingleSelectSheet(
                    "选择右弹片",
                    () -> Constant.chordSettingNames, // 传入所有的弹片名
                    Constant.chordSettingNames.get(backPickOverride < 0 ? Constant.getChordIndex(setting.getBackPickStyle()) : backPickOverride), // 传入当前选中的弹片名
                    result -> {
                        int backIndex = Constant.chordSettingNames.indexOf(result);
                        backPickOverride = backIndex;
                        // Right pick handled like the left one, with the name kept in
                        // lastImagePath.
                        lastImagePath = result;
                        bindChordItem(backIndex, false); // 更新右弹片 UI
                    }
            );
        });

        dialog.setContentView(settingBinding.getRoot());
        // 显示时展开底部弹窗
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialogInterface;
            sheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        showBottomSheetSafely(dialog);
    }

    /**
     * Bottom sheet listing the supplied names with current selected; confirm hands the picked
     * name to onConfirm. It is shown over the settings sheet, so it does not replace it.
     */
    public final void showSingleSelectSheet(String title, Supplier<List<String>> items, String current, Consumer<String> onConfirm) {
        List<String> list = items.get();
        // The selection sits in a one-element array because the adapter lambda cannot assign a
        // captured local. A current value not in the list starts at index 0.
        int[] picked = {Math.max(0, list.indexOf(current))};
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.BottomSheetDialogBg);
        DialogBottomListBinding listBinding = DialogBottomListBinding.inflate(getLayoutInflater());
        listBinding.titleText.setText(title);
        PickerAdapter adapter = new PickerAdapter(list, index -> picked[0] = index);
        adapter.setSelectedIndex(picked[0]);
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listBinding.recyclerView.setAdapter(adapter);
        listBinding.recyclerView.scrollToPosition(picked[0]);
        listBinding.cancelText.setOnClickListener(v -> sheet.dismiss());
        listBinding.confirmText.setOnClickListener(v -> {
            sheet.dismiss();
            // On an empty list, get would throw, so confirm then only dismisses.
            if (!list.isEmpty()) onConfirm.accept(list.get(picked[0]));
        });
        sheet.setContentView(listBinding.getRoot());
        sheet.show();
    }

    /**
     * Same sheet for a number from min to max. Confirm passes the picked value as selected and the
     * replaced one as removed; cancel runs onCancel.
     */
    public final void showLevelOverflowSheet(String title, int min, int max, int current,
                                             BiConsumer<List<Integer>, List<Integer>> onConfirm, Runnable onCancel) {
        // Entries are the numbers as strings, so list index i stands for min + i.
        List<String> values = new ArrayList<>();
        for (int i = min; i <= max; i++) values.add(String.valueOf(i));
        // Initial index is current clamped to max, minus min, floored at 0. With 20 to 240,
        // current 300 gives 220 (value 240) and current 10 gives 0 (value 20).
        int[] picked = {Math.max(0, Math.min(max, current) - min)};
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.BottomSheetDialogBg);
        DialogBottomListBinding listBinding = DialogBottomListBinding.inflate(getLayoutInflater());
        listBinding.titleText.setText(title);
        PickerAdapter adapter = new PickerAdapter(values, index -> picked[0] = index);
        adapter.setSelectedIndex(picked[0]);
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listBinding.recyclerView.setAdapter(adapter);
        listBinding.recyclerView.scrollToPosition(picked[0]);
        listBinding.cancelText.setOnClickListener(v -> {
            sheet.dismiss();
            onCancel.run();
        });
        listBinding.confirmText.setOnClickListener(v -> {
            sheet.dismiss();
            int value = min + picked[0];
            // removed is empty when the value did not change; otherwise it holds the original
            // current, even one outside the range such as 300.
            onConfirm.accept(Collections.singletonList(value),
                    value == current ? Collections.emptyList() : Collections.singletonList(current));
        });
        sheet.setContentView(listBinding.getRoot());
        sheet.show();
    }

    // 根据风格索引绑定弹片样式
    public final void bindChordItem(int index, boolean left) {
        // Needs settingBinding from showSettingsDialog; left selects the front item and otherwise
        // the back item is filled.
        ChordSetting setting = Constant.getChordSetting(index);
        ItemPlayerSettingChordBinding customBinding = left ? settingBinding.customFrontChord : settingBinding.customBackChord;
        customBinding.ivBg.setImageResource(setting.getImgId());
        customBinding.tvName.setText(setting.getNameId());
        customBinding.tvInfo.setText(setting.getInfoId());
        customBinding.tvBeat.setText(setting.getBeatId());
    }

    /**
     * Like bindChordItem but for drums, and an index with no setting falls back to the fixed
     * default drum entry.
     */
    public final void bindDrumItem(int index, boolean left) {
        // 根据鼓点索引绑定鼓点样式，找不到时使用默认鼓点
        DrumSetting setting = Constant.getDrumSetting(index);
        if (setting == null) {
            setting = Constant.drumSettings.get("布鲁斯1");
        }
        ItemPlayerSettingDrumBinding itemBinding = left ? settingBinding.customFrontDrum : settingBinding.customBackDrum;
        itemBinding.ivBg.setImageResource(setting.getImgId());
        itemBinding.tvName.setText(setting.getNameId());
        itemBinding.tvBeat.setText(setting.getBeatId());
    }

    public final void selectSecondMenu() {
        selectedMenuTab = 1;
        updateMenuSelection();
    }

    /**
     * Highlights the selected tab's background and shows only its badge; called after each change
     * of selectedMenuTab.
     */
    public final void updateMenuSelection() {
        settingBinding.defaultStyle.setBackgroundResource(
                selectedMenuTab == 0 ? R.drawable.shape_menu_bg_select : R.drawable.shape_menu_bg_unselect);
        settingBinding.customStyle.setBackgroundResource(
                selectedMenuTab == 1 ? R.drawable.shape_menu_bg_select : R.drawable.shape_menu_bg_unselect);
        settingBinding.badgeDefault.setVisibility(selectedMenuTab == 0 ? View.VISIBLE : View.GONE);
        settingBinding.badgeCustom.setVisibility(selectedMenuTab == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void registerPermissionLaunchers() {
        super.registerPermissionLaunchers();
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Cancels pending BLE sends and returns the custom tone, tempo and style choices to their
     * unset values: null, 0 and -1.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        bleCore.cancelALl();
        sourcePath = null;
        uiScale = 0.0F;
        frontDrumOverride = -1;
        backDrumOverride = -1;
        frontPickOverride = -1;
        backPickOverride = -1;
    }

    /**
     * Each resume requests the song's play state. Song info is fetched only when the "isLogin"
     * preference is true.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // 获取歌曲播放状态
        SongRepository.songPlay(playerViewModel.playState, playerViewModel.resultLiveData, fileId);
        if (SPUtils.getInstance().preferences.getBoolean("isLogin", false)) {
            // 获取歌曲信息
            SongRepository.getSongInfo(playerViewModel.playProgress, playerViewModel.resultLiveData, fileId);
        }
    }

    /**
     * Same cleanup as back press, so the custom choices are also cleared when the screen closes
     * another way.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        bleCore.cancelALl();
        sourcePath = null;
        uiScale = 0.0F;
        frontDrumOverride = -1;
        backDrumOverride = -1;
        frontPickOverride = -1;
        backPickOverride = -1;
    }

    /**
     * Beat unit index that sendNote reads; the listeners set it just before calling sendNote. -1,
     * or any index outside the beat units, sends the chord without melody.
     */
    public int sendIndex = -1;
    // 更新scrollView的动画时间
    public final void updateAnimationDuration() {
        if (!isMidiMode) {
            // 非MIDI模式 - 使用默认值
            double halfBeatDuration = 0.3; // 默认时长为0.3秒
            // 限制在0.1秒到3秒之间
            halfBeatDuration = Math.max(0.1,
                    Math.min(3.0, halfBeatDuration));
            binding.songScrollView.setAnimationDuration((int) (halfBeatDuration * 1000));
            return;
        }

        // MIDI模式 - 需要midiSongModel
        if (midiSongModel == null || midiSongModel.getBeatUnits() == null) {
            // MIDI模型未加载 - 使用默认值
            double halfBeatDuration = 0.3; // 默认时长为0.3秒
            // 限制在0.1秒到3秒之间
            halfBeatDuration = Math.max(0.1,
                    Math.min(3.0, halfBeatDuration));
            binding.songScrollView.setAnimationDuration((int) (halfBeatDuration * 1000));
            return;
        }

        if (globalNoteIndex >= 0 && globalNoteIndex < midiSongModel.getBeatUnits().size()) {
            BeatUnit beatUnit = midiSongModel.getBeatUnits().get(globalNoteIndex);
            double durationBeats = beatUnit.getDurationBeats();
            if (durationBeats <= 0) {
                // 使用默认时长
                double halfBeatDuration = 0.3; // 默认时长为0.3秒
                // 限制在0.1秒到3秒之间
                halfBeatDuration = Math.max(0.1,
                        Math.min(3.0, halfBeatDuration));
                binding.songScrollView.setAnimationDuration((int) (halfBeatDuration * 1000));
                return;
            }
            // A tempo of 0 or below counts as 60. Example: tempo 120 and 0.5 beats give 0.25 s, or
            // 250 ms; tempo 30 and 4 beats give 8 s, clamped to 3000 ms.
            int tempoValue = tempo > 0 ? tempo : 60;
            double halfBeatDuration = (60.0 / tempoValue) * durationBeats * 1.0;
            // 限制在0.1秒到3秒之间
            halfBeatDuration = Math.max(0.1,
                    Math.min(3.0, halfBeatDuration));
            binding.songScrollView.setAnimationDuration((int) (halfBeatDuration * 1000));
        } else {
            // 索引超出范围 - 使用默认值
            double halfBeatDuration = 0.3; // 默认时长为0.3秒
            // 限制在0.1秒到3秒之间
            halfBeatDuration = Math.max(0.1,
                    Math.min(3.0, halfBeatDuration));
            binding.songScrollView.setAnimationDuration((int) (halfBeatDuration * 1000));
        }
    }

    /**
     * Sends the chord command for any non-null note. With isPlay in MIDI mode, it also times the
     * scroll animation from the beat unit at sendIndex and sends that melody step; an index
     * outside the beat units skips both.
     */
    public final void sendNote(String note, boolean isPlay) {
        if (note == null) return;
        byte[] bytes = ByteUtils.buildChordCommand(note);
        bleCore.sendBLEData(bytes);
        if (isPlay && isMidiMode && midiSongModel != null && midiSongModel.getBeatUnits() != null) {
            if (sendIndex >= 0 && sendIndex < midiSongModel.getBeatUnits().size()) {
                BeatUnit beatUnit = midiSongModel.getBeatUnits().get(sendIndex);
                double halfBeatDuration = beatUnit.getDurationBeats();
                // Example: tempo 90 and 1.5 beats give 60 / 90 × 1.5 = 1 s, so the animation lasts
                // 1000 ms.
                halfBeatDuration = (60.0 / tempo) * halfBeatDuration * 1.0;
                // 限制在0.1秒到3秒之间
                halfBeatDuration = Math.max(0.1,
                        Math.min(3.0, halfBeatDuration));
                int animationDuration = (int) (halfBeatDuration * 1000);
                binding.songScrollView.setAnimationDuration(animationDuration);
                midiSender.sendMelody(sendIndex, tempo);
            }
        }
    }

    // 开始 MIDI 旋律播放
    public final void startPlayback() {
        if (isMidiMode && midiSender != null) {
            midiSender.play();
        }
    }

    /**
     * A wrong key press: when resend is true the expected chord is sent again, so the device
     * shows the note still to be played.
     */
    public final void onWrongKey(String expectedNote, boolean resend) {
        Log.d("SongPlayerActivity", "onWrongKey: expected " + expectedNote);
        if (resend) {
            // isPlay false resends just the chord, leaving the melody and the animation untouched.
            sendNote(expectedNote, false);
        }
    }

    // 加载服务端下发的歌曲数据，失败时关闭MIDI模式
    public final void loadMusicXml(String musicXml) {
        try {
            MidiSongModel model = MidiSongModel.fromJsonString(musicXml);
            if (model != null && midiSender != null) {
                midiSongModel = model;
                midiSender.loadSong(model);
                isMidiMode = true;
                return;
            }
        } catch (Exception e) {
            Log.e("SongPlayerActivity", "loadMusicXml", e);
        }
        showToast(getString(R.string.load_song_failed));
        isMidiMode = false;
    }

    // 加载MIDI歌曲
    public final void loadMidiSong(String fileUrl) {
        try {
            midiSongModel = MidiSongUtils.loadSongFromNetwork(fileUrl);
            if (midiSongModel != null) {
                midiSender.loadSong(midiSongModel);
            } else {
                showToast(getString(R.string.load_song_failed));
                isMidiMode = false; // 加载失败时重置MIDI模式标志
            }
        } catch (Exception e) {
            showToast(getString(R.string.error_in_loading_the_song) + e.getMessage());
            isMidiMode = false; // 异常时重置MIDI模式标志
        }
    }

    /**
     * This and the sender callbacks below only log.
     */
    @Override
    public final void onErrorOccurred(Exception error) { Log.e("SongPlayerActivity", "播放出错", error); }

    @Override
    public final void onMidiSenderFinished() { Log.d("SongPlayerActivity", "播放完成"); }

    @Override
    public final void onMidiSenderPaused() { Log.d("SongPlayerActivity", "暂停播放"); }

    @Override
    public final void onMidiSenderStarted() { Log.d("SongPlayerActivity", "开始播放"); }

    @Override
    public final void onMidiSenderStopped() { Log.d("SongPlayerActivity", "停止播放"); }

    @Override
    public final void onNotePlayed(MidiNote note) { Log.d("SongPlayerActivity", "播放音符: " + note.getNoteName()); }

    @Override
    public final void onProgressUpdate(double progress, double currentTime, double totalTime) {
        // progress is a fraction, so 0.456 logs as 45.6%.
        Log.d("SongPlayerActivity", String.format("进度: %.1f%%, 时间: %.1f/%.1f秒", progress * 100, currentTime, totalTime));
    }
}

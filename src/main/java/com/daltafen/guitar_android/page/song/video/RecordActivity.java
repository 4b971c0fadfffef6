/*
 * Plays a saved song on a Bluetooth-connected instrument while the song picker shows it.
 * setupPlayback requires filePath, fileName and fileId extras, then loads the song either as MIDI
 * or as a plain SongDetail. For MIDI it builds a BLEMidiSender and MidiSongModel and adapts the
 * MIDI detail into a SongDetail. The picker then receives the song. Before any note, the song's
 * setting goes to the device as pick, key, tempo and drum commands, followed by the first note.
 * After that the picker's callbacks drive the device: note-played updates currentNoteIndex, and
 * blink and line-selected send a note through sendNoteCommand. The MIDI sender callbacks only log.
 */
package com.daltafen.guitar_android.page.song.video;

import android.util.Log;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityRecordBinding;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.model.song.SongMidiDetail;
import com.daltafen.guitar_android.utils.ByteUtils;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SongMidiToDetailAdapter;
import com.daltafen.guitar_android.view.song.SongPickerView;
import com.daltafen.guitar_android.viewmodel.SongPlayerViewModel;
import com.daltafen.guitar_android.xuanlv.BLEMidiSender;
import com.daltafen.guitar_android.xuanlv.BeatUnit;
import com.daltafen.guitar_android.xuanlv.MidiNote;
import com.daltafen.guitar_android.xuanlv.MidiSongModel;
import com.daltafen.guitar_android.xuanlv.MidiSongUtils;

import java.util.Arrays;

public class RecordActivity extends NetworkActivity<ActivityRecordBinding>
        implements BLEMidiSender.BLEMidiSenderListener {

    private static final String TAG = "RecordActivity";
    /**
     * Starting value of currentNoteIndex.
     */
    private static final int DEFAULT_INDEX = 0;
    public SongDetail songDetail;
    public CSCBLECore bleCore;

    public boolean isConnected = false;

    // MIDI播放相关
    public BLEMidiSender midiSender;         // MIDI播放器
    /**
     * Set only by loadMidiSong in the MIDI path, so whenever it is non-null midiSender also
     * exists; sendNoteCommand uses it to decide whether to send a melody step.
     */
    public MidiSongModel midiSongModel;      // 当前MIDI歌曲模型
    public boolean isLooping = false;
    public boolean isMidiLoaded = false;
    public SongMidiDetail songMidiDetail;
    /**
     * Zero-based index over the notes of all stanzas, written by the note-played callback and read
     * by sendNoteCommand.
     */
    public int currentNoteIndex = DEFAULT_INDEX;

    @Override
    public final void keepScreenOn() {
        super.keepScreenOn();
        // Adds the keep-screen-on window flag after the base class's own handling, so the display
        // stays lit during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onPostInit() {
    }

    @Override
    public final void setupPlayback() {
        // 初始化应用
        CSCApp app = (CSCApp) getApplication();
        app.initialize();

        SongPlayerViewModel songPlayerViewModel = new ViewModelProvider(this).get(SongPlayerViewModel.class);

        bleCore = CSCBLECore.getInstance(CSCApp.context);
        String filePath = getIntent().getStringExtra("filePath");
        // A missing or empty extra shows an error and finishes; the return is needed because
        // finish does not end this method.
        if (filePath == null || filePath.isEmpty()) {
            showError(getString(R.string.file_path_error));
            finish();
            return;
        }

        String fileName = getIntent().getStringExtra("fileName");
        if(fileName == null || fileName.isEmpty()) {
            showError(getString(R.string.file_name_error));
            finish();
            return;
        }

        // fileId only has to be present and non-empty for setup to continue.
        String fileId = getIntent().getStringExtra("fileId");
        if(fileId == null || fileId.isEmpty()) {
            showError(getString(R.string.file_id_error));
            finish();
            return;
        }
        String[] nameArray = FileUtils.splitFileName(fileName);

        // Without the extra, the file is read as a plain song.
        boolean isMidi = getIntent().getBooleanExtra("isMidi", false);

        try {
            if (isMidi) {
                // 初始化MIDI播放器
                midiSender = new BLEMidiSender();
                midiSender.setListener(this);
                // The detail is read from the same file as the MIDI model. loadMidiSong catches
                // its own exceptions, so a failed model still leaves this detail to adapt.
                songMidiDetail = FileUtils.loadMidiDetail(filePath);
                //初始化midi模型
                loadMidiSong(filePath);
                songDetail = SongMidiToDetailAdapter.toSongDetail(songMidiDetail);
            } else {
                songDetail = FileUtils.loadSongDetail(filePath);
            }
        } catch (Exception e) {
            // A load failure in either format closes the activity, with the exception message
            // appended to the error.
            Log.e(TAG, "Error reading song file", e);
            showError(getString(R.string.file_read_error) + e.getMessage());
            finish();
            return;
        }

        // 检查是否为空
        if (songDetail == null || songDetail.getSetting() == null || songDetail.getContent() == null) {
            // A file that parses but lacks setting or content is deleted from disk before the
            // activity closes.
            FileUtils.removeFile(filePath);
            showError(getString(R.string.the_song_file_is_abnormal));
            finish();
            return;
        }
        // Uses the first part of the name when splitFileName yields two or more parts, else a
        // generic title.
        binding.toolbar.setTitle(nameArray.length >= 2 ? nameArray[0] : getString(R.string.lyrics_playing));

        if(songDetail == null) {
            showError(getString(R.string.song_data_error));
            finish();
            return;
        }

        binding.songPicker.setSongDetail(songDetail);
        binding.songPicker.setOnNotePlayedListener(
                (stanzaIndex, noteIndex, noteName) -> {
                    // 累加之前各行的音符数，得到全局音符索引
                    int globalIndex = 0;
                    // Sums the note counts of earlier stanzas, skipping indices past the content
                    // list and stanzas with null notes. For example, stanzas holding 4 and 3 notes
                    // with stanzaIndex 2 and noteIndex 1 give 7 notes before and a global index of
                    // 8.
                    if (songDetail != null && songDetail.getContent() != null && stanzaIndex >= 0) {
                        int notesBefore = 0;
                        for (int line = 0; line < stanzaIndex; line++) {
                            if (line < songDetail.getContent().size()) {
                                SongDetail.Content content = songDetail.getContent().get(line);
                                if (content.getNotes() != null) {
                                    notesBefore += content.getNotes().size();
                                }
                            }
                        }
                        globalIndex = notesBefore + noteIndex;
                    }
                    // Stores one less than the global index, floored at zero: the example above
                    // stores 7, and stanza 0, note 0 stores 0. A negative stanzaIndex leaves the
                    // global index at 0.
                    currentNoteIndex = globalIndex > 0 ? globalIndex - 1 : globalIndex;
                    Log.d(TAG, "currentGlobalIndex: " + currentNoteIndex
                            + " 播放音符: " + noteName
                            + " 行: " + stanzaIndex
                            + " 索引: " + noteIndex);
                }
        );

        // 设置闪烁监听器
        binding.songPicker.setOnBlinkListener(noteName -> {
            // Sends only when the picker has a current note. cancelALl is called before the note
            // goes out, and the note sent is the callback's noteName.
            SongPickerView.NoteInfo current = binding.songPicker.getCurrentNoteInfo();
            if (current != null && current.note != null) {
                bleCore.cancelALl();
                sendNoteCommand(noteName);
            }
        });

        binding.songPicker.setOnSongFinishedListener(new RecordSongFinishedListener(this));
        // 单行播放完成监听
        binding.songPicker.setOnLineSelectedListener(lineIndex -> {
            // Same cancel-then-send order as the blink listener, but the note comes from the
            // picker's current note info.
            SongPickerView.NoteInfo current = binding.songPicker.getCurrentNoteInfo();
            // current.note may be null here; sendNoteCommand then sends nothing.
            if (current != null) {
                bleCore.cancelALl();
                sendNoteCommand(current.note);
            }
        });

        SongDetail.Setting setting = songDetail.getSetting();
        // A style name not found in the map becomes -1 before it reaches ByteUtils.
        byte[] frontPickCommand = ByteUtils.pickCommand(Constant.PICK_STYLE_MAP.getOrDefault(setting.getFrontPickStyle(), -1), true);
        byte[] backPickCommand = ByteUtils.pickCommand(Constant.PICK_STYLE_MAP.getOrDefault(setting.getBackPickStyle(), -1), false);
        // indexOf gives -1 when the converted tone is not in TONE_KEYS, and the byte cast below
        // sends it as -1.
        int keyCommand = Arrays.asList(Constant.TONE_KEYS).indexOf(CSCBasicActivity.toneToKey(setting.getTone()));
        // The byte cast below keeps only the low 8 bits, so 120 stays 120 but 300 becomes 44.
        int tempoCommand = setting.getTempo();
        byte[] frontDrumCommand = ByteUtils.drumCommand(Constant.DRUM_STYLE_MAP.getOrDefault(setting.getFrontDrumStyle(), -1), true);
        byte[] backDrumCommand = ByteUtils.drumCommand(Constant.DRUM_STYLE_MAP.getOrDefault(setting.getBackDrumStyle(), -1), false);
        // The six setup commands go out in this fixed order before the first note is sent.
        bleCore.sendBLEData(frontPickCommand);
        bleCore.sendBLEData(backPickCommand);
        bleCore.sendBLEData(new byte[]{-16, 6, (byte) keyCommand});
        bleCore.sendBLEData(new byte[]{-16, 7, (byte) tempoCommand});
        bleCore.sendBLEData(frontDrumCommand);
        bleCore.sendBLEData(backDrumCommand);

        if (songDetail.getContent() != null && !songDetail.getContent().isEmpty()) {
            SongDetail.Content firstContent = null;
            // Takes the first stanza that has at least one note, so leading empty stanzas are
            // skipped.
            for (SongDetail.Content content : songDetail.getContent()) {
                if (content.getNotes() != null && !content.getNotes().isEmpty()) {
                    firstContent = content;
                    break;
                }
            }
            if (firstContent != null) {
                String firstNote = firstContent.getNotes().get(0);
                sendNoteCommand(firstNote);
            }
            else {
                Log.d(TAG, "initSendCommand: 没找到任何音符");
            }
        } else {
            Log.d(TAG, "initSendCommand: 内容为空");
        }

        // 处理返回按钮点击
        binding.toolbar.setNavigationOnClickListener(new RecordClickListener(this, 0));

        // 处理暂停按钮点击
        binding.pauseButton.setOnClickListener(new RecordClickListener(this, 1));

        // 处理结束按钮点击
        binding.stopButton.setOnClickListener(new RecordClickListener(this, 2));

        // 处理重新开始按钮点击
        binding.restartButton.setOnClickListener(new RecordClickListener(this, 3));
    }

    /**
     * Sends nothing for a null name. Otherwise the note bytes always go to the device, and in MIDI
     * mode a melody step for currentNoteIndex follows.
     */
    public final void sendNoteCommand(String noteName) {
        if(noteName != null) {
            bleCore.sendBLEData(ByteUtils.noteCommand(noteName));
            // Plain songs leave midiSongModel null, so only the note command is sent. An index
            // equal to or past the beat unit count also skips the melody step.
            if (midiSongModel != null && midiSongModel.getBeatUnits() != null && currentNoteIndex < midiSongModel.getBeatUnits().size()) {
                BeatUnit currentBeatUnit = midiSongModel.getBeatUnits().get(currentNoteIndex);
                currentBeatUnit.getDurationBeats();
                midiSender.sendMelody(currentNoteIndex, 0);
            }
        }
    }

    // MIDI相关方法

    /**
     * 加载MIDI文件
     * @param filePath MIDI文件路径
     */
    public final void loadMidiSong(String filePath) {
        // A null model or a thrown exception shows an error without rethrowing, so setupPlayback
        // goes on with midiSongModel possibly null.
        try {
            // 使用 MidiSongUtils 加载MIDI文件
            midiSongModel = MidiSongUtils.loadSongFromNetwork(filePath);

            if (midiSongModel != null) {
                // 加载到 BLEMidiSender
                midiSender.loadSong(midiSongModel);
            } else {
                showError("加载歌曲失败");
            }
        } catch (Exception e) {
            showError(getString(R.string.error_in_loading_the_song) + e.getMessage());
        }
    }

    // ==================== BLEMidiSenderListener 回调接口 ====================

    @Override
    public final void onNotePlayed(MidiNote note) {
        // 音符开始播放
        Log.d(TAG, "播放音符: " + note.getNoteName());
    }

    /**
     * Like the other sender callbacks, this one only logs.
     */
    @Override
    public final void onMidiSenderStarted() {
        Log.d(TAG, "开始播放");
    }

    @Override
    public final void onMidiSenderPaused() {
        Log.d(TAG, "暂停播放");
    }

    @Override
    public final void onMidiSenderStopped() {
        Log.d(TAG, "停止播放");
    }

    @Override
    public final void onMidiSenderFinished() {
        Log.d(TAG, "播放完成");
    }

    @Override
    public final void onErrorOccurred(Exception e) {
        Log.e(TAG, "播放出错", e);
    }

    /**
     * progress is logged as a fraction times 100, so 0.5 appears as "50.0%".
     */
    @Override
    public final void onProgressUpdate(double progress, double currentSeconds, double totalSeconds) {
        // 进度更新回调
        Log.d(TAG, String.format("进度: %.1f%%, 时间: %.1f/%.1f秒",
            progress * 100, currentSeconds, totalSeconds));
    }
}

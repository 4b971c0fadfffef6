/*
 * Loads one composed draft from the "compose_drafts" preference, matched by draft_id or by its
 * "song-singer" name, into SongPickerView and the song scroll view, and exchanges commands with
 * the device over BLE. sendInitCommands pushes the draft's settings and then the picker's current
 * note, while sendNote sends single chord commands only while connected. Shared BLE state reaches
 * the page through SharedBleViewModel observers, and view events arrive through
 * VerifyActivityCallbacks. onPause sets paused, and the next onResume clears the key states and
 * picker position and re-sends the settings. The next-step button leads to ComposePublishActivity.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.ble.DeviceStatusHelper;
import com.daltafen.guitar_android.databinding.ActivityComposeVerifyBinding;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.utils.ByteUtils;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.view.song.SongPickerView;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 验证页面
 **/

public class ComposeVerifyActivity extends NetworkActivity<ActivityComposeVerifyBinding> {
    public static final int defaultFlag = 0;


    public SongDetail songDetail;
    public CSCBLECore bleCore;
    public boolean initialized = false;
    public boolean sending = false;
    // 按键状态
    public final boolean[][] keyStates = new boolean[6][12];

    public boolean noteFound = false;
    /**
     * Set by sendInitCommands before it sends a note; cleared by onResume after a pause.
     */
    public String lastNote;
    public String songName;
    public String singerName;
    public boolean detailLoaded = false;
    public String draftId;
    /**
     * Set by onPause; onResume performs its reset only while this is true, so the first resume
     * after creation skips it.
     */
    public boolean paused = false;

    @Override
    public final void loadData() {
        hideSystemUi();

        songName = getIntent().getStringExtra("song_name");
        // Missing extras become empty strings, so the title and name matching below never see
        // null.
        if (songName == null) songName = "";
        singerName = getIntent().getStringExtra("singer_name");
        if (singerName == null) singerName = "";

        // May be null, in which case the lookup below goes straight to name matching.
        draftId = getIntent().getStringExtra("draft_id");

        bleCore = CSCBLECore.getInstance(CSCApp.appContext);
        // For example, "Hey" and "Amy" give "Hey-Amy"; an empty singer leaves just "Hey".
        String title = TextUtils.isEmpty(singerName) ? songName : songName + "-" + singerName;
        binding.tvSongName.setText(title);
        binding.tvSingerName.setVisibility(View.GONE);
        binding.materialToolbar.setNavigationOnClickListener(new VerifyClickListener(this, 0));
        binding.tvNextStep.setOnClickListener(new VerifyClickListener(this, 1));

        // 从本地草稿列表中查找对应歌曲 (支持传 draft_id 精确匹配)
        String json = SPUtils.getInstance().preferences.getString("compose_drafts", "");
        // With no stored drafts, songDetail stays null and the song views below are not set up.
        if (!TextUtils.isEmpty(json)) {
            try {
                Type type = new SongDetailListTypeToken().getType();
                List<SongDetail> list = new Gson().fromJson(json, type);
                if (list != null) {
                    SongDetail found = null;
                    // A draft_id match on the draft's setting takes priority over the name.
                    if (draftId != null) {
                        Iterator<SongDetail> iterator = list.iterator();
                        while (true) {
                            if (!iterator.hasNext()) break;
                            SongDetail sd = iterator.next();
                            if (sd.getSetting() != null && draftId.equals(sd.getSetting().getDraftId())) {
                                found = sd;
                                break;
                            }
                        }
                    }
                    // The fallback compares each setting's songName with the same "song-singer"
                    // string used for the title and takes the first match.
                    if (found == null) {
                        String target = songName == null ? "" : songName;
                        if (singerName != null && !singerName.isEmpty()) {
                            target = songName + "-" + singerName;
                        }
                        Iterator<SongDetail> iterator = list.iterator();
                        while (true) {
                            if (!iterator.hasNext()) break;
                            SongDetail sd = iterator.next();
                            // A draft without a setting compares as an empty name, so it can match
                            // only when both song and singer are empty.
                            String sName = sd.getSetting() != null ? sd.getSetting().getSongName() : "";
                            if (target.equals(sName)) {
                                found = sd;
                                break;
                            }
                        }
                    }
                    // Stays null when nothing matched; a parse failure caught below has the same
                    // effect.
                    songDetail = found;
                }
            } catch (Exception ignored) {
            }
        }
        // All the view wiring below needs a draft; without one, the picker and scroll view get no
        // song and no listeners.
        if (songDetail != null) {
            detailLoaded = false;
            binding.songPickerView.setSongDetail(songDetail);
            binding.songPickerView.setOnNotePlayedListener(new VerifyActivityCallbacks(this));
            binding.songPickerView.setOnBlinkListener(new VerifyActivityCallbacks(this));
            binding.songPickerView.setOnLineSelectedListener(new VerifyActivityCallbacks(this));
            binding.songPickerView.setOnSongFinishedListener(new VerifyActivityCallbacks(this));
            binding.songScrollView.setSongDetail(songDetail);
            binding.songScrollView.setOnScrollResultListener(new VerifyActivityCallbacks(this));
            if (songDetail.getSetting() != null) {
                SongDetail.Setting setting = songDetail.getSetting();
                // The stored singer fills in only when the intent gave none.
                if (TextUtils.isEmpty(singerName) && !TextUtils.isEmpty(setting.getSingerName())) {
                    singerName = setting.getSingerName();
                    binding.tvSingerName.setText(singerName);
                }
                // Defaults to tone "C" when absent and to tempo 80 when the stored value is 0 or
                // negative.
                binding.layDeviceStatus.toneText.setText(setting.getTone() != null ? setting.getTone() : "C");
                binding.layDeviceStatus.beatText.setText(String.valueOf(setting.getTempo() > 0 ? setting.getTempo() : 80));
            }
        }
        SharedBleViewModel bleViewModel = ((CSCApp) getApplication()).getSharedBleViewModel();
        DeviceStatusHelper.bind(binding.layDeviceStatus, bleViewModel, this, new VerifyActivityRunnable(this, 5));
        // VerifyStateObserver code 2 follows the connection state, code 0 the note stream and code
        // 1 the chord stream.
        bleViewModel.isConnected.observe(this, new VerifyStateObserver(this, 2));
        bleViewModel.noteLiveData.observe(this, new VerifyStateObserver(this, 0));
        bleViewModel.chordLiveData.observe(this, new VerifyStateObserver(this, 1));
    }

    @Override
    public final void bindListeners() {

    }

    public final void sendInitCommands(SongDetail songDetail) {
        SongDetail.Setting setting = songDetail.getSetting();
        // Without a setting nothing is sent, not even the current note.
        if (setting == null) return;

        int frontEffectIndex = Constant.getStyleCode(setting.getFrontPickStyle());
        int backEffectIndex = Constant.getStyleCode(setting.getBackPickStyle());
        List<String> list = Arrays.asList(Constant.noteNames);
        // indexOf gives -1 for a tone missing from Constant.noteNames, which the byte cast below
        // sends as 0xFF.
        int capoIndex = list.indexOf(CSCBasicActivity.normalizeFragment(setting.getTone()));
        // Only the low 8 bits of the tempo survive the byte cast, so 300 would go out as 44.
        int speedIndex = setting.getTempo();
        int frontDrumIndex = Constant.getDrumCode(setting.getFrontDrumStyle());
        int backDrumIndex = Constant.getDrumCode(setting.getBackDrumStyle());

        // Frames go out in a fixed order: both effect levels, the two three-byte settings, both
        // drum channels, then the current note.
        bleCore.sendBLEData(ByteUtils.buildLevelCommand(frontEffectIndex, true));
        bleCore.sendBLEData(ByteUtils.buildLevelCommand(backEffectIndex, false));
        bleCore.sendBLEData(new byte[]{(byte) 0xF0, (byte) 0x06, (byte) capoIndex});
        bleCore.sendBLEData(new byte[]{(byte) 0xF0, (byte) 0x07, (byte) speedIndex});
        bleCore.sendBLEData(ByteUtils.buildChannelCommand(frontDrumIndex, true));
        bleCore.sendBLEData(ByteUtils.buildChannelCommand(backDrumIndex, false));

        SongPickerView.NoteInfo noteInfo = binding.songPickerView.getCurrentNoteInfo();
        if (noteInfo != null && noteInfo.note != null) {
            // lastNote is recorded even if sendNote then drops the note because the device is
            // disconnected.
            lastNote = noteInfo.note;
            sendNote(noteInfo.note);
        } else {
            Log.d("ComposeVerifyActivity", "initSendCommand: 没找到任何音符");
        }
    }

    public final void openPublish() {
        // Passes the same three extras on; draft_id may be null here too.
        Intent i = new Intent(this, ComposePublishActivity.class);
        i.putExtra("song_name", songName);
        i.putExtra("singer_name", singerName);
        i.putExtra("draft_id", draftId);
        startActivity(i);
    }

    public final void sendNote(String note) {
        if (note == null) return;
        // When the device is disconnected, nothing is sent.
        if (bleCore.isConnected) {
            bleCore.sendBLEData(ByteUtils.buildChordCommand(note));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The device status panel is refreshed on every resume, paused or not.
        DeviceStatusHelper.refreshUI(binding.layDeviceStatus, ((CSCApp) getApplication()).getSharedBleViewModel());
        if (paused) {
            lastNote = null;
            noteFound = false;
            // Clears all 72 key cells (6 rows by 12 columns).
            for (int row = 0; row < 6; row++) {
                for (int col = 0; col < 12; col++) {
                    keyStates[row][col] = false;
                }
            }
            SongPickerView picker = binding.songPickerView;
            // Returns the picker to its first line and note, then clamps the scroll offset.
            picker.selectedLine = 0;
            picker.selectedNote = 0;
            picker.clampScroll();
            // The pulse animator restarts only if the picker is not already pulsing, so a running
            // animation is not started twice.
            if (!picker.pulsing) {
                picker.pulsing = true;
                if (picker.pulseAnimator != null) picker.pulseAnimator.start();
            }
            picker.touchActive = false;
            picker.invalidate();
            // Posted to the scroll view's queue, so it runs after the current pending work.
            binding.songScrollView.post(new VerifyActivityRunnable(this, 0));
            // Settings are re-sent only when the device is connected and a draft was found.
            if (bleCore.isConnected && songDetail != null) {
                sendInitCommands(songDetail);
                binding.getRoot().post(new VerifyActivityRunnable(this, 4));
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks that the next onResume must reset the playback state.
        paused = true;
    }
}

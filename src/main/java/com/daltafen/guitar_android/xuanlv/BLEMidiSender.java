/*
 * Streams a loaded song's MIDI notes to the Bluetooth device as raw three-byte messages, all on
 * one fixed channel. Each pitch is shifted by changeNoteByTone, and each velocity is scaled by the
 * stored volume setting. Two paths share one main-thread Handler and the activeNotes map: play()
 * starts a 10 ms tick that sends every note whose start time has passed and ends those whose end
 * time has passed, while sendMelody schedules one beat unit's notes as separate delayed callbacks.
 * pause, stop and the end of playback send All Notes Off and empty activeNotes, so pending melody
 * Note Off callbacks then skip. loadSong must run before play, sendMelody or seekToTime.
 */
package com.daltafen.guitar_android.xuanlv;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.ble.BLEData;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简化版MIDI数据发送类
 * 将MidiSongModel的节奏组MIDI音符数据发送到蓝牙MIDI设备
 */
public class BLEMidiSender {
    public static final String TAG = "BLEMidiSender";

    // MIDI消息常量
    private static final int MIDI_MESSAGE_NOTE_ON = 0x97;    // Note On 通道8
    /**
     * Status bytes follow the MIDI layout: the high nibble is the message type (9 for on, 8 for
     * off, B for control change) and the low nibble 7 is the zero-based channel, so all three
     * constants address the same channel.
     */
    private static final int MIDI_MESSAGE_NOTE_OFF = 0x87;   // Note Off 通道8
    private static final int MIDI_MESSAGE_CONTROL_CHANGE = 0xB7; // Control Change 通道8

    // 当前播放的歌曲
    private MidiSongModel currentSong;

    // 排序后的音符列表 (总表)
    private List<MidiNote> sortedNotes;

    // 播放状态
    private boolean isPlaying = false;
    private boolean isPaused = false;
    /**
     * Wall-clock milliseconds that the tick loop subtracts from now to get song time; on resume it
     * is moved back by the paused offset so elapsed time continues rather than restarting.
     */
    private long playbackStartTime;
    /**
     * Whole seconds, not milliseconds: pause() truncates, so a pause at 2.7 s stores 2, and play()
     * resumes from 2 s.
     */
    private long elapsedPausedTime;
    /**
     * Index into sortedNotes of the next note not yet sent; everything before it has already had
     * its Note On.
     */
    private int currentNoteIndex;

    // 播放任务
    private Runnable playbackRunnable;
    /**
     * Bound to the main looper, so the tick loop and every melody callback run on the main thread,
     * one at a time.
     */
    private Handler playbackHandler;



    /**
     * Transposes a pitch by the gap between the device's chosen key and the song's key, found by
     * position in Constant.noteNames. A value of -1, or no BLE data, means no shift. For example,
     * pitch 60 with risingFallingTone 2 and song tone at index 0 gives 62. The result is clamped
     * to the MIDI range 0..127.
     */
    private byte changeNoteByTone(byte originNote) {
        BLEData bleData = CSCBLECore.getInstance(CSCApp.appContext).mBLEData;
        if (bleData == null || bleData.risingFallingTone == -1){
            return originNote;
        }
        String tone = currentSong.getMetadata().getTone();
        int originToneInt = Arrays.asList(Constant.noteNames).indexOf(tone);
        // The mask reads the byte as unsigned, so values the cast stored as negative come back as
        // 128..255 before the shift.
        int finalNote = (originNote & 0xFF) + (bleData.risingFallingTone - originToneInt);
        finalNote = Math.max(finalNote, 0);
        finalNote = Math.min(finalNote, 127);
        return (byte) finalNote;
    }

    /**
     * 音符同步监听器接口
     */
    public interface BLEMidiSenderListener {
        void onMidiSenderStarted();
        void onMidiSenderPaused();
        void onMidiSenderStopped();
        void onMidiSenderFinished();
        /**
         * Raised when play() has nothing to play, when sendMelody has no song or a bad index, and
         * when any BLE send throws.
         */
        void onErrorOccurred(Exception e);
        void onNotePlayed(MidiNote note);
        /**
         * progress is the ratio of elapsed to total time, capped at 1.0 (0 when the total is 0);
         * both times are in seconds.
         */
        void onProgressUpdate(double progress, double currentTimeSeconds, double totalTimeSeconds);
    }

    // 当前正在播放的音符记录
    private Map<Integer, MidiNote> activeNotes;

    // 音符ID计数器，用于生成唯一音符ID
    private int noteIdCounter = 0;

    // 当前播放的节奏组索引
    private int currentBeatUnitIndex = -1;

    // 监听器
    private BLEMidiSenderListener listener;

    public BLEMidiSender() {
        this.activeNotes = new HashMap<>();
        this.playbackHandler = new Handler(Looper.getMainLooper());
        // resetState clears activeNotes, so the map must be created before this call.
        resetState();
    }

    /**
     * 加载歌曲
     */
    public void loadSong(MidiSongModel song) {
        // Silences the device and drops every pending callback for the previous song; it also
        // fires onMidiSenderStopped, even on the first load.
        stop();
        this.currentSong = song;

        // 获取排序后的音符列表
        this.sortedNotes = song.getAllMidiNotesSortedByTime();
        this.currentNoteIndex = 0;
        this.elapsedPausedTime = 0;
        this.noteIdCounter = 0;
        Log.d(TAG, "loadSong: " + song);

        Log.d(TAG, "Total notes: " + sortedNotes.size());
        Log.d(TAG, "Total duration: " + song.getTotalDurationSeconds() + " seconds");
    }

    /**
     * 开始播放
     */
    public void play() {
        // Repeated calls do nothing while playing, so only one tick loop is ever started this way.
        if (isPlaying) return;

        if (currentSong == null || sortedNotes == null || sortedNotes.isEmpty()) {
            Log.d(TAG, "No song loaded or no notes to play");
            if (listener != null) {
                listener.onErrorOccurred(new Exception("No song loaded or no notes to play"));
            }
            return;
        }

        isPlaying = true;
        isPaused = false;

        // 计算开始时间
        if (elapsedPausedTime > 0) {
            // Example: paused at 5 s, the start is set 5000 ms in the past, so the first tick
            // computes 5.0 s and carries on from currentNoteIndex.
            playbackStartTime = System.currentTimeMillis() - (elapsedPausedTime * 1000);
        } else {
            playbackStartTime = System.currentTimeMillis();
            currentNoteIndex = 0;
        }

        activeNotes.clear();
        startPlayback();

        Log.d(TAG, "Started playing");
        if (listener != null) {
            listener.onMidiSenderStarted();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (!isPlaying) return;

        isPlaying = false;
        isPaused = true;
        // Must be read before stopPlayback so the time reflects the moment of pausing.
        elapsedPausedTime = (long)((System.currentTimeMillis() - playbackStartTime) / 1000.0);

        stopPlayback();

        // 发送所有Note Off消息
        sendAllNoteOff();

        Log.d(TAG, "Paused playback at " + elapsedPausedTime + " seconds");
        if (listener != null) {
            listener.onMidiSenderPaused();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Clearing the flags first makes any tick that still runs return at once.
        isPlaying = false;
        isPaused = false;
        elapsedPausedTime = 0;
        currentNoteIndex = 0;

        stopPlayback();
        // Also removes every pending melody callback; isPlaying is already false here, so the tick
        // loop is not re-posted.
        stopCurrentMelody();

        // 发送所有Note Off消息
        sendAllNoteOff();

        Log.d(TAG, "Stopped playback");
        if (listener != null) {
            listener.onMidiSenderStopped();
        }
    }

    /**
     * 设置监听器
     */
    public void setListener(BLEMidiSenderListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前播放时间（秒）
     */
    public double getCurrentPlaybackTime() {
        if (isPlaying) {
            return (System.currentTimeMillis() - playbackStartTime) / 1000.0;
        } else if (isPaused) {
            // Whole seconds, matching the truncated value pause() stored.
            return elapsedPausedTime;
        }
        return 0.0;
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 是否已暂停
     */
    public boolean isPaused() {
        return isPaused;
    }

    // 私有方法

    private void resetState() {
        isPlaying = false;
        isPaused = false;
        currentNoteIndex = 0;
        elapsedPausedTime = 0;
        activeNotes.clear();
    }

    private void startPlayback() {
        if (playbackRunnable != null) {
            // Removing an earlier tick first keeps two loops from advancing currentNoteIndex twice
            // per interval.
            playbackHandler.removeCallbacks(playbackRunnable);
        }

        playbackRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isPlaying) return;

                // Song time in seconds. For example, 30.0 s into a 120 s song, the progress
                // reported below is 0.25.
                double currentTime = (System.currentTimeMillis() - playbackStartTime) / 1000.0;

                // 处理当前时间应该播放的音符
                processNotesForElapsedTime(currentTime);

                // 更新进度
                double totalTime = currentSong.getTotalDurationSeconds();
                double progress = totalTime > 0 ? Math.min(currentTime / totalTime, 1.0) : 0;

                if (listener != null) {
                    listener.onProgressUpdate(progress, currentTime, totalTime);
                }

                // 检查是否播放完成
                if (currentTime >= totalTime) {
                    finishPlayback();
                } else {
                    // 继续播放
                    playbackHandler.postDelayed(this, 10);
                }
            }
        };

        playbackHandler.post(playbackRunnable);
    }

    private void stopPlayback() {
        if (playbackRunnable != null) {
            playbackHandler.removeCallbacks(playbackRunnable);
            playbackRunnable = null;
        }
    }

    private void finishPlayback() {
        isPlaying = false;
        isPaused = false;

        stopPlayback();
        // 确保所有音符都被关闭
        sendAllNoteOff();

        Log.d(TAG, "Playback finished");
        if (listener != null) {
            listener.onMidiSenderFinished();
        }
    }

    private void processNotesForElapsedTime(double currentTime) {
        // 处理应该开始播放的音符
        while (currentNoteIndex < sortedNotes.size()) {
            MidiNote note = sortedNotes.get(currentNoteIndex);

            // Catches up on every note due since the last tick, so a delayed tick sends all the
            // overdue starts in one pass.
            if (note.getStartTime() <= currentTime) {
                sendNoteOn(note);
                activeNotes.put(note.getNoteId(), note);

                if (listener != null) {
                    listener.onNotePlayed(note);
                }


                currentNoteIndex++;
            } else {
                break;
            }
        }

        // 处理应该结束的音符
        List<Integer> endedNotes = new ArrayList<>();
        for (Map.Entry<Integer, MidiNote> entry : activeNotes.entrySet()) {
            MidiNote note = entry.getValue();
            if (note.getEndTime() <= currentTime) {
                sendNoteOff(note);
                endedNotes.add(entry.getKey());
            }
        }

        // 移除已结束的音符
        for (Integer noteId : endedNotes) {
            activeNotes.remove(noteId);
        }
    }

    private void sendNoteOn(MidiNote note) {
        byte noteNumber = changeNoteByTone((byte) note.getMidiNote());
        // A missing preference means 100%. Example: velocity 100 at volume 80 gives 80; at volume
        // 150 it gives 150, capped to 127.
        int volume = SPUtils.getInstance().preferences.getInt("midi_volume", 100);
        byte velocity = (byte) Math.min(127, note.getVelocity() * volume / 100);


        byte[] midiData = new byte[3];
        midiData[0] = (byte) MIDI_MESSAGE_NOTE_ON;
        midiData[1] = noteNumber;
        midiData[2] = velocity;

        sendMidiData(midiData);
        Log.d(TAG, "Note On: " + note.getNoteName() + " (MIDI: " + note.getMidiNote() + ", Velocity: " + note.getVelocity() + ")");
    }

    private void sendNoteOff(MidiNote note) {
        // The same transposition as Note On, so the Off matches the pitch that was actually
        // sounded.
        byte noteNumber = changeNoteByTone((byte) note.getMidiNote());

        byte[] midiData = new byte[3];
        midiData[0] = (byte) MIDI_MESSAGE_NOTE_OFF;
        midiData[1] = noteNumber;
        midiData[2] = 0; // Velocity为0表示Note Off

        sendMidiData(midiData);
        Log.d(TAG, "Note Off: " + note.getNoteName() + " (MIDI: " + note.getMidiNote() + ")");
    }

    private void sendAllNoteOff() {
        // 发送All Notes Off (CC 123)
        byte[] allNotesOff = new byte[3];
        allNotesOff[0] = (byte) MIDI_MESSAGE_CONTROL_CHANGE;
        // Controller 123 ends every sounding note on the channel, including ones not tracked in
        // activeNotes.
        allNotesOff[1] = 123; // All Notes Off
        allNotesOff[2] = 0;   // Value = 0

        sendMidiData(allNotesOff);
        Log.d(TAG, "Sent All Notes Off message");

        // 清空活跃音符列表
        activeNotes.clear();
    }

    private void sendMidiData(byte[] midiData) {
        try {
            CSCBLECore.getInstance(CSCApp.appContext).sendBLEData(midiData);
        } catch (Exception e) {
            // Failures are reported and swallowed, so playback keeps ticking after a failed send.
            System.err.println("Failed to send MIDI data: " + e.getMessage());

            if (listener != null) {
                listener.onErrorOccurred(e);
            }
        }
    }

    /**
     * 发送指定韵律组的旋律音符
     * @param currentGlobalIndex 当前韵律组索引
     * @param tempo 速度 BPM（传0使用歌曲默认速度）
     */
    public void sendMelody(int currentGlobalIndex,int tempo) {
        // Plays one beat unit on its own timeline, apart from the play() clock. At 120 BPM a beat
        // is 500 ms, so a note at relativeBeat 1.5 lasting 0.5 beats turns on at 750 ms and off at
        // 1000 ms. stopCurrentMelody clears every pending callback on the shared handler and
        // restarts the tick loop started by play() when it is running.
        Log.d(TAG, "sendMelody currentGlobalIndex :" +  currentGlobalIndex);
        // 先停止当前正在播放的旋律
        stopCurrentMelody();

        // stopCurrentMelody has already run, so even an early return here leaves the previous
        // melody silenced.
        if (currentSong == null) {
            Log.d(TAG, "No song loaded");
            if (listener != null) {
                listener.onErrorOccurred(new Exception("No song loaded"));
            }
            return;
        }

        List<BeatUnit> beatUnits = currentSong.getBeatUnits();
        if (beatUnits == null || currentGlobalIndex < 0 || currentGlobalIndex >= beatUnits.size()) {
            Log.d(TAG, "Invalid beat unit index: " + currentGlobalIndex);
            if (listener != null) {
                listener.onErrorOccurred(new Exception("Invalid beat unit index: " + currentGlobalIndex));
            }
            return;
        }

        BeatUnit beatUnit = beatUnits.get(currentGlobalIndex);
        List<MidiNote> midiNotes = beatUnit.getMidiNotes();

        if (midiNotes == null || midiNotes.isEmpty()) {
            Log.d(TAG, "No MIDI notes in beat unit " + currentGlobalIndex);
            return;
        }

        Log.d(TAG, "Sending melody for beat unit " + currentGlobalIndex +
              " (" + beatUnit.getChord() + " chord, " + midiNotes.size() + " notes)");

        // 按 relativeBeat 对音符进行排序
        List<MidiNote> sortedNotes = new ArrayList<>(midiNotes);
        Collections.sort(sortedNotes, new Comparator<MidiNote>() {
            @Override
            public int compare(MidiNote n1, MidiNote n2) {
                int beatCompare = Double.compare(n1.getRelativeBeat(), n2.getRelativeBeat());
                if (beatCompare == 0) {
                    return Integer.compare(n1.getMidiNote(), n2.getMidiNote());
                }
                return beatCompare;
            }
        });

        // 获取 BPM 和计算每拍毫秒数
        SongMetadata metadata = currentSong.getMetadata();
        // A tempo of 0 falls back to the song's metadata tempo; 60000 / bpm converts one beat to
        // milliseconds.
        double bpm = tempo == 0 ? metadata.getTempo() : tempo;
        double ms_per_beat = 60000.0 / bpm;

        // 设置当前播放的韵律组索引
        currentBeatUnitIndex = currentGlobalIndex;

        // 计算总持续时间（最后一个音符结束的时间）
        long totalDuration = 0;

        // 调度所有音符
        for (final MidiNote note : sortedNotes) {
            // Both delays are truncated to whole milliseconds.
            long noteDelay = (long)(note.getRelativeBeat() * ms_per_beat);
            long endDelay = noteDelay + (long)(note.getDurationBeats() * ms_per_beat);

            // 记录总持续时间
            if (endDelay > totalDuration) {
                totalDuration = endDelay;
            }

            // 如果延迟为0，立即发送Note On
            if (noteDelay == 0) {
                // Zero-delay notes are sent at once, inside this call, rather than posted.
                sendNoteOn(note);
                activeNotes.put(note.getNoteId(), note);
                if (listener != null) {
                    listener.onNotePlayed(note);
                }
            } else {
                // 调度Note On事件
                playbackHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 检查是否还在播放相同的韵律组
                        if (currentBeatUnitIndex != currentGlobalIndex) {
                            return;
                        }

                        sendNoteOn(note);
                        activeNotes.put(note.getNoteId(), note);

                        if (listener != null) {
                            listener.onNotePlayed(note);
                        }

                        Log.d(TAG, "Note On: " + note.getNoteName() + " at " + noteDelay + "ms");
                    }
                }, noteDelay);
            }

            // 调度Note Off事件
            playbackHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 检查音符是否仍在活跃列表中
                    if (activeNotes.containsKey(note.getNoteId())) {
                        sendNoteOff(note);
                        activeNotes.remove(note.getNoteId());

                        Log.d(TAG, "Note Off: " + note.getNoteName() + " at " + endDelay + "ms");
                    }
                }
            }, endDelay);
        }

        // 如果有调度的音符，可以添加完成回调（可选）
        if (totalDuration > 0) {
            playbackHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 只有当播放的还是同一个韵律组时才触发完成
                    if (currentBeatUnitIndex == currentGlobalIndex) {
                        Log.d(TAG, "Melody for beat unit " + currentGlobalIndex + " completed");
                        // 这里可以添加完成回调，如果需要的话
                    }
                }
            }, totalDuration + 50); // 额外50ms确保所有Note Off都已执行
        }
    }

    /**
     * 停止当前播放的旋律
     */
    private void stopCurrentMelody() {
        // 发送所有活跃音符的Note Off
        if (!activeNotes.isEmpty()) {
            Log.d(TAG, "Stopping current melody, sending Note Off for " + activeNotes.size() + " active notes");
            // This also empties activeNotes, so any Note Off callbacks about to be discarded would
            // have found nothing to end.
            sendAllNoteOff();
        }

        // 清除所有待执行的Handler任务
        playbackHandler.removeCallbacksAndMessages(null);
        if (isPlaying && playbackRunnable != null) {
            playbackHandler.post(playbackRunnable);
        }

        // 清空活跃音符列表
        activeNotes.clear();

        // 重置当前播放的韵律组索引
        currentBeatUnitIndex = -1;
    }

    /**
     * 跳转到指定时间
     */
    public void seekToTime(long timeSeconds) {
        // 先暂停当前播放
        pause();

        // 找到对应时间点的音符索引
        int targetIndex = 0;
        // Finds the last note starting at or before the target. With starts 0, 1, 2 and 3 s,
        // seeking to 2 picks index 2, so that note is sent again on resume.
        for (int i = 0; i < sortedNotes.size(); i++) {
            if (sortedNotes.get(i).getStartTime() <= timeSeconds) {
                targetIndex = i;
            } else {
                break;
            }
        }

        currentNoteIndex = targetIndex;
        // Stored as whole seconds, the same unit pause() uses, so play() backdates its start clock
        // by this amount.
        elapsedPausedTime = timeSeconds;

        Log.d(TAG, "Seek to " + timeSeconds + " seconds, note index: " + targetIndex);
    }

    /**
     * 释放资源
     */
    public void release() {
        stop();

        if (playbackRunnable != null) {
            playbackHandler.removeCallbacks(playbackRunnable);
            playbackRunnable = null;
        }

        activeNotes.clear();
        // After this, play() reports that no song is loaded until loadSong runs again.
        sortedNotes = null;
        currentSong = null;
    }
}

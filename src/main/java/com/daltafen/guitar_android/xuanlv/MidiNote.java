package com.daltafen.guitar_android.xuanlv;

import android.annotation.SuppressLint;

/**
 * MIDI音符实体类
 * 表示一个MIDI音符，包含音符名称、MIDI音符号、开始拍数、时值等信息
 */
public class MidiNote {
    /**
     * Carries two timings. startTime and endTime in seconds drive whole-song playback, while
     * relativeBeat and durationBeats drive single-unit playback in sendMelody. Nothing here keeps
     * the two consistent.
     */
    private String noteName;
    /**
     * Sent as one byte before transposition, so it should stay within 0..127.
     */
    private int midiNote;
    private double startBeat;
    private double durationBeats;
    /**
     * Scaled by the volume percentage when sent, and capped at 127.
     */
    private int velocity;
    private double relativeBeat;
    /**
     * Key in the sender's active-note map, so notes that can sound at the same time need distinct
     * ids.
     */
    private int noteId;  // 音符唯一ID
    private double startTime;
    private double endTime;

    // Getters and Setters

    /**
     * 获取时值（拍数）
     * @return 时值（拍数）
     */
    public double getDurationBeats() {
        return durationBeats;
    }

    /**
     * 获取结束时间（秒）
     * @return 结束时间（秒）
     */
    public double getEndTime() {
        return endTime;
    }

    /**
     * 获取MIDI音符号
     * @return MIDI音符号
     */
    public int getMidiNote() {
        return midiNote;
    }

    /**
     * 获取音符唯一ID
     * @return 音符ID
     */
    public int getNoteId() {
        return noteId;
    }

    /**
     * 获取音符名称
     * @return 音符名称
     */
    public String getNoteName() {
        return noteName;
    }

    /**
     * 获取相对拍数
     * @return 相对拍数
     */
    public double getRelativeBeat() {
        return relativeBeat;
    }

    /**
     * 获取开始拍数
     * @return 开始拍数
     */
    public double getStartBeat() {
        return startBeat;
    }

    /**
     * 获取开始时间（秒）
     * @return 开始时间（秒）
     */
    public double getStartTime() {
        return startTime;
    }

    /**
     * 获取力度
     * @return 力度
     */
    public int getVelocity() {
        return velocity;
    }

    /**
     * 设置时值（拍数）
     * @param durationBeats 时值（拍数）
     */
    public void setDurationBeats(double durationBeats) {
        this.durationBeats = durationBeats;
    }

    /**
     * 设置结束时间（秒）
     * @param endTime 结束时间（秒）
     */
    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    /**
     * 设置MIDI音符号
     * @param midiNote MIDI音符号
     */
    public void setMidiNote(int midiNote) {
        this.midiNote = midiNote;
    }

    /**
     * 设置音符唯一ID
     * @param noteId 音符ID
     */
    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    /**
     * 设置音符名称
     * @param noteName 音符名称
     */
    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    /**
     * 设置相对拍数
     * @param relativeBeat 相对拍数
     */
    public void setRelativeBeat(double relativeBeat) {
        this.relativeBeat = relativeBeat;
    }

    /**
     * 设置开始拍数
     * @param startBeat 开始拍数
     */
    public void setStartBeat(double startBeat) {
        this.startBeat = startBeat;
    }

    /**
     * 设置开始时间（秒）
     * @param startTime 开始时间（秒）
     */
    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    /**
     * 设置力度
     * @param velocity 力度
     */
    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    /**
     * 重写toString方法
     * @return 字符串表示
     */
    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // Shows beat positions only, not the times in seconds.
        return String.format("Note %s (MIDI: %d) start:%.2f beats, duration:%.2f beats, velocity:%d",
                noteName, midiNote, startBeat, durationBeats, velocity);
    }
}

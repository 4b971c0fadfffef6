package com.daltafen.guitar_android.xuanlv;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 节奏组实体类
 * 表示一个节奏组，包含和弦、歌词、音符列表等信息
 */
public class BeatUnit {
    /**
     * Data holder for one beat unit. sendMelody uses only chord and midiNotes, and times each
     * note's relativeBeat from the moment the unit is sent. startBeat, endBeat and durationBeats
     * are stored separately, with no check that they agree.
     */
    private int unitId;
    private int lineNumber;
    private double startBeat;
    private double endBeat;
    private double durationBeats;
    private String chord;
    private String lyrics;
    private List<MidiNote> midiNotes;
    private String originalText;

    // Getters and Setters

    /**
     * 获取和弦
     * @return 和弦
     */
    public String getChord() {
        return chord;
    }

    /**
     * 获取时值（拍数）
     * @return 时值（拍数）
     */
    public double getDurationBeats() {
        return durationBeats;
    }

    /**
     * 获取结束拍数
     * @return 结束拍数
     */
    public double getEndBeat() {
        return endBeat;
    }

    /**
     * 获取行号
     * @return 行号
     */
    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * 获取歌词
     * @return 歌词
     */
    public String getLyrics() {
        return lyrics;
    }

    /**
     * 获取MIDI音符列表
     * @return MIDI音符列表
     */
    public List<MidiNote> getMidiNotes() {
        // May return null. The shown callers treat null as having no notes.
        return midiNotes;
    }

    /**
     * 获取原始文本
     * @return 原始文本
     */
    public String getOriginalText() {
        return originalText;
    }

    /**
     * 获取开始拍数
     * @return 开始拍数
     */
    public double getStartBeat() {
        return startBeat;
    }

    /**
     * 获取单元ID
     * @return 单元ID
     */
    public int getUnitId() {
        return unitId;
    }

    /**
     * 设置和弦
     * @param chord 和弦
     */
    public void setChord(String chord) {
        this.chord = chord;
    }

    /**
     * 设置时值（拍数）
     * @param durationBeats 时值（拍数）
     */
    public void setDurationBeats(double durationBeats) {
        this.durationBeats = durationBeats;
    }

    /**
     * 设置结束拍数
     * @param endBeat 结束拍数
     */
    public void setEndBeat(double endBeat) {
        this.endBeat = endBeat;
    }

    /**
     * 设置行号
     * @param lineNumber 行号
     */
    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * 设置歌词
     * @param lyrics 歌词
     */
    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    /**
     * 设置MIDI音符列表
     * @param midiNotes MIDI音符列表
     */
    public void setMidiNotes(List<MidiNote> midiNotes) {
        // The list is kept as given, not copied, so later changes to it show up here. Null is
        // allowed and counts as no notes in toString and sendMelody.
        this.midiNotes = midiNotes;
    }

    /**
     * 设置原始文本
     * @param originalText 原始文本
     */
    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    /**
     * 设置开始拍数
     * @param startBeat 开始拍数
     */
    public void setStartBeat(double startBeat) {
        this.startBeat = startBeat;
    }

    /**
     * 设置单元ID
     * @param unitId 单元ID
     */
    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    /**
     * 重写toString方法
     * @return 字符串表示
     */
    @SuppressLint("DefaultLocale")
    @NonNull
    @Override
    public String toString() {
        return String.format("Unit %d: %s - %s, %d notes",
                unitId, chord, lyrics, midiNotes != null ? midiNotes.size() : 0);
    }
}

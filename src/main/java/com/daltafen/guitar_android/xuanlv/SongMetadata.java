/*
 * Plain holder for the song-level values read from the metadata object; the tempo, in beats per
 * minute, is what the model uses to turn beats into seconds.
 */
package com.daltafen.guitar_android.xuanlv;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

public class SongMetadata {
    private String songName;
    private String tone;
    /**
     * Defaults to 0 until set; a zero tempo makes the model's seconds-per-beat division infinite.
     */
    private int tempo;
    private int ticksPerBeat;
    private int totalUnits;
    private int beatsPerUnit;

    // =============== Getters/Setters ===============
    public String getSongName() {
        return songName;
    }

    public String getTone() {
        return tone;
    }

    public int getTempo() {
        return tempo;
    }

    public int getTicksPerBeat() {
        return ticksPerBeat;
    }

    public int getTotalUnits() {
        return totalUnits;
    }

    public int getBeatsPerUnit() {
        return beatsPerUnit;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    public void setTempo(int tempo) {
        this.tempo = tempo;
    }

    public void setTicksPerBeat(int ticksPerBeat) {
        this.ticksPerBeat = ticksPerBeat;
    }

    public void setTotalUnits(int totalUnits) {
        this.totalUnits = totalUnits;
    }

    public void setBeatsPerUnit(int beatsPerUnit) {
        this.beatsPerUnit = beatsPerUnit;
    }

    @SuppressLint("DefaultLocale")
    @Override
    @NonNull
    public String toString() {
        // Produces text such as "Intro in G, 96 BPM"; an unset name or tone appears as null.
        return String.format("%s in %s, %d BPM", songName, tone, tempo);
    }
}

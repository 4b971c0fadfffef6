/*
 * Models a song as MIDI-oriented data annotated for Gson, where @SerializedName maps snake_case
 * JSON keys to camelCase fields. It holds a list of BeatUnit entries, a Metadata block, a Setting
 * block and a list of SongSection ranges. Each BeatUnit carries its chord, text and lyrics with a
 * list of MidiNote entries, and each note records its pitch number, name, velocity and timing in
 * beats. Metadata and Setting repeat several song-wide values (tempo, tone, pick and drum styles)
 * under different key spellings, and nothing here reconciles them.
 */
package com.daltafen.guitar_android.model.song;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SongMidiDetail {
    /**
     * Gson fills this from the beat_units key; without the annotation it would look for beatUnits.
     */
    @SerializedName("beat_units")
    private List<BeatUnit> beatUnits;
    @SerializedName("metadata")
    private Metadata metadata;
    private Setting Setting;
    @SerializedName("song_sections")
    private List<SongSection> songSections;


    public List<BeatUnit> getBeatUnits() {
        return beatUnits;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * The return type is written as SongMidiDetail.Setting because a field named Setting sits
     * beside the nested class of the same name; this type is separate from SongDetail.Setting.
     */
    public SongMidiDetail.Setting getSetting() {
        return Setting;
    }

    public List<SongSection> getSongSections() {
        return songSections;
    }

    public void setBeatUnits(List<BeatUnit> beatUnits) {
        this.beatUnits = beatUnits;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setSetting(SongMidiDetail.Setting setting) {
        Setting = setting;
    }

    public void setSongSections(List<SongSection> songSections) {
        this.songSections = songSections;
    }

    /**
     * Song-wide timing and style values. When a key is missing from the JSON, Gson leaves the int
     * and double fields at 0 and the strings null, so a zero here can mean the key was absent.
     */
    public static class Metadata {
        @SerializedName("song_name")
        private String songName;

        @SerializedName("tempo")
        private int tempo;

        @SerializedName("tone")
        private String tone;

        @SerializedName("back_pick_style")
        private String backPickStyle;

        @SerializedName("front_pick_style")
        private String frontPickStyle;

        @SerializedName("back_drum_style")
        private String backDrumStyle;

        @SerializedName("front_drum_style")
        private String frontDrumStyle;

        /**
         * totalUnits is kept as given; nothing here compares it with the size of beatUnits.
         */
        @SerializedName("total_units")
        private int totalUnits;

        @SerializedName("ticks_per_beat")
        private int ticksPerBeat;

        /**
         * Unlike the other counts, beatsPerUnit is a double, so a value such as 1.5 is kept
         * without rounding.
         */
        @SerializedName("beats_per_unit")
        private double beatsPerUnit;

        public String getBackDrumStyle() {
            return backDrumStyle;
        }

        public String getBackPickStyle() {
            return backPickStyle;
        }

        public double getBeatsPerUnit() {
            return beatsPerUnit;
        }

        public String getFrontDrumStyle() {
            return frontDrumStyle;
        }

        public String getFrontPickStyle() {
            return frontPickStyle;
        }

        public String getSongName() {
            return songName;
        }

        public int getTempo() {
            return tempo;
        }

        public int getTicksPerBeat() {
            return ticksPerBeat;
        }

        public String getTone() {
            return tone;
        }

        public int getTotalUnits() {
            return totalUnits;
        }

        public void setBackDrumStyle(String backDrumStyle) {
            this.backDrumStyle = backDrumStyle;
        }

        public void setBackPickStyle(String backPickStyle) {
            this.backPickStyle = backPickStyle;
        }

        public void setBeatsPerUnit(double beatsPerUnit) {
            this.beatsPerUnit = beatsPerUnit;
        }

        public void setFrontDrumStyle(String frontDrumStyle) {
            this.frontDrumStyle = frontDrumStyle;
        }

        public void setFrontPickStyle(String frontPickStyle) {
            this.frontPickStyle = frontPickStyle;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }

        public void setTempo(int tempo) {
            this.tempo = tempo;
        }

        public void setTicksPerBeat(int ticksPerBeat) {
            this.ticksPerBeat = ticksPerBeat;
        }

        public void setTone(String tone) {
            this.tone = tone;
        }

        public void setTotalUnits(int totalUnits) {
            this.totalUnits = totalUnits;
        }
    }

    /**
     * One timed unit of the song. startBeat, endBeat and durationBeats are three separate JSON
     * values stored as read, and none is derived from the others: a unit starting at beat 4.0 with
     * duration 2.0 reports endBeat 6.0 only if the JSON says so.
     */
    public static class BeatUnit {
        @SerializedName("unit_id")
        private int unitId;

        @SerializedName("start_beat")
        private double startBeat;

        @SerializedName("end_beat")
        private double endBeat;

        @SerializedName("duration_beats")
        private double durationBeats;

        @SerializedName("chord")
        private String chord;

        @SerializedName("original_text")
        private String originalText;

        /**
         * Null when the key is absent; the getter returns the stored list itself.
         */
        @SerializedName("midi_notes")
        private List<MidiNote> midiNotes;
        /**
         * lineNumber is a plain int and stays 0 when its key is absent.
         */
        @SerializedName("line_number")
        private int lineNumber;
        /**
         * lyrics and originalText are kept as separate strings; neither is built from the other
         * here.
         */
        @SerializedName("lyrics")
        private String lyrics;

        public String getChord() {
            return chord;
        }

        public double getDurationBeats() {
            return durationBeats;
        }

        public double getEndBeat() {
            return endBeat;
        }

        public int getLineNumber() {
            return lineNumber;
        }

        public String getLyrics() {
            return lyrics;
        }

        public List<MidiNote> getMidiNotes() {
            return midiNotes;
        }

        public String getOriginalText() {
            return originalText;
        }

        public double getStartBeat() {
            return startBeat;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setChord(String chord) {
            this.chord = chord;
        }

        public void setDurationBeats(double durationBeats) {
            this.durationBeats = durationBeats;
        }

        public void setEndBeat(double endBeat) {
            this.endBeat = endBeat;
        }

        public void setLineNumber(int lineNumber) {
            this.lineNumber = lineNumber;
        }

        public void setLyrics(String lyrics) {
            this.lyrics = lyrics;
        }

        public void setMidiNotes(List<MidiNote> midiNotes) {
            this.midiNotes = midiNotes;
        }

        public void setOriginalText(String originalText) {
            this.originalText = originalText;
        }

        public void setStartBeat(double startBeat) {
            this.startBeat = startBeat;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }
    }

    /**
     * One note inside a BeatUnit. startBeat and relativeBeat are both stored as read, with no link
     * kept between them. midiNote and noteName are likewise independent, so changing one through
     * its setter does not update the other.
     */
    public static class MidiNote {
        @SerializedName("midi_note")
        private int midiNote;

        @SerializedName("note_name")
        private String noteName;

        @SerializedName("velocity")
        private int velocity;

        @SerializedName("start_beat")
        private double startBeat;

        @SerializedName("duration_beats")
        private double durationBeats;

        @SerializedName("relative_beat")
        private double relativeBeat;

        public double getDurationBeats() {
            return durationBeats;
        }

        public int getMidiNote() {
            return midiNote;
        }

        public String getNoteName() {
            return noteName;
        }

        public double getRelativeBeat() {
            return relativeBeat;
        }

        public double getStartBeat() {
            return startBeat;
        }

        public int getVelocity() {
            return velocity;
        }

        public void setDurationBeats(double durationBeats) {
            this.durationBeats = durationBeats;
        }

        public void setMidiNote(int midiNote) {
            this.midiNote = midiNote;
        }

        public void setNoteName(String noteName) {
            this.noteName = noteName;
        }

        public void setRelativeBeat(double relativeBeat) {
            this.relativeBeat = relativeBeat;
        }

        public void setStartBeat(double startBeat) {
            this.startBeat = startBeat;
        }

        public void setVelocity(int velocity) {
            this.velocity = velocity;
        }
    }

    public static class Setting {
        // 速度
        private int Tempo;
        // 前拨片风格
        private String FrontPickStyle;
        // 后拨片风格
        private String BackPickStyle;
        // 前鼓风格
        private String FrontDrumStyle;
        // 后鼓风格
        private String BackDrumStyle;
        // 歌曲名称
        private String SongName;
        private List<String> lineType;
        // 音调
        private String Tone;

        public String getBackDrumStyle() {
            return BackDrumStyle;
        }

        public String getBackPickStyle() {
            return BackPickStyle;
        }

        public String getFrontDrumStyle() {
            return FrontDrumStyle;
        }

        public String getFrontPickStyle() {
            return FrontPickStyle;
        }

        /**
         * Returns the stored lineType list itself, or null when it was never set.
         */
        public List<String> getLineType() {
            return lineType;
        }

        public String getSongName() {
            return SongName;
        }

        /**
         * This tempo is held apart from Metadata.getTempo, and the two values may differ.
         */
        public int getTempo() {
            return Tempo;
        }

        public String getTone() {
            return Tone;
        }

        public void setBackDrumStyle(String backDrumStyle) {
            BackDrumStyle = backDrumStyle;
        }

        public void setBackPickStyle(String backPickStyle) {
            BackPickStyle = backPickStyle;
        }

        public void setFrontDrumStyle(String frontDrumStyle) {
            FrontDrumStyle = frontDrumStyle;
        }

        public void setFrontPickStyle(String frontPickStyle) {
            FrontPickStyle = frontPickStyle;
        }

        public void setLineType(List<String> lineType) {
            this.lineType = lineType;
        }

        public void setSongName(String songName) {
            SongName = songName;
        }

        public void setTempo(int tempo) {
            Tempo = tempo;
        }

        public void setTone(String tone) {
            Tone = tone;
        }
    }
}

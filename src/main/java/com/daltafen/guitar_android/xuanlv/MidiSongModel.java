/*
 * Builds an in-memory song from JSON text, given either directly or read from an app asset. It
 * holds one metadata record and an ordered list of beat units, and each unit owns its MIDI notes.
 * Both factories parse the same layout: a metadata object, then a beat_units array whose entries
 * each carry a midi_notes array. While parsing, every note gets a running id across the whole
 * song, and its start and end seconds are worked out from its beat position and the song tempo.
 * Later queries either flatten the notes into time order or turn the last unit's end beat into a
 * duration, and both rely on the tempo set during parsing.
 */
package com.daltafen.guitar_android.xuanlv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MidiSongModel {
    /**
     * Stays null until a factory or setMetadata sets it; toString and a non-empty
     * getTotalDurationSeconds read it without a null check.
     */
    private SongMetadata metadata;
    private List<BeatUnit> beatUnits;

    public MidiSongModel() {
        // Starts empty so that duration and note queries on a fresh model see no units instead of
        // a null list.
        this.beatUnits = new ArrayList<>();
    }

    // =============== Static Factory Methods ===============

    /**
     * 从JSON字符串创建歌曲模型
     */
    public static MidiSongModel fromJsonString(String jsonString) throws Exception {
        MidiSongModel song = new MidiSongModel();
        // Null or empty text yields a model with no units and null metadata rather than an
        // exception; incomplete JSON still throws from the org.json getters.
        if (jsonString == null || jsonString.isEmpty()) {
            Log.d("TAG", "fromJsonString: jsonString is null");
            return song;
        }
        JSONObject jsonObject = new JSONObject(jsonString);

        // 解析元数据
        JSONObject metadataJson = jsonObject.getJSONObject("metadata");
        SongMetadata metadata = new SongMetadata();
        metadata.setSongName(metadataJson.getString("song_name"));
        metadata.setTone(metadataJson.getString("tone"));
        // Tempo is stored before any note is parsed because calculateNoteTimes reads it for every
        // note.
        metadata.setTempo(metadataJson.getInt("tempo"));
        metadata.setTicksPerBeat(metadataJson.getInt("ticks_per_beat"));
        metadata.setTotalUnits(metadataJson.getInt("total_units"));
        metadata.setBeatsPerUnit(metadataJson.getInt("beats_per_unit"));
        song.setMetadata(metadata);

        // 解析每个beat unit
        JSONArray beatUnitsJson = jsonObject.getJSONArray("beat_units");
        List<BeatUnit> beatUnits = new ArrayList<>();
        // Declared outside the unit loop so ids keep counting across units: two units of three
        // notes each get ids 1 to 6.
        int noteCounter = 0; // 全局音符计数器

        for (int i = 0; i < beatUnitsJson.length(); i++) {
            JSONObject unitJson = beatUnitsJson.getJSONObject(i);
            BeatUnit beatUnit = new BeatUnit();

            beatUnit.setUnitId(unitJson.getInt("unit_id"));
            beatUnit.setStartBeat(unitJson.getDouble("start_beat"));
            beatUnit.setEndBeat(unitJson.getDouble("end_beat"));
            beatUnit.setDurationBeats(unitJson.getDouble("duration_beats"));
            beatUnit.setChord(unitJson.getString("chord"));
            beatUnit.setLyrics(unitJson.getString("lyrics"));
            beatUnit.setLineNumber(unitJson.getInt("line_number"));
            beatUnit.setOriginalText(unitJson.getString("original_text"));

            // 解析MIDI音符
            JSONArray notesJson = unitJson.getJSONArray("midi_notes");
            List<MidiNote> midiNotes = new ArrayList<>();

            for (int j = 0; j < notesJson.length(); j++) {
                JSONObject noteJson = notesJson.getJSONObject(j);
                MidiNote midiNote = new MidiNote();

                // Pre-increment makes the first id 1; these ids break ties in
                // getAllMidiNotesSortedByTime, so notes with equal start times keep their parse
                // order.
                midiNote.setNoteId(++noteCounter); // 分配全局ID
                midiNote.setNoteName(noteJson.getString("note_name"));
                midiNote.setMidiNote(noteJson.getInt("midi_note"));
                midiNote.setStartBeat(noteJson.getDouble("start_beat"));
                midiNote.setRelativeBeat(noteJson.getDouble("relative_beat"));
                midiNote.setDurationBeats(noteJson.getDouble("duration_beats"));
                midiNote.setVelocity(noteJson.getInt("velocity"));

                // 计算实际时间
                calculateNoteTimes(midiNote, metadata.getTempo());

                midiNotes.add(midiNote);
            }

            beatUnit.setMidiNotes(midiNotes);
            beatUnits.add(beatUnit);
        }

        song.setBeatUnits(beatUnits);
        return song;
    }

    /**
     * 从assets中的JSON文件创建歌曲模型
     */
    public static MidiSongModel fromJsonFile(Context context, String assetPath) throws Exception {
        // 从assets读取JSON
        MidiSongModel song = new MidiSongModel();
        // After the asset bytes are decoded as UTF-8, parsing follows the same layout as
        // fromJsonString; any IO or JSON error propagates to the caller.
        InputStream stream = context.getAssets().open(assetPath);
        int size = stream.available();
        byte[] buffer = new byte[size];
        stream.read(buffer);
        stream.close();
        String jsonString = new String(buffer, StandardCharsets.UTF_8);

        // 解析元数据
        JSONObject jsonObject = new JSONObject(jsonString);
        JSONObject metadataJson = jsonObject.getJSONObject("metadata");
        SongMetadata metadata = new SongMetadata();
        metadata.setSongName(metadataJson.getString("song_name"));
        metadata.setTone(metadataJson.getString("tone"));
        metadata.setTempo(metadataJson.getInt("tempo"));
        metadata.setTicksPerBeat(metadataJson.getInt("ticks_per_beat"));
        metadata.setTotalUnits(metadataJson.getInt("total_units"));
        metadata.setBeatsPerUnit(metadataJson.getInt("beats_per_unit"));
        song.setMetadata(metadata);

        // 解析每个beat unit
        JSONArray beatUnitsJson = jsonObject.getJSONArray("beat_units");
        List<BeatUnit> beatUnits = new ArrayList<>();
        // Restarts at zero on every call, so note ids are unique only within one parsed song.
        int noteCounter = 0; // 全局音符计数器

        for (int i = 0; i < beatUnitsJson.length(); i++) {
            JSONObject unitJson = beatUnitsJson.getJSONObject(i);
            BeatUnit beatUnit = new BeatUnit();

            beatUnit.setUnitId(unitJson.getInt("unit_id"));
            beatUnit.setStartBeat(unitJson.getDouble("start_beat"));
            beatUnit.setEndBeat(unitJson.getDouble("end_beat"));
            beatUnit.setDurationBeats(unitJson.getDouble("duration_beats"));
            beatUnit.setChord(unitJson.getString("chord"));
            beatUnit.setLyrics(unitJson.getString("lyrics"));
            beatUnit.setLineNumber(unitJson.getInt("line_number"));
            beatUnit.setOriginalText(unitJson.getString("original_text"));

            // 解析MIDI音符
            JSONArray notesJson = unitJson.getJSONArray("midi_notes");
            List<MidiNote> midiNotes = new ArrayList<>();

            for (int j = 0; j < notesJson.length(); j++) {
                JSONObject noteJson = notesJson.getJSONObject(j);
                MidiNote midiNote = new MidiNote();

                midiNote.setNoteId(++noteCounter); // 分配全局ID
                midiNote.setNoteName(noteJson.getString("note_name"));
                midiNote.setMidiNote(noteJson.getInt("midi_note"));
                midiNote.setStartBeat(noteJson.getDouble("start_beat"));
                midiNote.setRelativeBeat(noteJson.getDouble("relative_beat"));
                midiNote.setDurationBeats(noteJson.getDouble("duration_beats"));
                midiNote.setVelocity(noteJson.getInt("velocity"));

                // 计算实际时间
                calculateNoteTimes(midiNote, metadata.getTempo());

                midiNotes.add(midiNote);
            }

            beatUnit.setMidiNotes(midiNotes);
            beatUnits.add(beatUnit);
        }

        song.setBeatUnits(beatUnits);
        return song;
    }

    /**
     * 计算音符的实际时间（秒）
     */
    private static void calculateNoteTimes(MidiNote note, int tempo) {
        // With tempo 120, secondsPerBeat is 0.5, so a note at beat 4 lasting 1.5 beats gets a
        // start of 2.0 s and an end of 2.75 s.
        double secondsPerBeat = 60.0 / tempo;
        note.setStartTime(note.getStartBeat() * secondsPerBeat);
        note.setEndTime((note.getStartBeat() + note.getDurationBeats()) * secondsPerBeat);
    }

    /**
     * 获取所有MIDI音符（按时间排序）
     */
    public List<MidiNote> getAllMidiNotesSortedByTime() {
        // A new list is built on each call, so sorting it leaves the per-unit lists in their parse
        // order.
        List<MidiNote> allNotes = new ArrayList<>();
        for (BeatUnit unit : beatUnits) {
            allNotes.addAll(unit.getMidiNotes());
        }

        // 按开始时间排序，确保时序正确
        Collections.sort(allNotes, new Comparator<MidiNote>() {
            @Override
            public int compare(MidiNote n1, MidiNote n2) {
                // Only start times are compared, so end time and duration play no part in the
                // ordering.
                if (n1.getStartTime() < n2.getStartTime()) return -1;
                if (n1.getStartTime() > n2.getStartTime()) return 1;
                // 时间相同按ID排序
                return Integer.compare(n1.getNoteId(), n2.getNoteId());
            }
        });

        return allNotes;
    }

    // =============== Getters/Setters ===============

    public List<BeatUnit> getBeatUnits() {
        // Returns the stored list itself, so callers that change it change the model.
        return beatUnits;
    }

    public SongMetadata getMetadata() {
        return metadata;
    }

    // =============== 工具方法 ===============

    /**
     * 获取歌曲总时长（秒）
     */
    public double getTotalDurationSeconds() {
        // Returns before touching metadata, so an empty model gives 0.0 even when metadata is
        // null.
        if (beatUnits.isEmpty()) return 0.0;
        BeatUnit lastUnit = beatUnits.get(beatUnits.size() - 1);
        // Uses the end beat of the last unit in list order, not the largest end beat, so units are
        // expected to be in time order: an end at beat 48 with tempo 90 gives 32 seconds.
        double totalBeats = lastUnit.getEndBeat();
        return (60.0 / metadata.getTempo()) * totalBeats;
    }

    public void setBeatUnits(List<BeatUnit> beatUnits) {
        // Keeps the caller's list reference as it is.
        this.beatUnits = beatUnits;
    }

    public void setMetadata(SongMetadata metadata) {
        this.metadata = metadata;
    }

    @SuppressLint("DefaultLocale")
    @Override
    @NonNull
    public String toString() {
        // Requires metadata to be set, since it is dereferenced directly here.
        return String.format("MidiSongModel: %s, %d units, %d BPM, duration: %.2f seconds",
                metadata.getSongName(),
                beatUnits.size(),
                metadata.getTempo(),
                getTotalDurationSeconds());
    }
}

/*
 * Wraps the song model's factories so that failures are logged and turned into null returns, and
 * prints a summary of a loaded song to standard output.
 */
package com.daltafen.guitar_android.xuanlv;

import android.content.Context;
import android.util.Log;

import com.daltafen.guitar_android.utils.FileUtils;

import java.util.HashMap;
import java.util.List;

public class MidiSongUtils {
    private static final String TAG = "MidiSongUtils";

    /**
     * 安全加载歌曲
     */
    public static MidiSongModel loadSongFromAssets(Context context, String assetPath) {
        // Any exception from opening or parsing the asset is caught, so callers must check for
        // null instead of handling errors.
        try {
            return MidiSongModel.fromJsonFile(context, assetPath);
        } catch (Exception e) {
            Log.e(TAG, "Failed to load song from assets: " + assetPath, e);
            return null;
        }
    }

    public static MidiSongModel loadSongFromNetwork(String verseInfo) {
        try {
            // Passes verseInfo to FileUtils.readFileContent and parses whatever text comes back;
            // null or empty text gives an empty model, not null.
            return MidiSongModel.fromJsonString(FileUtils.readFileContent(verseInfo));
        } catch (Exception e) {
            Log.e(TAG, "Failed to load song from assets: " + verseInfo, e);
            return null;
        }
    }

    /**
     * 打印歌曲信息
     */
    public static void printSongInfo(MidiSongModel song) {
        if (song == null) {
            System.out.println("Song model is null");
            return;
        }
        SongMetadata metadata = song.getMetadata();
        System.out.println("=== Song Information ===");
        System.out.println("Name: " + metadata.getSongName());
        System.out.println("Tone: " + metadata.getTone());
        System.out.println("Tempo: " + metadata.getTempo() + " BPM");
        System.out.println("Total Units: " + metadata.getTotalUnits());
        System.out.println("Total Duration: " + String.format("%.2f", song.getTotalDurationSeconds()) + " seconds");
        List<MidiNote> allNotes = song.getAllMidiNotesSortedByTime();
        System.out.println("Total MIDI Notes: " + allNotes.size());
        // Keys are MIDI note numbers and values are their counts, so the printed size is the
        // number of distinct pitches: notes 60, 64 and 60 give 2.
        HashMap<Integer, Integer> uniqueNotes = new HashMap<>();
        for (MidiNote allNote : allNotes) {
            uniqueNotes.put(allNote.getMidiNote(), uniqueNotes.getOrDefault(allNote.getMidiNote(), 0) + 1);
        }
        System.out.println("Unique MIDI Notes: " + uniqueNotes.size());
        System.out.println("=== End of Song Information ===");
    }
}

/*
 * Converts song content into lyric line models with chords attached at character positions. Also
 * splits chord names into a root note and a suffix, using the twelve sharp-spelled note names.
 */
package com.daltafen.guitar_android.utils;

import android.graphics.Color;

import com.daltafen.guitar_android.model.song.LyricsLineModel;
import com.daltafen.guitar_android.model.song.SongDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChordUtils {

    public static final String[] NOTE_NAMES = {
        "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"
    };

    static {
        Map<String, Integer> chordTypes = new HashMap<>();
        chordTypes.put("C", Color.RED);
        chordTypes.put("C#", Color.RED);
        chordTypes.put("D", 0xFFFF7D00);
        chordTypes.put("D#", 0xFFFF7D00);
        chordTypes.put("E", Color.YELLOW);
        chordTypes.put("F", Color.GREEN);
        chordTypes.put("F#", Color.GREEN);
        chordTypes.put("G", Color.CYAN);
        chordTypes.put("G#", Color.CYAN);
        chordTypes.put("A", 0xFF398BFF);
        chordTypes.put("A#", 0xFF398BFF);
        chordTypes.put("B", 0xFFFF00FF);
    }

    public static ArrayList<LyricsLineModel> toLyricsModels(List<SongDetail.Content> contents) {
        // A null list gives an empty list, not null; null text inside an item is treated as empty.
        if (contents == null) return new ArrayList<>();
        ArrayList<LyricsLineModel> models = new ArrayList<>();
        for (SongDetail.Content c : contents) {
            String text = c.getText() != null ? c.getText() : "";
            LyricsLineModel model = LyricsLineModel.fromText(text);
            
            java.util.List<Integer> positions = c.getNotePositions();
            java.util.List<String> notes = c.getNotes();
            
            if (positions != null && notes != null) {
                // Positions and notes are paired by index up to the shorter list. For example,
                // positions [0, 4, 9] with notes ["C", "G"] attach two chords. An index outside
                // the line's characters is skipped, not an error.
                int size = Math.min(positions.size(), notes.size());
                for (int i = 0; i < size; i++) {
                    int index = positions.get(i);
                    if (index >= 0 && index < model.getCharacters().size()) {
                        model.setChord(index, notes.get(i));
                    }
                }
            }
            models.add(model);
        }
        return models;
    }

    public static String[] splitChordName(String chordName) {
        if (chordName == null || chordName.isEmpty()) return null;
        // Only the first character is uppercased, so "am7" becomes "Am7".
        chordName = Character.toUpperCase(chordName.charAt(0)) + chordName.substring(1);
        
        // Two-letter notes are tried first, so "C#m" splits as ["C#", "m"] rather than ["C",
        // "#m"].
        for (String note : NOTE_NAMES) {
            if (note.length() == 2 && chordName.startsWith(note)) {
                return new String[]{note, chordName.substring(note.length())};
            }
        }
        
        for (String note : NOTE_NAMES) {
            if (note.length() == 1 && chordName.startsWith(note)) {
                return new String[]{note, chordName.substring(note.length())};
            }
        }
        
        // Reached when no note is a prefix, as with "H7". Flats are not note names here, so "Db"
        // gives ["D", "b"].
        return null;
    }
}

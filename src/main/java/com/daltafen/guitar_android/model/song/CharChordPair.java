/*
 * Pairs one lyric character string with an optional chord name. hasChord() tests only for null, so
 * any non-null chord string, even an empty one, counts as a chord.
 */
package com.daltafen.guitar_android.model.song;

public class CharChordPair {
    private String character;
    private String chord;

    public CharChordPair(String character, String chord) {
        this.character = character;
        this.chord = chord;
    }

    public String getCharacter() {
        return character;
    }

    public String getChord() {
        return chord;
    }

    public boolean hasChord() {
        return chord != null;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setChord(String chord) {
        this.chord = chord;
    }
}

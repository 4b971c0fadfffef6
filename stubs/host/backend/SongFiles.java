/*
 * Stands in for the server's song sheet files: builds, from the compact song entries of
 * data/songs.json, the sheet JSON the app's player downloads and reads: the chord sheet
 * (Content / Setting / songSections, as model/song/SongDetail) and the MIDI sheet (metadata /
 * beat_units / Setting / song_sections, as model/song/SongMidiDetail and xuanlv/MidiSongModel).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SongFiles {
    private static final String[] NOTES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

    private SongFiles() {
    }

    static JsonObject chordSheet(JsonObject src) {
        JsonArray content = new JsonArray();
        for (JsonElement e : src.getAsJsonArray("lines")) {
            String text = e.getAsJsonArray().get(0).getAsString();
            JsonArray chars = new JsonArray();
            for (int i = 0; i < text.length(); i++) chars.add(String.valueOf(text.charAt(i)));
            JsonArray positions = new JsonArray();
            JsonArray notes = new JsonArray();
            for (String pc : e.getAsJsonArray().get(1).getAsString().split("\\s+")) {
                String[] kv = pc.split(":");
                positions.add(Integer.parseInt(kv[0]));
                notes.add(kv[1]);
            }
            content.add(Backend.obj("Text", text, "Characters", chars, "NotePositions", positions, "Notes", notes));
        }
        JsonObject setting = setting(src);
        for (String[] kv : new String[][]{{"singerName", "singer"}, {"composer", "composer"}, {"lyricist", "lyricist"},
                {"MusicStyle", "style"}, {"Relersyear", "year"}}) setting.add(kv[0], src.get(kv[1]));
        for (String k : new String[]{"isTranscribe", "showFlag"}) setting.addProperty(k, true);
        for (String k : new String[]{"originalFlag", "melodyUpload"}) setting.addProperty(k, false);
        setting.addProperty("coverPath", "");
        return Backend.obj("Content", content, "Setting", setting, "songSections", sections(src));
    }

    /** Each line is a list of units [chord, lyrics, "Note:beats ..."]; beats run on across units. */
    static JsonObject midiSheet(JsonObject src) {
        JsonArray units = new JsonArray();
        JsonArray lineTypes = new JsonArray();
        double beat = 0;
        int unitId = 0;
        int lineNo = 0;
        for (JsonElement l : src.getAsJsonArray("midi")) {
            StringBuilder text = new StringBuilder();
            for (JsonElement u : l.getAsJsonArray()) text.append(u.getAsJsonArray().get(1).getAsString());
            String original = text.toString().trim();
            for (JsonElement u : l.getAsJsonArray()) {
                JsonArray a = u.getAsJsonArray();
                JsonArray notes = new JsonArray();
                double at = beat;
                for (String n : a.get(2).getAsString().split("\\s+")) {
                    String[] nd = n.split(":");
                    double len = Double.parseDouble(nd[1]);
                    notes.add(Backend.obj("midi_note", midiNumber(nd[0]), "note_name", nd[0], "velocity", 90,
                            "start_beat", at, "duration_beats", len, "relative_beat", at - beat));
                    at += len;
                }
                units.add(Backend.obj("unit_id", ++unitId, "start_beat", beat, "end_beat", at, "duration_beats", at - beat,
                        "chord", a.get(0), "original_text", original, "midi_notes", notes, "line_number", lineNo,
                        "lyrics", a.get(1).getAsString().trim()));
                beat = at;
            }
            lineTypes.add(lineNo % 2 == 0 ? "verse" : "chorus");
            lineNo++;
        }
        JsonArray pick = src.getAsJsonArray("pick");
        JsonArray drum = src.getAsJsonArray("drum");
        JsonObject meta = Backend.obj("song_name", src.get("name"), "tempo", src.get("bpm"), "tone", src.get("tone"),
                "front_pick_style", pick.get(0), "back_pick_style", pick.get(1), "front_drum_style", drum.get(0),
                "back_drum_style", drum.get(1), "total_units", unitId, "ticks_per_beat", 480, "beats_per_unit", 4);
        JsonObject setting = setting(src);
        setting.add("lineType", lineTypes);
        return Backend.obj("metadata", meta, "Setting", setting, "song_sections", sections(src), "beat_units", units);
    }

    private static JsonObject setting(JsonObject src) {
        JsonArray pick = src.getAsJsonArray("pick");
        JsonArray drum = src.getAsJsonArray("drum");
        return Backend.obj("SongName", src.get("name"), "Tone", src.get("tone"), "Tempo", src.get("bpm"),
                "FrontPickStyle", pick.get(0), "BackPickStyle", pick.get(1), "FrontDrumStyle", drum.get(0), "BackDrumStyle", drum.get(1));
    }

    private static JsonArray sections(JsonObject src) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src.getAsJsonArray("sections")) {
            JsonArray a = e.getAsJsonArray();
            out.add(Backend.obj("type", a.get(0), "start_line", a.get(1), "end_line", a.get(2)));
        }
        return out;
    }

    /** "C4" is 60, "A#3" is 58. */
    static int midiNumber(String name) {
        int split = name.length() - 1;
        while (split > 0 && (Character.isDigit(name.charAt(split - 1)) || name.charAt(split - 1) == '-')) split--;
        String pitch = name.substring(0, split);
        int octave = Integer.parseInt(name.substring(split));
        int semitone = 0;
        for (int i = 0; i < NOTES.length; i++) if (NOTES[i].equals(pitch)) semitone = i;
        return 12 * (octave + 1) + semitone;
    }
}

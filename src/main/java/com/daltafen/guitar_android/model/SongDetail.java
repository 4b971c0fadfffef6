/*
 * Holds a song's detail: a Setting block of playback parameters and a list of Content entries.
 * Every member is a plain getter or setter with no validation. The getters return the stored lists
 * themselves, so callers share them, and any change a caller makes is seen by every other holder
 * of the object. Fields never set stay null, or 0 for Tempo.
 */
package com.daltafen.guitar_android.model;

import java.util.List;

public class SongDetail {
    /**
     * The fields share their names with the nested types. Java resolves the name as a type in
     * declarations and as the field in expressions, so both uses compile.
     */
    private List<Content> Content;
    private Setting Setting;


    public Setting getSetting() {
        return Setting;
    }

    public void setSetting(Setting setting) {
        // This assigns the field because the parameter is spelled in lowercase. A parameter named
        // Setting would shadow the field and make the assignment a no-op.
        Setting = setting;
    }

    public List<Content> getContent() {
        return Content;
    }

    public void setContent(List<Content> content) {
        Content = content;
    }

    /**
     * Style values and Tone are stored as free strings with no fixed set checked here. Tempo is a
     * primitive int, so an absent value reads as 0 rather than null.
     */
    public static class Setting {
        private String SongName;
        private String FrontPickStyle; // 前弹奏法
        private String BackPickStyle; // 后弹奏法
        private String FrontDrumStyle; // 前鼓点
        private String BackDrumStyle; // 后鼓点
        private String Tone; // 音色
        private int Tempo; // 节奏


        public String getSongName() {
            return SongName;
        }

        public void setSongName(String songName) {
            SongName = songName;
        }

        public String getFrontPickStyle() {
            return FrontPickStyle;
        }

        public void setFrontPickStyle(String frontPickStyle) {
            this.FrontPickStyle = frontPickStyle;
        }

        public String getBackPickStyle() {
            return BackPickStyle;
        }

        public void setBackPickStyle(String backPickStyle) {
            this.BackPickStyle = backPickStyle;
        }

        public String getFrontDrumStyle() {
            return FrontDrumStyle;
        }

        public void setFrontDrumStyle(String frontDrumStyle) {
            this.FrontDrumStyle = frontDrumStyle;
        }

        public String getBackDrumStyle() {
            return BackDrumStyle;
        }

        public void setBackDrumStyle(String backDrumStyle) {
            this.BackDrumStyle = backDrumStyle;
        }

        public String getTone() {
            return Tone;
        }

        public void setTone(String tone) {
            this.Tone = tone;
        }

        public int getTempo() {
            return Tempo;
        }

        public void setTempo(int tempo) {
            this.Tempo = tempo;
        }

    }

    /**
     * A Content entry carries Text plus three lists. Nothing here checks that NotePositions and
     * Notes have equal lengths, so code that pairs them by index has to handle a mismatch itself.
     */
    public static class Content {
        private String Text;
        private List<String> Characters;
        private List<Integer> NotePositions;
        private List<String> Notes;


        public String getText() {
            return Text;
        }

        public void setText(String text) {
            this.Text = text;
        }


        public List<String> getCharacters() {
            return Characters;
        }

        public void setCharacters(List<String> characters) {
            this.Characters = characters;
        }


        public List<Integer> getNotePositions() {
            return NotePositions;
        }

        public void setNotePositions(List<Integer> notePositions) {
            this.NotePositions = notePositions;
        }

        public List<String> getNotes() {
            return Notes;
        }

        public void setNotes(List<String> notes) {
            this.Notes = notes;
        }

    }


}

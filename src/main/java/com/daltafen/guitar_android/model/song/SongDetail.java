/*
 * Models a song's score in three parts: a list of Content lines that pair text with notes, a
 * Setting with song-wide details and style choices, and a list of SongSection ranges. The outer
 * class only stores and returns these references and does no parsing, so nothing here checks that
 * the three parts agree with one another.
 */
package com.daltafen.guitar_android.model.song;

import java.util.List;

public class SongDetail {

    /**
     * The fields named Content and Setting share their names with the nested types. Java keeps
     * type names and variable names apart, so the setters assign the fields and the declarations
     * still resolve to the nested classes.
     */
    private List<Content> Content;
    private Setting Setting;
    private List<SongSection> songSections;

    public List<Content> getContent() {
        return Content;
    }

    public Setting getSetting() {
        return Setting;
    }

    public List<SongSection> getSongSections() {
        return songSections;
    }

    public void setContent(List<Content> content) {
        Content = content;
    }

    public void setSetting(Setting setting) {
        Setting = setting;
    }

    /**
     * songSections uses the shared SongSection type, the same one SongMidiDetail holds.
     */
    public void setSongSections(List<SongSection> songSections) {
        this.songSections = songSections;
    }

    /**
     * Per-song settings: when created with new, the four boolean flags take the values from their
     * initializers, and every other field starts null or zero.
     */
    public static class Setting {
        // 曲名
        private String SongName;
        // 歌手
        private String singerName;
        // 作曲
        private String composer;
        // 作词
        private String lyricist;
        // 音乐风格
        private String MusicStyle;
        // 是否编曲，默认true
        private boolean isTranscribe = true;
        // 乐谱是否公开，默认true
        private boolean showFlag = true;
        // 是否为原创  默认false
        private boolean originalFlag = false;
        // 是否上传定制旋律  默认false
        private boolean melodyUpload = false;
        // 发行年
        private String Relersyear;
        // 音调
        private String Tone;
        // 速度
        private int Tempo;
        // 封面图地址
        private String coverPath;
        // 前拨片风格
        private String FrontPickStyle;
        // 后拨片风格
        private String BackPickStyle;
        // 前鼓风格
        private String FrontDrumStyle;
        // 后鼓风格
        private String BackDrumStyle;
        // 草稿id
        private String draftId;

        public String getBackDrumStyle() {
            return BackDrumStyle;
        }

        public String getBackPickStyle() {
            return BackPickStyle;
        }

        public String getComposer() {
            return composer;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public String getDraftId() {
            return draftId;
        }

        public String getFrontDrumStyle() {
            return FrontDrumStyle;
        }

        public String getFrontPickStyle() {
            return FrontPickStyle;
        }

        public String getLyricist() {
            return lyricist;
        }

        public String getMusicStyle() {
            return MusicStyle;
        }

        public String getRelersyear() {
            return Relersyear;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getSongName() {
            return SongName;
        }

        /**
         * Returns 0 when the tempo has never been set, because the field has no initializer.
         */
        public int getTempo() {
            return Tempo;
        }

        public String getTone() {
            return Tone;
        }

        public boolean isMelodyUpload() {
            return melodyUpload;
        }

        public boolean isOriginalFlag() {
            return originalFlag;
        }

        public boolean isShowFlag() {
            return showFlag;
        }

        /**
         * Reads the isTranscribe field, which begins true; setTranscribe writes the same field.
         */
        public boolean isTranscribe() {
            return isTranscribe;
        }

        public void setBackDrumStyle(String backDrumStyle) {
            BackDrumStyle = backDrumStyle;
        }

        public void setBackPickStyle(String backPickStyle) {
            BackPickStyle = backPickStyle;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public void setDraftId(String draftId) {
            this.draftId = draftId;
        }

        public void setFrontDrumStyle(String frontDrumStyle) {
            FrontDrumStyle = frontDrumStyle;
        }

        public void setFrontPickStyle(String frontPickStyle) {
            FrontPickStyle = frontPickStyle;
        }

        public void setLyricist(String lyricist) {
            this.lyricist = lyricist;
        }

        public void setMelodyUpload(boolean melodyUpload) {
            this.melodyUpload = melodyUpload;
        }

        public void setMusicStyle(String musicStyle) {
            MusicStyle = musicStyle;
        }

        public void setOriginalFlag(boolean originalFlag) {
            this.originalFlag = originalFlag;
        }

        public void setRelersyear(String relersyear) {
            Relersyear = relersyear;
        }

        public void setShowFlag(boolean showFlag) {
            this.showFlag = showFlag;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public void setSongName(String songName) {
            SongName = songName;
        }

        /**
         * Any int is accepted, including zero or negative values.
         */
        public void setTempo(int tempo) {
            Tempo = tempo;
        }

        public void setTone(String tone) {
            Tone = tone;
        }

        public void setTranscribe(boolean transcribe) {
            isTranscribe = transcribe;
        }
    }

    /**
     * One line of the score: Text next to three lists, Characters, Notes and the integer
     * NotePositions. The class keeps them as separate references and does not check that their
     * sizes match or that positions fall within Text.
     */
    public static class Content {

        private List<String> Characters;
        private List<Integer> NotePositions;
        private List<String> Notes;
        private String Text;

        /**
         * Each list getter returns the stored list itself, so edits made through it change this
         * Content.
         */
        public List<String> getCharacters() {
            return Characters;
        }

        public List<Integer> getNotePositions() {
            return NotePositions;
        }

        public List<String> getNotes() {
            return Notes;
        }

        public String getText() {
            return Text;
        }

        public void setCharacters(List<String> characters) {
            Characters = characters;
        }

        public void setNotePositions(List<Integer> notePositions) {
            NotePositions = notePositions;
        }

        public void setNotes(List<String> notes) {
            Notes = notes;
        }

        public void setText(String text) {
            Text = text;
        }

    }
}

/*
 * Holds the reply for one owner song's detail: a status code, a message, and a nested Record with
 * song credits, flags, picture and user-picture fields, and songJson as a raw string. Both classes
 * are plain accessors with no checks or conversions. data stays null until setData assigns it.
 * Unlike OwnerSongResponse, this class does not implement ICodeResponse, so code typed to that
 * interface cannot take it.
 */
package com.daltafen.guitar_android.model.song;

public class OwnerSongDetailResponse {


    /**
     * code : 0
     * data : {"composerName":"string","displayName":"string","id":"string","lyricistName":"string","melodyUpload":0,"originalFlag":0,"picFileId":"string","picFileUrl":"string","showFlag":0,"singerName":"string","songJson":"string","songName":"string","userNo":"string","userPicFileId":"string","userPicFileUrl":"string"}
     * message : string
     */

    private int code;
    private Record data;
    private String message;

    public int getCode() {
        return code;
    }

    public Record getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Record data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Record here has the same fields as OwnerSongResponse.Record but is a separate type. A value
     * of one cannot be passed where the other is expected without copying fields across.
     */
    public static class Record {
        private String composerName;
        private String displayName;
        private String id;
        private String lyricistName;
        /**
         * melodyUpload, originalFlag and showFlag are ints with no mapping to meanings in this
         * class; unset, they read 0.
         */
        private int melodyUpload;
        private int originalFlag;
        private String picFileId;
        private String picFileUrl;
        private int showFlag;
        private String singerName;
        /**
         * songJson is kept as an unparsed String, and this class never parses or checks it.
         */
        private String songJson;
        private String songName;
        private String userNo;
        private String userPicFileId;
        /**
         * The user picture pair (userPicFileId, userPicFileUrl) is separate from the song picture
         * pair (picFileId, picFileUrl); neither is derived from the other.
         */
        private String userPicFileUrl;

        public String getComposerName() {
            return composerName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getId() {
            return id;
        }

        public String getLyricistName() {
            return lyricistName;
        }

        public int getMelodyUpload() {
            return melodyUpload;
        }

        public int getOriginalFlag() {
            return originalFlag;
        }

        public String getPicFileId() {
            return picFileId;
        }

        public String getPicFileUrl() {
            return picFileUrl;
        }

        public int getShowFlag() {
            return showFlag;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getSongJson() {
            return songJson;
        }

        public String getSongName() {
            return songName;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getUserPicFileId() {
            return userPicFileId;
        }

        public String getUserPicFileUrl() {
            return userPicFileUrl;
        }

        public void setComposerName(String composerName) {
            this.composerName = composerName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLyricistName(String lyricistName) {
            this.lyricistName = lyricistName;
        }

        public void setMelodyUpload(int melodyUpload) {
            this.melodyUpload = melodyUpload;
        }

        public void setOriginalFlag(int originalFlag) {
            this.originalFlag = originalFlag;
        }

        public void setPicFileId(String picFileId) {
            this.picFileId = picFileId;
        }

        public void setPicFileUrl(String picFileUrl) {
            this.picFileUrl = picFileUrl;
        }

        public void setShowFlag(int showFlag) {
            this.showFlag = showFlag;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public void setSongJson(String songJson) {
            this.songJson = songJson;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public void setUserPicFileId(String userPicFileId) {
            this.userPicFileId = userPicFileId;
        }

        public void setUserPicFileUrl(String userPicFileUrl) {
            this.userPicFileUrl = userPicFileUrl;
        }
    }
}

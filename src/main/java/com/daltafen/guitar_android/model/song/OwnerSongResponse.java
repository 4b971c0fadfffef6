/*
 * Holds a paged list reply for the owner's songs: a status code exposed through ICodeResponse, a
 * message, and a Data page holding records plus paging counters. Callers read getCode() first,
 * then getData().getRecords() for the current page. Each Record carries one song's credits, flags,
 * picture URLs and raw songJson. None of the classes checks or derives values: counters are kept
 * as given, and records is null if never set.
 */
package com.daltafen.guitar_android.model.song;

import com.daltafen.guitar_android.model.ICodeResponse;

import java.util.List;

public class OwnerSongResponse implements ICodeResponse {


    /**
     * code : 0
     * data : {"current":0,"pages":0,"records":[{"composerName":"string","displayName":"string","id":"string","lyricistName":"string","melodyUpload":0,"originalFlag":0,"picFileId":"string","picFileUrl":"string","showFlag":0,"singerName":"string","songJson":"string","songName":"string","userNo":"string","userPicFileId":"string","userPicFileUrl":"string"}],"size":0,"total":0}
     * message : string
     */

    private int code;
    private Data data;
    private String message;

    /**
     * The override lets interface-typed handlers read the status without knowing about Data or
     * Record.
     */
    @Override
    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The page holder is static. records and the four counters are independent fields, so nothing
     * ties records.size() to size or total.
     */
    public static class Data {
        /**
         * current : 0
         * pages : 0
         * records : [{"composerName":"string","displayName":"string","id":"string","lyricistName":"string","melodyUpload":0,"originalFlag":0,"picFileId":"string","picFileUrl":"string","showFlag":0,"singerName":"string","songJson":"string","songName":"string","userNo":"string","userPicFileId":"string","userPicFileUrl":"string"}]
         * size : 0
         * total : 0
         */

        private int current;
        /**
         * current, pages, size and total are plain ints, and no code here derives one from
         * another. For example, total 45 with size 20 gives pages 3 only if the source sends 3.
         */
        private int pages;
        /**
         * records is null until setRecords runs. getRecords returns this same list reference, so
         * edits made through it show in this object.
         */
        private List<Record> records;
        private int size;
        private int total;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public List<Record> getRecords() {
            return records;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<Record> records) {
            this.records = records;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }


    }
    /**
     * Record is a sibling static class, not nested in Data, so its name is
     * OwnerSongResponse.Record. It is a different type from OwnerSongDetailResponse.Record despite
     * having the same fields.
     */
    public static class Record {
        /**
         * composerName : string
         * displayName : string
         * id : string
         * lyricistName : string
         * melodyUpload : 0
         * originalFlag : 0
         * picFileId : string
         * picFileUrl : string
         * showFlag : 0
         * singerName : string
         * songJson : string
         * songName : string
         * userNo : string
         * userPicFileId : string
         * userPicFileUrl : string
         */

        private String composerName;
        private String displayName;
        private String id;
        private String lyricistName;
        /**
         * melodyUpload, originalFlag and showFlag are raw ints with no named values here; unset,
         * they read 0.
         */
        private int melodyUpload;
        private int originalFlag;
        private String picFileId;
        private String picFileUrl;
        private int showFlag;
        private String singerName;
        /**
         * songJson stays an unparsed String in this class, passed through exactly as set.
         */
        private String songJson;
        private String songName;
        private String userNo;
        private String userPicFileId;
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

/*
 * Holds a response with a status code, a message and a list of collection entries. Each entry
 * gives the collection's id, name, song count, update time and cover file details. getCode fulfils
 * ICodeResponse, and the rest are plain getters and setters over stored values.
 */
package com.daltafen.guitar_android.model.song;

import com.daltafen.guitar_android.model.ICodeResponse;

import java.util.List;

public class SpectralListResponse implements ICodeResponse {

    private int code;
    /**
     * getData returns this list as stored, so it may be null, and edits made to the returned list
     * show up here.
     */
    private List<Data> data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class Data {

        private int collectId;
        private String collectName;
        private String coverFileId;
        private String coverFileName;
        /**
         * Spelled coverfileUrl, with a lowercase f unlike coverFileId and coverFileName; its
         * getter and setter keep that spelling, so code that calls them must match it.
         */
        private String coverfileUrl;
        /**
         * songCount is held as given and is not tied to any list in this class; it is 0 when never
         * set.
         */
        private int songCount;
        private String updateTime;

        public int getCollectId() {
            return collectId;
        }

        public String getCollectName() {
            return collectName;
        }

        public String getCoverFileId() {
            return coverFileId;
        }

        public String getCoverFileName() {
            return coverFileName;
        }

        public String getCoverfileUrl() {
            return coverfileUrl;
        }

        public int getSongCount() {
            return songCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCollectId(int collectId) {
            this.collectId = collectId;
        }

        public void setCollectName(String collectName) {
            this.collectName = collectName;
        }

        public void setCoverFileId(String coverFileId) {
            this.coverFileId = coverFileId;
        }

        public void setCoverFileName(String coverFileName) {
            this.coverFileName = coverFileName;
        }

        public void setCoverfileUrl(String coverfileUrl) {
            this.coverfileUrl = coverfileUrl;
        }

        public void setSongCount(int songCount) {
            this.songCount = songCount;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}

/*
 * Holds a list reply of study items: an integer code, a message and a list of DataBean entries.
 * Each entry has an id, title and subtitle, video time, play count, cover file id and URL, update
 * time and study type. It shares the id, title, subtitle, video time, play count and study type
 * fields with StudyDetailResponse.DataBean. In place of that class's video file fields and
 * sub-item list, it carries cover and update fields.
 */
package com.daltafen.guitar_android.model;

import java.util.List;

public class StudyListResponse implements ICodeResponse {
    private int code;
    /**
     * Written with the qualified name StudyListResponse.DataBean, which is the same type the
     * getter and setter call DataBean. It stays null until setData runs.
     */
    private List<StudyListResponse.DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        private int id;
        private String studyTitle;
        private String studyTitleSub;
        private String videoTime;
        /**
         * An int count stored as given, with no bounds check.
         */
        private int playCount;
        private String coverFileId;
        private String coverFileUrl;
        /**
         * updateTime is a String and is never parsed or compared here.
         */
        private String updateTime;

        private String studyType;

        public String getCoverFileId() {
            return coverFileId;
        }

        public String getCoverFileUrl() {
            return coverFileUrl;
        }

        public int getId() {
            return id;
        }

        public int getPlayCount() {
            return playCount;
        }

        public String getStudyTitle() {
            return studyTitle;
        }

        public String getStudyTitleSub() {
            return studyTitleSub;
        }

        public String getStudyType() {
            return studyType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setCoverFileId(String coverFileId) {
            this.coverFileId = coverFileId;
        }

        public void setCoverFileUrl(String coverFileUrl) {
            this.coverFileUrl = coverFileUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setStudyTitle(String studyTitle) {
            this.studyTitle = studyTitle;
        }

        public void setStudyTitleSub(String studyTitleSub) {
            this.studyTitleSub = studyTitleSub;
        }

        public void setStudyType(String studyType) {
            this.studyType = studyType;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }
    }
}

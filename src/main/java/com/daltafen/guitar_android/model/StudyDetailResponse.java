/*
 * Holds the detail reply for one study item: an integer code, a message and a single data object.
 * The data object gives the item's id, title and subtitle, video time, play count, video file id
 * and URL, and study type. It also holds a list of AppStudySub entries, each a subtitle and a time
 * string. The code is exposed through ICodeResponse, and every value is stored as given.
 */
package com.daltafen.guitar_android.model;

import java.util.List;

public class StudyDetailResponse implements ICodeResponse {
    private int code;
    /**
     * Null until setData runs; callers reading getData().getId() must check it first.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        /**
         * An int here, matching the id type of StudyListResponse.DataBean.
         */
        private int id;
        private String studyTitle;
        private String studyTitleSub;
        /**
         * Kept as a String, so any duration format arrives unparsed; the same holds for
         * videoSubTime in AppStudySub.
         */
        private String videoTime;
        private int playCount;
        private String videoFileId;
        private String videoFileUrl;
        private String studyType;
        /**
         * Null if never set. getAppStudySubVOS returns this same list, not a copy, and nothing
         * here sorts or filters it.
         */
        private List<AppStudySub> appStudySubVOS;

        public List<AppStudySub> getAppStudySubVOS() {
            return appStudySubVOS;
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

        public String getVideoFileId() {
            return videoFileId;
        }

        public String getVideoFileUrl() {
            return videoFileUrl;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setAppStudySubVOS(List<AppStudySub> appStudySubVOS) {
            this.appStudySubVOS = appStudySubVOS;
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

        public void setVideoFileId(String videoFileId) {
            this.videoFileId = videoFileId;
        }

        public void setVideoFileUrl(String videoFileUrl) {
            this.videoFileUrl = videoFileUrl;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }
    }

    /**
     * One entry of the sub-item list, with only a title and a time string.
     */
    public static class AppStudySub {
        private String videoSubTitle;
        private String videoSubTime;

        public String getVideoSubTime() {
            return videoSubTime;
        }

        public String getVideoSubTitle() {
            return videoSubTitle;
        }

        public void setVideoSubTime(String videoSubTime) {
            this.videoSubTime = videoSubTime;
        }

        public void setVideoSubTitle(String videoSubTitle) {
            this.videoSubTitle = videoSubTitle;
        }
    }
}

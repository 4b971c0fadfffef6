/*
 * Holds one page of a video list reply: an integer code, a message and a Data object with paging
 * counters and a list of Record entries. Each Record describes a single video with its title,
 * text, owner number and display name. It also has counts for likes and plays, int flags for
 * follow and like state, and a status int. It carries three file references (main file, cover and
 * picture), each given as an id, name and URL. The code is exposed through ICodeResponse; all
 * other members are plain stored fields with getters and setters.
 */
package com.daltafen.guitar_android.model;

import java.util.List;

public class MyVideoListResponse implements ICodeResponse{
    private int code;
    /**
     * Null until setData runs, so getData can return null.
     */
    private Data data;
    private String message;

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
     * Groups the paging values with the page's records; nothing here derives one counter from
     * another.
     */
    public static class Data{
        /**
         * current, pages, size and total are stored as given. No code checks that current lies
         * within pages or that records holds at most size items.
         */
        private int current;
        private int pages;
        /**
         * getRecords returns this same list reference, so changes made through it are seen by
         * later reads.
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
     * One video entry; its id is a String, not a number.
     */
    public static class Record{
        /**
         * The cover, file and pic groups each repeat the id, name and URL pattern. They are
         * independent fields and may be set separately.
         */
        private String coverFileId;
        private String coverFileName;
        private String coverFileUrl;
        private String displayName;
        private String fileId;
        private String fileName;
        private String fileUrl;
        private String id;
        /**
         * isFollow and isLiked are ints rather than booleans, so callers compare numbers; this
         * class gives no meaning to particular values.
         */
        private int isFollow;
        private int isLiked;
        /**
         * likeNum and playNum are counts stored as given, with no increment or bounds logic here.
         */
        private int likeNum;
        private String picFileId;
        private String picFileName;
        private String picFileUrl;
        private int playNum;
        private String userNo;
        private String videoContent;
        /**
         * A raw int whose values are not interpreted in this class.
         */
        private int videoStatus;
        private String videoTitle;

        public String getCoverFileId() {
            return coverFileId;
        }

        public String getCoverFileName() {
            return coverFileName;
        }

        public String getCoverFileUrl() {
            return coverFileUrl;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getId() {
            return id;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getIsLiked() {
            return isLiked;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public String getPicFileId() {
            return picFileId;
        }

        public String getPicFileName() {
            return picFileName;
        }

        public String getPicFileUrl() {
            return picFileUrl;
        }

        public int getPlayNum() {
            return playNum;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getVideoContent() {
            return videoContent;
        }

        public int getVideoStatus() {
            return videoStatus;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setCoverFileId(String coverFileId) {
            this.coverFileId = coverFileId;
        }

        public void setCoverFileName(String coverFileName) {
            this.coverFileName = coverFileName;
        }

        public void setCoverFileUrl(String coverFileUrl) {
            this.coverFileUrl = coverFileUrl;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        /**
         * Updating isLiked does not touch likeNum; a caller that toggles a like must adjust both.
         */
        public void setIsLiked(int isLiked) {
            this.isLiked = isLiked;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public void setPicFileId(String picFileId) {
            this.picFileId = picFileId;
        }

        public void setPicFileName(String picFileName) {
            this.picFileName = picFileName;
        }

        public void setPicFileUrl(String picFileUrl) {
            this.picFileUrl = picFileUrl;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public void setVideoContent(String videoContent) {
            this.videoContent = videoContent;
        }

        public void setVideoStatus(int videoStatus) {
            this.videoStatus = videoStatus;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }
    }
}

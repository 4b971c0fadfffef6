/*
 * Holds the reply for one video's detail: an int status code read through the ICodeResponse
 * contract, a message string, and a nested DataBean with the video's file, cover, picture, title,
 * author and counter fields. Callers read getCode() through the interface, then getData() for the
 * payload. Both classes are plain getters and setters with no checks, conversions or derived
 * values. data stays null until setData assigns it.
 */
package com.daltafen.guitar_android.model;

public class VideoDetailResponse implements ICodeResponse {


    /**
     * code : 0
     * data : {"coverFileUrl":"string","fileUrl":"string","id":"string","isFollow":"int","isLiked":"int","likeNum":0,"playNum":"int","userNo":"string","videoStatus":"int"}
     * message : string
     */

    private int code;
    private DataBean data;
    private String message;

    /**
     * Implementing ICodeResponse lets code that only holds the interface read the status without
     * knowing this payload type.
     */
    @Override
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

    /**
     * Because this class is static, a DataBean can be built without an enclosing
     * VideoDetailResponse. Three groups of file fields sit side by side and none is filled from
     * another: the video file (fileId, fileName, fileUrl), a cover image (coverFileId,
     * coverFileName, coverFileUrl) and a picture (picFileId, picFileName, picFileUrl).
     */
    public static class DataBean {
        /**
         * coverFileUrl : string
         * fileUrl : string
         * id : string
         * isFollow : int
         * isLiked : int
         * likeNum : 0
         * playNum : int
         * userNo : string
         * videoStatus : int
         */

        private String coverFileId;

        public String getCoverFileId() {
            return coverFileId;
        }

        public String getCoverFileName() {
            return coverFileName;
        }

        public void setCoverFileId(String coverFileId) {
            this.coverFileId = coverFileId;
        }

        public void setCoverFileName(String coverFileName) {
            this.coverFileName = coverFileName;
        }

        /**
         * These fields are declared after the cover accessors above; Java field order has no
         * effect on those methods.
         */
        private String coverFileName;
        private String coverFileUrl;
        private String videoTitle;
        private String videoContent;
        private String fileId;
        private String displayName;
        private String fileName;
        private String fileUrl;
        private String id;
        /**
         * isFollow and isLiked are held as int, not boolean, and the class maps no value to yes or
         * no. A reader must compare the raw number itself.
         */
        private int isFollow;
        private int isLiked;
        /**
         * likeNum and playNum are primitive ints, so they read 0 when never set rather than null.
         */
        private int likeNum;
        private int playNum;
        private String userNo;
        /**
         * videoStatus is a raw int code with no range check or named values in this class.
         */
        private int videoStatus;

        public String getPicFileId() {
            return picFileId;
        }

        public String getPicFileName() {
            return picFileName;
        }

        public String getPicFileUrl() {
            return picFileUrl;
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

        /**
         * The picture fields follow their accessors; like the cover fields, they are independent
         * of the video file fields.
         */
        private String picFileUrl;
        private String picFileId;

        private String picFileName;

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

        public int getPlayNum() {
            return playNum;
        }

        public String getUserNo() {
            return userNo;
        }

        public int getVideoStatus() {
            return videoStatus;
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

        public void setIsLiked(int isLiked) {
            this.isLiked = isLiked;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public void setVideoStatus(int videoStatus) {
            this.videoStatus = videoStatus;
        }

        public String getVideoContent() {
            return videoContent;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoContent(String videoContent) {
            this.videoContent = videoContent;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }
    }
}

/*
 * Holds a response made of a status code, a message and a list of ranked song entries, and lets
 * each entry find its own downloaded copy on the device. Each DataBean pairs remote file data (id,
 * name, type, url) with play, search and like counts. It hands fileId, fileName and the parsed
 * updateTime to FileUtils to learn where the local file lives or whether it is downloaded. The
 * outer getCode fulfils ICodeResponse, so the response can go wherever that interface is expected.
 */
package com.daltafen.guitar_android.model.song;

import android.content.Context;

import com.daltafen.guitar_android.model.ICodeResponse;
import com.daltafen.guitar_android.utils.FileUtils;
import com.quararex.library.utils.EasyDate;

import java.io.File;
import java.util.List;

public class SearchRankResponse implements ICodeResponse {

    private int code;
    /**
     * Null until set; getData returns this reference itself, so changes made to the returned list
     * show up in this response.
     */
    private List<DataBean> data;
    private String message;

    @Override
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

        private String createTime;
        private String fileId;
        private String fileName;
        private String fileType;
        private String fileUrl;
        private int likeCount;
        private int playCount;
        private int searchCount;
        private String updateTime;
        /**
         * Because the field is named isLike, its accessors are isLike() and setLike(); it starts
         * false until set.
         */
        private boolean isLike;

        public String getCreateTime() {
            return createTime;
        }

        public String getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * Returns the absolute path of the local copy only when that file exists, and null
         * otherwise, so callers must handle null before they open anything.
         */
        public String getLocalFilePath(Context context) {
            // updateTime passes through EasyDate.parseMillis before use, so the same fileId with a
            // different updateTime makes a different call.
            File localFile = FileUtils.getSongFile(context, fileId, EasyDate.parseMillis(updateTime),fileName);
            if (localFile.exists()) {
                return localFile.getAbsolutePath();
            }
            return null;
        }

        /**
         * Passes the same three keys as getLocalFilePath to FileUtils, but asks FileUtils for the
         * answer instead of checking the file here.
         */
        public boolean isDownloaded(Context context) {
            return FileUtils.isSongDownloaded(context, fileId, EasyDate.parseMillis(updateTime), fileName);
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getSearchCount() {
            return searchCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setSearchCount(int searchCount) {
            this.searchCount = searchCount;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Leaves out createTime, updateTime, likeCount and isLike, so two entries that print the
         * same can still differ in those fields.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "fileId='" + fileId + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", fileType='" + fileType + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", playCount=" + playCount +
                    ", searchCount=" + searchCount +
                    '}';
        }
    }
}

/*
 * Holds a ranking reply: a status code through ICodeResponse, a message, and a list of DataBean
 * file entries with play counts and a like flag. Each DataBean can also check for a downloaded
 * copy. It passes fileId, the updateTime parsed to millis by EasyDate, and fileName to FileUtils,
 * so both local lookups depend on updateTime as well as the id and name.
 */
package com.daltafen.guitar_android.model.song;

import android.content.Context;

import com.daltafen.guitar_android.model.ICodeResponse;
import com.daltafen.guitar_android.utils.FileUtils;
import com.quararex.library.utils.EasyDate;

import java.io.File;
import java.util.List;

public class RankResponse implements ICodeResponse {

    private int code;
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

    /**
     * DataBean is an inner, non-static class, so calling its constructor needs an enclosing
     * RankResponse instance.
     */
    public class DataBean {
        private String createTime;
        private String fileId;
        private String fileName;
        private String fileType;
        private String fileUrl;
        private int playCount;

        /**
         * Asks FileUtils.getSongFile for the expected file from fileId, parsed updateTime and
         * fileName. It returns the absolute path only when that file exists and null otherwise, so
         * callers must handle null.
         */
        public String getLocalFilePath(Context context) {
            File file = FileUtils.getSongFile(context, fileId, EasyDate.parseMillis(updateTime), fileName);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
            return null;
        }

        /**
         * Passes the same three inputs to FileUtils.isSongDownloaded rather than testing file
         * existence itself, so its answer can differ from getLocalFilePath's existence check.
         */
        public boolean isDownloaded(Context context) {
            return FileUtils.isSongDownloaded(context, fileId, EasyDate.parseMillis(updateTime), fileName);
        }
        private String updateTime;
        private boolean isLike;

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }



        /**
         * The constructor leaves createTime, updateTime and isLike unset. updateTime stays null
         * and isLike false until their setters run.
         */
        public DataBean(String fileId, String fileName, String fileType, String fileUrl, int playCount) {
            this.fileId = fileId;
            this.fileName = fileName;
            this.fileType = fileType;
            this.fileUrl = fileUrl;
            this.playCount = playCount;
        }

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

        public int getPlayCount() {
            return playCount;
        }

        public String getUpdateTime() {
            return updateTime;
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

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * The output lists only the five constructor fields; createTime, updateTime and isLike are
         * left out.
         */
        @Override
        public String toString() {
            return "MusicFile{" +
                    "fileId='" + fileId + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", fileType='" + fileType + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", playCount=" + playCount +
                    '}';
        }
    }

}

package com.daltafen.guitar_android.model.song;

import com.daltafen.guitar_android.model.ICodeResponse;

import java.util.List;

/**
 * Envelope for one ranking (soar, new, hot, play, like). data stays null when absent from the
 * payload.
 */
public class RankSongResponse implements ICodeResponse {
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

    public static class DataBean {
        private String fileId;
        private String fileName;
        private String fileType;
        private String fileUrl;
        private String createTime;
        private String updateTime;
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

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isLike() {
            return isLike;
        }
    }
}

package com.daltafen.guitar_android.model.song;

import android.content.Context;

import com.daltafen.guitar_android.model.ICodeResponse;
import com.daltafen.guitar_android.utils.FileUtils;
import com.quararex.library.utils.EasyDate;

import java.io.File;
import java.util.List;

/**
 * Envelope for a random pick of songs. data stays null when absent from the payload.
 */
public class RandomSongResponse implements ICodeResponse {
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

    /**
     * One song file. The local lookup uses fileId, updateTime and fileName, like Song.
     */
    public static class DataBean {
        private String fileId;
        private String fileName;
        private String fileUrl;
        private String updateTime;
        private boolean isLike;

        public String getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        /**
         * Returns null when the file is absent; callers must null-check the result.
         */
        public String getLocalFilePath(Context context) {
            File localFile = FileUtils.getSongFile(context, fileId, EasyDate.parseMillis(updateTime), fileName);
            if (localFile.exists()) {
                return localFile.getAbsolutePath();
            }
            return null;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }
    }
}

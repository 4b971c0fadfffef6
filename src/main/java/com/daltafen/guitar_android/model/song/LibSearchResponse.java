/*
 * Envelope for a page of song records. Record is also the base of the random and ranking song
 * entries, so a change to its fields reaches those replies too.
 */
package com.daltafen.guitar_android.model.song;

import android.content.Context;

import com.daltafen.guitar_android.model.ICodeResponse;
import com.daltafen.guitar_android.utils.FileUtils;
import com.quararex.library.utils.EasyDate;

import java.io.File;
import java.util.List;

/**
 * Envelope for one page of song records (library search, likes, collections, play log). data
 * stays null when absent from the payload.
 */
public class LibSearchResponse implements ICodeResponse {
    private int code;
    private Data data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Paging block: the records of the page and the total over all pages.
     */
    public static class Data {
        private List<Record> records;
        /**
         * Counts records over all pages, not the size of records; compare it with the records
         * loaded so far to tell whether more pages remain.
         */
        private int total;

        public List<Record> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * One song file. The local lookup uses fileId, updateTime and fileName, like Song.
     */
    public static class Record {
        private String fileId;
        private String fileName;
        private String fileType;
        private String fileUrl;
        private String createTime;
        private String updateTime;
        /**
         * Filled from the payload and afterwards changed only locally through setLike; nothing
         * here sends the change to the server.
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

        /**
         * Returns null when the file is absent; callers must null-check the result.
         */
        public String getLocalFilePath(Context context) {
            // The path is derived from fileId, the update time parsed to milliseconds, and
            // fileName, so whether a file matches depends on the record's updateTime as well.
            File localFile = FileUtils.getSongFile(context, fileId, EasyDate.parseMillis(updateTime), fileName);
            // The returned File may name a file that is not there; existence is checked here, and
            // a missing file gives null.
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

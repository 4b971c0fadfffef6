/*
 * Describes one song file and finds its downloaded copy on the device the same way
 * SearchRankResponse.DataBean does: fileId, fileName and updateTime parsed by EasyDate.parseMillis
 * go to FileUtils. Changing updateTime through setUpdateTime therefore changes which local file
 * both lookups ask about.
 */
package com.daltafen.guitar_android.model.song;

import android.content.Context;

import com.daltafen.guitar_android.utils.FileUtils;
import com.quararex.library.utils.EasyDate;

import java.io.File;

public class Song {

    private String fileId;
    private String fileName;
    private String fileType;
    private String fileUrl;
    private double fileSize;
    private String createTime;
    private String updateTime;
    private boolean isLike;

    public Song() {
    }

    /**
     * The no-argument constructor instead leaves every field null, zero or false until setters
     * run.
     */
    public Song(String fileId, String fileName, String fileType, String fileUrl, String createTime, String updateTime, boolean isLike) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileType = fileType;
        this.fileUrl = fileUrl;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isLike = isLike;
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
     * Returns null rather than a path when no file exists at the computed location.
     */
    public String getLocalFilePath(Context context) {
        File localFile = FileUtils.getSongFile(context, fileId, EasyDate.parseMillis(updateTime),fileName);
        if (localFile.exists()) {
            return localFile.getAbsolutePath();
        }
        return null;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Uses the same fileId, parsed updateTime and fileName as getLocalFilePath, so the two stay in
     * step when any of these fields change.
     */
    public boolean isDownloaded(Context context) {
        return FileUtils.isSongDownloaded(context, fileId, EasyDate.parseMillis(updateTime), fileName);
    }

    public boolean isLike() {
        return isLike;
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

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Manages recording storage in the app-specific external Movies directory, falling back to
 * internal files when external storage is unavailable. It creates uniquely named MP4 files there
 * and writes overlay frames as JPEGs into an overlay_frames subdirectory.
 */
package com.daltafen.guitar_android.recording;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * VideoFileManager - 视频文件管理器
 */
public class VideoFileManager {

    private static final String TAG = "VideoFileManager";
    // 录制所需的最小可用空间（100MB）
    private static final long MIN_FREE_BYTES = 100L * 1024 * 1024;

    private final File videoDir;
    private final File frameDir;

    public VideoFileManager(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (base == null) {
            base = context.getFilesDir();
        }
        videoDir = base;
        frameDir = new File(base, "overlay_frames");
    }

    /**
     * 可用空间不少于 100MB 时返回 true
     */
    public boolean hasEnoughStorage() {
        // Checks only the video directory's volume; with the internal fallback, this is internal
        // storage.
        return videoDir.getUsableSpace() >= MIN_FREE_BYTES;
    }

    /**
     * 新建录制输出文件
     */
    public File createVideoFile(String songId) {
        // The mkdirs result is ignored; a directory that cannot be made shows up later as a
        // recording error.
        videoDir.mkdirs();
        // The millisecond timestamp keeps names distinct for the same song, for example
        // record_42_<millis>.mp4.
        return new File(videoDir, "record_" + songId + "_" + System.currentTimeMillis() + ".mp4");
    }

    /**
     * 把悬浮窗帧以 JPEG 保存到帧目录，保存后回收位图
     */
    public void saveOverlayFrame(String fileName, Bitmap bitmap) {
        frameDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(frameDir, fileName))) {
            // JPEG at quality 90; a failed write is logged and not rethrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "saveOverlayFrame failed: " + fileName, e);
        } finally {
            // The bitmap is recycled in every case, so callers must not touch it after this call.
            bitmap.recycle();
        }
    }

    // 压缩回调接口
    public interface CompressCallback {

    }
}

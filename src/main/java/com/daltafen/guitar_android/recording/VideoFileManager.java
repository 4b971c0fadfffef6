package com.daltafen.guitar_android.recording;

/**
 * VideoFileManager - 视频文件管理器
 */
public class VideoFileManager {

    // 压缩回调接口
    public interface CompressCallback {

    }
}

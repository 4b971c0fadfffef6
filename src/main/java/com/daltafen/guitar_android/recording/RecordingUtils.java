package com.daltafen.guitar_android.recording;

/**
 * RecordingUtils - 录制相关工具类
 */
public class RecordingUtils {

}

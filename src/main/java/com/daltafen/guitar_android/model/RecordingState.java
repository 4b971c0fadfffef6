package com.daltafen.guitar_android.model;

/**
 * Four states. Nothing here enforces which transitions between them are allowed.
 */
public enum RecordingState {
    IDLE,       // 空闲
    RECORDING,  // 录音中
    COMPLETED,  // 完成
    ERROR       // 错误
}

package com.daltafen.guitar_android.model;

/**
 * Each constant carries its Chinese label in a trailing comment. Reordering them changes ordinal()
 * values.
 */
public enum InstrumentType {
    ACOUSTIC_GUITAR,    // 木吉他
    PSYCHEDELIC_GUITAR, // 迷幻吉他
    OVERLOADED_GUITAR,  // 过载吉他
    PIANO,              // 钢琴
    DRUM,               // 鼓
    BASS                // 贝斯
}

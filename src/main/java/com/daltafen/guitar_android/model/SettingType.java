/*
 * Lists the six kinds of setting a Setting entry can carry.
 */
package com.daltafen.guitar_android.model;

public enum SettingType {
    TONE,
    BPM,
    STYLE,
    DRUM,
    MONOPHONIC,
    VOLUME
}

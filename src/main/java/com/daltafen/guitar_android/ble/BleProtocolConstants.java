/*
 * Holds the integer codes shared by the bridge and its callers. NOTIFY_ values are compared
 * against notifyCode in BleAppBridge.bleAdapterNotify, and FEATURE_ ids become the second byte of
 * the three-byte frames that sendCommand builds. The private constructor keeps the class from
 * being instantiated, so it only supplies constants.
 */
package com.daltafen.guitar_android.ble;

/**
 * <p>BLE protocol constants for notifyCode values in {@link BleAppBridge#bleAdapterNotify}
 * and for outgoing commands.</p>
 */
public final class BleProtocolConstants {

    private BleProtocolConstants() { }

    // ========== Connection status ==========
    public static final int NOTIFY_BLUETOOTH_OFF = 10001;
    public static final int NOTIFY_BLUETOOTH_ON = 10002;
    public static final int NOTIFY_LOCATION_OFF = 10003;
    public static final int NOTIFY_LOCATION_ON = 10004;
    /**
     * This is the only connection-status code that BleAppBridge handles; the other four fall to
     * the default branch there.
     */
    public static final int NOTIFY_DEVICE_READY = 10005;

    // ========== Device data ==========
    public static final int NOTIFY_MONOPHONIC_DATA = 11001;
    public static final int NOTIFY_VOLUME_DATA = 11002;
    public static final int NOTIFY_TONE_DATA = 11003;
    public static final int NOTIFY_SPEED_DATA = 11004;

    // ========== Hardware MCU status ==========
    public static final int NOTIFY_KEY_PRESS = 11005;
    public static final int NOTIFY_SILICONE_PADDLE = 11006;
    public static final int NOTIFY_KEY_PRESS_DOWN = 11007;
    public static final int NOTIFY_BATTERY_DATA = 11008;
    public static final int NOTIFY_SINGLE_TONE_SWITCH = 11009;

    // ========== Microphone status ==========
    public static final int NOTIFY_MIC_SUPPORT = 11010;
    public static final int NOTIFY_MIC_FEATURES = 11011;
    public static final int NOTIFY_MIC_MUTE_SWITCH = 11012;
    public static final int NOTIFY_MIC_VOLUME = 11013;
    public static final int NOTIFY_MIC_REVERB = 11014;
    public static final int NOTIFY_MIC_ECHO = 11015;
    public static final int NOTIFY_PAIRING_ONLINE_STATUS = 11016;
    public static final int NOTIFY_MIC_VERSION = 11017;

    // ========== Command types ==========
    public static final int CMD_NOTE_ON = 0x90;
    /**
     * Values of 0x80 and above become negative Java bytes when cast, but the bit pattern sent over
     * the link is unchanged.
     */
    public static final int CMD_NOTE_OFF = 0x80;
    public static final int CMD_INSTRUMENT_SWITCH = 0xC0;
    public static final int CMD_CONTROL_CHANGE = 0xB0;
    /**
     * sendCommand always puts this value, 0xF0, first.
     */
    public static final int CMD_CUSTOM = 0xF0;

    // ========== Feature types ==========
    public static final int FEATURE_MONOPHONIC_INSTRUMENT = 0;
    public static final int FEATURE_DRUM_BASS_STYLE = 1;
    public static final int FEATURE_PICK_STYLE = 2;
    public static final int FEATURE_DRUM_STYLE = 3;
    public static final int FEATURE_INSTRUMENT_VOLUME = 4;
    public static final int FEATURE_MUSIC_VOLUME = 5;
    public static final int FEATURE_TONE_ADJUST = 6;
    public static final int FEATURE_SPEED_ADJUST = 7;
    public static final int FEATURE_BASS_SWITCH = 8;
    public static final int FEATURE_KEYBOARD_FLASH = 9;
    public static final int FEATURE_KEYBOARD_KEY = 10;
    /**
     * Feature ids are not declared in numeric order, and no constant here has the value 11 or 13.
     * Since every id is at most 23, the byte cast in sendCommand never changes one.
     */
    public static final int FEATURE_SINGLE_TONE_SWITCH = 15;
    public static final int FEATURE_BATTERY = 14;
    public static final int FEATURE_SILICONE_PAD = 12;
    public static final int FEATURE_DEVICE_CAPABILITY = 16;
    public static final int FEATURE_MIC_MUTE_SWITCH = 17;
    public static final int FEATURE_MIC_VOLUME = 18;
    public static final int FEATURE_MIC_REVERB = 19;
    public static final int FEATURE_MIC_ECHO = 20;
    public static final int FEATURE_PAIRING_ONLINE_STATUS = 21;
    /**
     * BleAppBridge sends this id, FEATURE_MIC_MUTE_SWITCH and FEATURE_MIC_VERSION with value 0.
     */
    public static final int FEATURE_MIC_FEATURES = 22;
    public static final int FEATURE_MIC_VERSION = 23;

    /**
     * Both values fit in one byte unchanged.
     */
    public static final int CC_VOLUME = 0x07;
    public static final int CC_CUSTOM = 0x7F;
}

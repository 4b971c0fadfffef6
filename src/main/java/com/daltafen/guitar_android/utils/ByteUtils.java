/*
 * Builds three-byte command frames. The first byte is 0xF0 or 0xF1, the second selects the command
 * and the third carries the value. Chord names become one value byte by testing which letters and
 * symbols they contain. The style and note methods are aliases over the channel, level and chord
 * builders.
 */
package com.daltafen.guitar_android.utils;

public class ByteUtils {
    public static byte[] buildChannelCommand(int channel, boolean isLeft) {
        // Values outside 0..127 are replaced by 0x28, so 200 or -1 sends 0x28 rather than a
        // wrapped byte.
        byte channelValue = (byte) ((channel >= 0 && channel <= 127) ? channel : 0x28);
        return new byte[]{
                (byte) (isLeft ? 0xF0 : 0xF1),
                (byte) 0x03,
                channelValue
        };
    }


    public static byte[] buildChordCommand(String chord) {
        // chord must be non-null. The value byte starts at 0 and stays 0 for a name that has none
        // of the letters C to B and no m or 7.
        byte[] data = new byte[]{(byte) 0xF0, (byte) 0x09, (byte) 0x00};
        
        // 处理音符
        if (chord.contains("C")) {
            data[2] = 0x10;
        } else if (chord.contains("D")) {
            data[2] = 0x20;
        } else if (chord.contains("E")) {
            data[2] = 0x30;
        } else if (chord.contains("F")) {
            data[2] = 0x40;
        } else if (chord.contains("G")) {
            data[2] = 0x50;
        } else if (chord.contains("A")) {
            data[2] = 0x60;
        } else if (chord.contains("B")) {
            data[2] = 0x70;
        }
        
        // The flags are OR-ed onto the letter value, so "Am7" gives 0x60 | 0x02 | 0x01 = 0x63.
        // Letters are tested in the order C, D, E, F, G, A, B and the first match wins, so "G/B"
        // gives 0x50. A sharp adds nothing, so "C#" gives the same byte as "C".
        if (chord.contains("m")) {
            data[2] |= 0x02;
        }
        
        if (chord.contains("7")) {
            data[2] |= 0x01;
        }
        
        return data;
    }
    

    public static byte[] buildLevelCommand(int level, boolean isLeft) {
        // Levels outside 0..127 fall back to 0.
        byte levelValue = (byte) ((level >= 0 && level <= 127) ? level : 0);
        return new byte[]{
                (byte) (isLeft ? 0xF0 : 0xF1),
                (byte) 0x02,
                levelValue
        };
    }

    /**
     * Tone: F0 06 index.
     */
    public static byte[] buildTone(int toneIndex) {
        // The cast keeps only the low 8 bits: index 13 sends 0x0D, and 256 would send 0x00.
        return new byte[]{(byte) 0xF0, (byte) 0x06, (byte) toneIndex};
    }

    /**
     * Tempo: F0 07 bpm.
     */
    public static byte[] buildTempo(int bpm) {
        // A bpm up to 255 fits the byte unchanged; 180 is sent as 0xB4, which is the Java byte
        // -76. Larger values wrap.
        return new byte[]{(byte) 0xF0, (byte) 0x07, (byte) bpm};
    }

    // Pick style (F0|F1 02 code) and drum style (F0|F1 03 code) under the names the players use
    public static byte[] buildPickStyle(boolean isFront, Integer code) {
        // code is unboxed, so a null Integer throws NullPointerException; the same holds for every
        // alias taking an Integer.
        return buildLevelCommand(code, isFront);
    }

    public static byte[] pickCommand(Integer code, boolean isFront) {
        return buildLevelCommand(code, isFront);
    }

    public static byte[] pickStyleToBytes(Integer code, boolean isFront) {
        return buildLevelCommand(code, isFront);
    }

    public static byte[] buildDrumStyle(boolean isFront, Integer code) {
        return buildChannelCommand(code, isFront);
    }

    public static byte[] drumCommand(Integer code, boolean isFront) {
        return buildChannelCommand(code, isFront);
    }

    public static byte[] drumStyleToBytes(Integer code, boolean isFront) {
        return buildChannelCommand(code, isFront);
    }

    // A chord note of the sheet: F0 09 chord
    public static byte[] buildLyricsToneCMD(String chord) {
        return buildChordCommand(chord);
    }

    public static byte[] noteCommand(String chord) {
        return buildChordCommand(chord);
    }

    public static byte[] noteToBytes(String chord) {
        return buildChordCommand(chord);
    }
}

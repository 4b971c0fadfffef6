/*
 * Extracts startBeat from a SongMidiDetail.BeatUnit as a double key; an argument of any other type
 * throws ClassCastException.
 */
package com.daltafen.guitar_android.utils;

import com.daltafen.guitar_android.model.song.SongMidiDetail;

import java.util.function.ToDoubleFunction;

public final class BeatStartBeatFunction implements ToDoubleFunction {
    @Override
    public final double applyAsDouble(Object obj) {
        return ((SongMidiDetail.BeatUnit) obj).getStartBeat();
    }
}

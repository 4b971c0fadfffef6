/*
 * Stores the MIDI volume slider position under "midi_volume" as a rounded int, only when the user
 * moves the slider.
 */
package com.daltafen.guitar_android.page.song;

import com.daltafen.guitar_android.utils.SPUtils;
import com.google.android.material.slider.Slider;

public final class MidiVolumeSliderListener implements Slider.OnChangeListener {
    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        int i = SongPlayerActivity.INITIAL_FLAG;
        if (z) {
            // Math.round rounds half up, so 49.5 is stored as 50.
            int round = Math.round(f);
            SPUtils.getInstance().putInt("midi_volume", round);
        }
    }
}

/*
 * Saves the lyrics font size and applies it to the song view when the user drags the font slider.
 */
package com.daltafen.guitar_android.page.song;

import android.content.SharedPreferences;

import com.daltafen.guitar_android.databinding.ActivitySongPlayerBinding;
import com.daltafen.guitar_android.utils.SPUtils;
import com.google.android.material.slider.Slider;

public final class FontSizeSliderListener implements Slider.OnChangeListener {
    public final SongPlayerActivity activity;

    public FontSizeSliderListener(SongPlayerActivity songPlayerActivity) {
        this.activity = songPlayerActivity;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        int i = SongPlayerActivity.INITIAL_FLAG;
        activity.getClass();
        // Programmatic changes report false and are ignored; only user drags store "fontSize" and
        // resize the lyrics at once.
        if (z) {
            SharedPreferences.Editor editor = SPUtils.getInstance().editor;
            editor.putFloat("fontSize", f);
            // apply writes in the background, so the slider callback is not blocked by disk I/O.
            editor.apply();
            activity.binding.songPickerView.setLyricsTextSize(f);
        }
    }
}

/*
 * Maps the checked radio button to a display flag: false for the chord button and true for any
 * other. It saves the flag under "chordType", which is read back on the next open, and applies it
 * to the picker view at once.
 */
package com.daltafen.guitar_android.page.song;

import android.widget.RadioGroup;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.SPUtils;

class SongPlayerActivity$2 implements RadioGroup.OnCheckedChangeListener {
    public final SongPlayerActivity activity;

    public SongPlayerActivity$2(SongPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean disp = false;

        if (checkedId != R.id.rb_chord) {
            disp = true;
        }
        SPUtils.getInstance().putBoolean("chordType", disp);
        this.activity.binding.songPickerView.setChordDisplayMode(disp);
    }
}

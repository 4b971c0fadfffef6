/*
 * Callback that a RangeSeekBar calls once per gesture, on release, after a drag changed a thumb
 * position.
 */
package com.daltafen.guitar_android.view.range;

/**
 * Told when the user has moved a thumb of a {@link RangeSeekBar}. Values set from code are not
 * reported.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view);
}

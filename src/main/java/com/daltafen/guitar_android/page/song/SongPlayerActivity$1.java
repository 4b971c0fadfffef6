package com.daltafen.guitar_android.page.song;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;

/**
 * Hides the layout (8 is View.GONE) once its animation ends.
 */
class SongPlayerActivity$1 extends AnimatorListenerAdapter {
    public final LinearLayout layout;

    public SongPlayerActivity$1(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.layout.setVisibility(8);
    }
}

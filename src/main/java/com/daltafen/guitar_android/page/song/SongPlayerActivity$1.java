/*
 * Animator callback holding one LinearLayout. When the animation ends it sets the layout to GONE,
 * so the layout also stops taking space, unlike INVISIBLE, which would keep its area.
 */
package com.daltafen.guitar_android.page.song;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Hides the layout once its animation ends.
 */
class SongPlayerActivity$1 extends AnimatorListenerAdapter {
    public final LinearLayout layout;

    public SongPlayerActivity$1(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.layout.setVisibility(View.GONE);
    }
}

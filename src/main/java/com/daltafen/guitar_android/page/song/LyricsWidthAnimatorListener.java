/*
 * Animates a LinearLayout's width by copying each animated value from a ValueAnimator into the
 * layout's params.
 */
package com.daltafen.guitar_android.page.song;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class LyricsWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Case 0 and the default branch run identical code, so the value does not change behaviour.
     */
    public final int type;
    public final LinearLayout layout;

    public LyricsWidthAnimatorListener(LinearLayout linearLayout, int i) {
        this.type = i;
        this.layout = linearLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (type) {
            case 0:
                int i2 = SongPlayerActivity.INITIAL_FLAG;
                // The animator must produce Integer values (for example from ofInt); Float values
                // would fail this cast.
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                layoutParams.width = intValue;
                // Setting the params again makes the view lay itself out again; changing width on
                // the params object alone would not show on screen.
                layout.setLayoutParams(layoutParams);
                return;
            default:
                int i3 = SongPlayerActivity.INITIAL_FLAG;
                int intValue2 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams layoutParams2 = layout.getLayoutParams();
                layoutParams2.width = intValue2;
                layout.setLayoutParams(layoutParams2);
                return;
        }
    }
}

/*
 * Routes ValueAnimator frames to one of two views, picked by the kind fixed at construction. For
 * kind 0 the animated value becomes a horizontal sweep across a RainBrushView: dots near the sweep
 * light up and every dot fades a little each frame. Any other kind copies the animated float into
 * an AppleSwitch's thumbX. Both branches then call invalidate so the view redraws with the new
 * state.
 */
package com.daltafen.guitar_android.view;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;
    public AnimatorUpdateDispatcher(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                // 雨刷扫过时点亮附近的点，其余点逐渐变暗
                RainBrushView rainView = (RainBrushView) view;
                // The value is scaled by the view width, so 0.5 on a 400px-wide view puts the
                // sweep at x = 200.
                rainView.sweepPosition = (Float) animation.getAnimatedValue() * rainView.getWidth();
                float centerY = rainView.viewHeightPx / 2.0F;
                ArrayList dots = rainView.dots;
                int size = dots.size();
                for (int i = 0; i < size; i++) {
                    RainBrushView.Dot dot = (RainBrushView.Dot) dots.get(i);
                    float dx = dot.centerX - rainView.sweepPosition;
                    float dy = dot.centerY - centerY;
                    float distanceSquared = dy * dy + dx * dx;
                    float radiusSquared = rainView.glowRadiusSquared;
                    // Brightness falls off linearly with squared distance: with radiusSquared 100,
                    // a dot 6px away (36) gets alpha 0.64, and a dot on the sweep point gets 1.
                    if (distanceSquared <= radiusSquared) {
                        dot.alpha = 1.0F - distanceSquared / radiusSquared;
                    }
                    // decay is subtracted on every frame, even from a dot just lit, and alpha
                    // is floored at 0.
                    if ((dot.alpha -= rainView.decay) < 0.0F) {
                        dot.alpha = 0.0F;
                    }
                }
                rainView.invalidate();
                break;
            }
            default: {
                // Every kind other than 0 lands here, so the view must be an AppleSwitch or the
                // cast throws ClassCastException.
                AppleSwitch appleSwitch = (AppleSwitch) view;
                appleSwitch.thumbX = (Float) animation.getAnimatedValue();
                appleSwitch.invalidate();
            }
        }
    }
}

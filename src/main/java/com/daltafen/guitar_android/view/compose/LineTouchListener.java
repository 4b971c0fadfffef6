/*
 * Row touch listener for a lyrics line: on a touch-down (action 0, ACTION_DOWN) it asks the row's
 * holder to select its line, passing null.
 */
package com.daltafen.guitar_android.view.compose;

import android.view.MotionEvent;
import android.view.View;

public final class LineTouchListener implements View.OnTouchListener {
    public final LyricsEditView.LyricsAdapter.LineVH holder;

    public LineTouchListener(LyricsEditView.LyricsAdapter.LineVH holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            this.holder.selectLine(null);
            // Both branches return false, so the touch is never consumed and the view's own click
            // and scroll handling still runs.
            return false;
        } else {
            return false;
        }
    }
}

/*
 * One click listener class shared by several views of the lyrics adapter, with type choosing the
 * behaviour. Types 0 to 3 treat target as a line holder and select its line. Any other type treats
 * target as the adapter itself and runs its line listener callback.
 */
package com.daltafen.guitar_android.view.compose;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class LyricsAdapterClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Either a LineVH or a LyricsAdapter, depending on type; it is cast on every click to the
     * class that type expects.
     */
    public final Object target;

    public LyricsAdapterClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                ((LyricsEditView.LyricsAdapter.LineVH) this.target).selectLine(null);
                break;
            case 1:
                ((LyricsEditView.LyricsAdapter.LineVH) this.target).selectLine(null);
                break;
            case 2:
                ((LyricsEditView.LyricsAdapter.LineVH) this.target).selectLine(null);
                break;
            case 3:
                ((LyricsEditView.LyricsAdapter.LineVH) this.target).selectLine(null);
                break;
            default:
                Function0 listener = ((LyricsEditView.LyricsAdapter) this.target).getLineListener();
                // The line listener is optional; when none is set, the click does nothing.
                if (listener != null) {
                    listener.invoke();
                }
        }

    }
}

package com.daltafen.guitar_android.view.compose;

import android.view.View;

public final class LyricsAdapterClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public LyricsAdapterClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int DF;

        switch (this.type) {
            case 0:
                DF = LyricsEditView.LyricsAdapter.LineVH.DEFAULT_VALUE;
                ((LyricsEditView.LyricsAdapter.LineVH) this.target).selectLine(null);
                break;
            case 1:
                DF = LyricsEditView.LyricsAdapter.LineVH.DEFAULT_VALUE;
                ((LyricsEditView.LyricsAdapter.LineVH) this.target).selectLine(null);
                break;
            case 2:
                DF = LyricsEditView.LyricsAdapter.LineVH.DEFAULT_VALUE;
                ((LyricsEditView.LyricsAdapter.LineVH) this.target).selectLine(null);
                break;
            case 3:
                DF = LyricsEditView.LyricsAdapter.LineVH.DEFAULT_VALUE;
                ((LyricsEditView.LyricsAdapter.LineVH) this.target).selectLine(null);
                break;
            default:
                DF = LyricsEditView.LyricsAdapter.PlaceholderVH.DEFAULT_VALUE;
                LyricsResetAction listener = ((LyricsEditView.LyricsAdapter) this.target).lineListener;
                if (listener != null) {
                    listener.invoke();
                }
        }

    }
}

/*
 * Handles a tap on a popup: it closes the popup first, then reads the first clipboard item as text
 * and passes it to the lyrics editor's input. When the clipboard has nothing usable, the input
 * opens with an empty string.
 */
package com.daltafen.guitar_android.view.compose;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Click on the "paste lyrics" popup: closes it and opens the lyric input filled with the text on
 * the clipboard, to be added as a new line.
 */
public final class PopupClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final LyricsEditView view;
    public final int type;

    public PopupClickListener(PopupWindow popupWindow, LyricsEditView view, int type) {
        this.popupWindow = popupWindow;
        this.view = view;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        popupWindow.dismiss();
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "";
        // A missing service, an empty clipboard or a clip with no items all fall through to the
        // empty string.
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // coerceToText also turns non-text items, such as URIs or intents, into text, so
                // any first item yields a string.
                CharSequence clipText = clip.getItemAt(0).coerceToText(view.getContext());
                text = clipText == null ? "" : clipText.toString();
            }
        }
        view.showLyricInput(text, null);
    }
}

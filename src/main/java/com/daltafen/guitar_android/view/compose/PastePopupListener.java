/*
 * On a long press, builds a small text popup offering to paste lyrics and shows it centred just
 * above the pressed view. Tapping the text runs PopupClickListener with code 5, which receives
 * both the popup and the editor.
 */
package com.daltafen.guitar_android.view.compose;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltafen.guitar_android.R;

public final class PastePopupListener implements View.OnLongClickListener {
    public final LyricsEditView view;

    public PastePopupListener(LyricsEditView view) {
        this.view = view;
    }

    @Override
    public final boolean onLongClick(View it) {
        TextView tv = new TextView(view.getContext());
        tv.setText(tv.getContext().getString(R.string.paste_lyrics));
        tv.setTextColor(-1);
        tv.setTextSize(14.0F);
        tv.setPadding(view.dp(16), view.dp(10), view.dp(16), view.dp(10));
        tv.setBackgroundResource(R.drawable.bg_paste_popup);
        // Measured up front with unspecified specs, so its natural width and height are known for
        // positioning before it is shown.
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // The popup wraps its content in both directions (-2 is WRAP_CONTENT) and is focusable.
        PopupWindow popupWindow = new PopupWindow(tv, -2, -2, true);
        popupWindow.setElevation(view.dp(8));
        // A transparent window background, so only the text's own background drawable is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        tv.setOnClickListener(new PopupClickListener(popupWindow, view, 5));
        // Show the popup horizontally centered just above the pressed view
        int offsetX = (it.getWidth() - tv.getMeasuredWidth()) / 2;
        int measuredHeight = tv.getMeasuredHeight();
        // showAsDropDown places the popup below the anchor, so a negative y offset of popup height
        // plus 8dp lifts it above. For example, a 30px popup with 8dp as 24px gives -54.
        popupWindow.showAsDropDown(it, offsetX, -(view.dp(8) + measuredHeight));
        // Returning true consumes the long press, so no click follows.
        return true;
    }
}

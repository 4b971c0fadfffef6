/*
 * Holds a dialog and its window and configures them from a parameter object. AlertParams collects
 * texts and click listeners keyed by view id, a content view or layout, and the window size,
 * gravity and animation. Its apply method creates a DialogViewHelper for the content, sets the
 * content on the dialog, pushes texts and listeners through this controller, then adjusts the
 * window. setText, setOnClickListener and getView rely on apply having run, because viewHelper is
 * null until then.
 */
package com.daltafen.guitar_android.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class AlertController {
    public final AlertDialog dialog;
    public final Window window;
    /**
     * Assigned by AlertParams.apply; setText and setOnClickListener use it and skip ids not found
     * in the content.
     */
    public DialogViewHelper viewHelper;

    public AlertController(AlertDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public final void setText(int viewId, CharSequence text) {
        TextView textView = (TextView) viewHelper.getView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public final void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = viewHelper.getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public final View getView(int viewId) {
        return viewHelper.getView(viewId);
    }

    public static class AlertParams {
        public Context context;
        public int themeResId;
        public boolean cancelable;
        public View customView;
        public int width;
        public int height;
        public int gravity;
        public int windowAnimations;
        public SparseArray checkedListeners;
        /**
         * Texts and click listeners keyed by view id; apply only sets those whose id is found in
         * the content view.
         */
        public SparseArray<CharSequence> textViews = new SparseArray<>();
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        public int iconId;
        /** Layout inflated as the content; 0 means a ready view is given instead. */
        public int layoutResId;
        /** A ready content view; callers set it under either name. */
        public View view;
        public View contentView;
        public boolean outsideTouchCancelable;
        /** Shows the dialog at the bottom edge, sliding in from below. */
        public boolean fromBottom;

        public AlertParams(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /** Builds the content of the dialog and applies texts, listeners and window settings. */
        public final void apply(AlertController alert) {
            View content = null;
            // Content source order: a layout id wins, then contentView, view and customView, and
            // the first one set is used.
            if (layoutResId != 0) {
                content = LayoutInflater.from(context).inflate(layoutResId, null);
            } else if (contentView != null) {
                content = contentView;
            } else if (view != null) {
                content = view;
            } else if (customView != null) {
                content = customView;
            }
            // With no content, apply throws before touching the dialog or window.
            if (content == null) {
                throw new IllegalArgumentException("AlertDialog: call setContentView() first");
            }
            DialogViewHelper helper = new DialogViewHelper();
            helper.contentView = content;
            alert.viewHelper = helper;
            alert.dialog.setContentView(content);

            for (int i = 0; i < textViews.size(); i++) {
                alert.setText(textViews.keyAt(i), textViews.valueAt(i));
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                alert.setOnClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }

            Window window = alert.window;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // fromBottom overrides any gravity and animation set on the params and writes them
            // back into these fields.
            if (fromBottom) {
                gravity = Gravity.BOTTOM;
                windowAnimations = com.daltafen.guitar_android.R.style.Animation_Design_BottomSheetDialog;
            }
            window.setGravity(gravity);
            // A value of 0 keeps the window's default animations.
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Written unconditionally from the params; window layout params also accept
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) here.
            attributes.width = width;
            attributes.height = height;
            window.setAttributes(attributes);
        }
    }
}

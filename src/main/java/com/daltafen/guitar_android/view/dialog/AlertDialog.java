/*
 * A Dialog whose content and view bindings live in an AlertController. The Builder gathers the
 * layout, texts, click listeners, size, gravity, cancel rules and animation into AlertParams;
 * create() builds the dialog and hands them to its controller with params.apply. After that,
 * setText, setOnClickListener and getView reach the controller by view id. Builder methods only
 * record values, so their order matters only in that the last call for a setting wins.
 */
package com.daltafen.guitar_android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.daltafen.guitar_android.R;

/**
 * Dialog built from a layout: texts and click listeners are bound by view id, the window size,
 * position and animation come from the builder.
 */
public class AlertDialog extends Dialog {
    public final AlertController alert;

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        // requestWindowFeature has to run before content is added to the window, so it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert = new AlertController(this, getWindow());
    }

    public final void setText(int viewId, CharSequence text) {
        alert.setText(viewId, text);
    }

    public final void setOnClickListener(int viewId, View.OnClickListener listener) {
        alert.setOnClickListener(viewId, listener);
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with a ClassCastException where
     * the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T getView(int viewId) {
        return (T) alert.getView(viewId);
    }

    public static class Builder {
        /**
         * Every builder setting is collected here until create().
         */
        public final AlertController.AlertParams params;

        public Builder(Context context) {
            // Theme 0 makes Dialog fall back to the context's default dialog theme.
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            params = new AlertController.AlertParams(context, themeResId);
            // Defaults are cancelable, wrap-content in both directions and centred.
            params.cancelable = true;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
        }

        public Builder setContentView(int layoutResId) {
            // Whichever content call comes last wins: the other two content fields are set to
            // null.
            params.contentView = null;
            params.view = null;
            params.layoutResId = layoutResId;
            return this;
        }

        /** Same as {@link #setContentView(int)}. */
        public Builder setView(int layoutResId) {
            return setContentView(layoutResId);
        }

        /** Same as {@link #setContentView(int)}. */
        public Builder setLayout(int layoutResId) {
            return setContentView(layoutResId);
        }

        public Builder setText(int viewId, CharSequence text) {
            // Keyed by view id, so a second call for the same id replaces the earlier text.
            params.textViews.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            params.clickListeners.put(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        /** The default zoom-in dialog animation. */
        public Builder addDefaultAnimation() {
            params.windowAnimations = R.style.Animation_AppCompat_Dialog;
            return this;
        }

        /** Same as {@link #addDefaultAnimation()}. */
        public Builder applyDefaultStyle() {
            return addDefaultAnimation();
        }

        /** Same as {@link #addDefaultAnimation()}. */
        public Builder useDefaultStyle() {
            return addDefaultAnimation();
        }

        /** Same as {@link #addDefaultAnimation()}. */
        public Builder applyDefaults() {
            return addDefaultAnimation();
        }

        /** Same as {@link #addDefaultAnimation()}. */
        public Builder setup() {
            return addDefaultAnimation();
        }

        /** Same as {@link #addDefaultAnimation()}. */
        public Builder init() {
            return addDefaultAnimation();
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(params.context, params.themeResId);
            params.apply(dialog.alert);
            dialog.setCancelable(params.cancelable);
            // Skipped for non-cancelable dialogs because setCanceledOnTouchOutside(true) would
            // turn cancelling back on.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(params.outsideTouchCancelable);
            }
            return dialog;
        }

        /** Same as {@link #create()}. */
        public AlertDialog build() {
            return create();
        }
    }
}

/*
 * Wraps the inflated dialog_bottom_delete_tip layout, exposing its root LinearLayout and a cancel
 * and a confirm text view as final fields. inflate looks up the two children by ID, tv_cancel
 * first. It throws a NullPointerException naming the first one missing, so a returned binding
 * never holds a null view.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogBottomDeleteTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    public DialogBottomDeleteTipBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
                                         @NonNull TextView confirmText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomDeleteTipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomDeleteTipBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, not the parent.
        // addView then attaches it by hand, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.dialog_bottom_delete_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required child view that is absent leaves the block and ends in the exception below.
        int id;
        // If tv_cancel is present but tv_confirm is absent, id is left at tv_confirm and that name
        // goes into the message.
        missingId: {
            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(root, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView confirmText = ViewBindings.findChildViewById(root, id);
            if (confirmText == null) {
                break missingId;
            }

            // The root element of the layout must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new DialogBottomDeleteTipBinding((LinearLayout) root, cancelText, confirmText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates dialog_menu_new, casts its root to ConstraintLayout and checks, in a fixed order, that
 * fourteen child views exist: iv_change and iv_close, the two style ConstraintLayouts, textView14
 * and textView15, and the four custom and four default TextViews. Both inflate overloads end in
 * the three-argument one, and the binding it returns holds the root, reachable through rootLayout
 * or getRoot. A missing child becomes a NullPointerException naming it, so a layout edit that
 * drops or renames any of these IDs fails at inflation rather than later.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogMenuNewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public static @NonNull DialogMenuNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DialogMenuNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater resolve layout params against that
        // parent while returning the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_menu_new, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null because it is dereferenced
            // here; the one-argument overload always passes null with false, so it never reaches
            // this line.
            parent.addView(root);
        }
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when every child is present.
        ConstraintLayout rootlay = (ConstraintLayout) root;
        // id keeps the first required child that is missing
        int id;
        // Checks run top to bottom and stop at the first gap. With both tv_custom_2 and
        // tv_default_4 missing, only tv_custom_2 is reported.
        missingId: {
            id = R.id.iv_change;
            ImageView ivChange = ViewBindings.findChildViewById(root, id);
            if (ivChange == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(root, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lay_custom_style;
            ConstraintLayout layCustomStyle = ViewBindings.findChildViewById(root, id);
            if (layCustomStyle == null) {
                break missingId;
            }

            id = R.id.lay_default_style;
            ConstraintLayout layDefaultStyle = ViewBindings.findChildViewById(root, id);
            if (layDefaultStyle == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(root, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(root, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.tv_custom_1;
            TextView tvCustom1 = ViewBindings.findChildViewById(root, id);
            if (tvCustom1 == null) {
                break missingId;
            }

            id = R.id.tv_custom_2;
            TextView tvCustom2 = ViewBindings.findChildViewById(root, id);
            if (tvCustom2 == null) {
                break missingId;
            }

            id = R.id.tv_custom_3;
            TextView tvCustom3 = ViewBindings.findChildViewById(root, id);
            if (tvCustom3 == null) {
                break missingId;
            }

            id = R.id.tv_custom_4;
            TextView tvCustom4 = ViewBindings.findChildViewById(root, id);
            if (tvCustom4 == null) {
                break missingId;
            }

            id = R.id.tv_default_1;
            TextView tvDefault1 = ViewBindings.findChildViewById(root, id);
            if (tvDefault1 == null) {
                break missingId;
            }

            id = R.id.tv_default_2;
            TextView tvDefault2 = ViewBindings.findChildViewById(root, id);
            if (tvDefault2 == null) {
                break missingId;
            }

            id = R.id.tv_default_3;
            TextView tvDefault3 = ViewBindings.findChildViewById(root, id);
            if (tvDefault3 == null) {
                break missingId;
            }

            id = R.id.tv_default_4;
            TextView tvDefault4 = ViewBindings.findChildViewById(root, id);
            if (tvDefault4 == null) {
                break missingId;
            }

            return new DialogMenuNewBinding(rootlay);
        }
        // getResourceName turns the int id back into package:type/name form, so the message shows
        // the layout ID instead of a raw number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DialogMenuNewBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}

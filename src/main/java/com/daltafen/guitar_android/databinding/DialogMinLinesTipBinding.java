/*
 * Inflates dialog_min_lines_tip and wraps its LinearLayout root once a TextView with ID tv_back is
 * found beneath it; otherwise inflation throws a NullPointerException naming tv_back.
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

public final class DialogMinLinesTipBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public static @NonNull DialogMinLinesTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DialogMinLinesTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attach stays false so the layout root is
        // returned, and attaching happens below when requested, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_min_lines_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id keeps the first required child that is missing
        int id;
        missingId: {
            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(root, id);
            if (tvBack == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout; any other root type throws
            // ClassCastException here, after the tv_back check has passed.
            return new DialogMinLinesTipBinding((LinearLayout) root);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DialogMinLinesTipBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}

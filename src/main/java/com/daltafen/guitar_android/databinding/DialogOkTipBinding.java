/*
 * Inflates dialog_ok_tip and returns a binding around its LinearLayout root after checking that
 * tv_confirm, tv_content and tv_title are all present below it, in that order. When one is absent,
 * the labeled block breaks with id still naming it, and the method throws a NullPointerException
 * carrying the resource name.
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

public final class DialogOkTipBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public static @NonNull DialogOkTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DialogOkTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root while still taking layout
        // params from parent.
        View root = inflater.inflate(R.layout.dialog_ok_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id keeps the first required child that is missing
        int id;
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(root, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(root, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException
            // is thrown after all three checks succeed.
            return new DialogOkTipBinding((LinearLayout) root);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DialogOkTipBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}

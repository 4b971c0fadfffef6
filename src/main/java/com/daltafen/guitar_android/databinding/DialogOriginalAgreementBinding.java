/*
 * Inflates dialog_original_agreement and wraps its LinearLayout root once tv_agree,
 * tv_agreement_link and tv_disagree have each been found below it, checked in that order. The
 * one-argument inflate passes no parent, and the three-argument one either returns the binding or
 * throws a NullPointerException naming the first absent view.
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

public final class DialogOriginalAgreementBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public static @NonNull DialogOriginalAgreementBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DialogOriginalAgreementBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself; the manual addView below
        // handles attaching, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_original_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id keeps the first required child that is missing
        int id;
        missingId: {
            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(root, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_agreement_link;
            TextView tvAgreementLink = ViewBindings.findChildViewById(root, id);
            if (tvAgreementLink == null) {
                break missingId;
            }

            id = R.id.tv_disagree;
            TextView tvDisagree = ViewBindings.findChildViewById(root, id);
            if (tvDisagree == null) {
                break missingId;
            }

            return new DialogOriginalAgreementBinding((LinearLayout) root);
        }
        // For example, if only tv_disagree is missing, the first two checks pass, id ends at
        // tv_disagree, and the message is the fixed prefix followed by its package-qualified name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DialogOriginalAgreementBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}

/*
 * Wraps the inflated dialog_bottom_add_spectral layout for a bottom dialog. It exposes the root
 * ConstraintLayout and five child views as final fields. Callers go through a static inflate
 * method, which inflates the layout and can attach it to a parent. It then looks up each child by
 * ID in a fixed order. The first child that cannot be found stops construction with a
 * NullPointerException naming that ID, so a returned binding holds only non-null views, and its
 * fields never change afterwards.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogBottomAddSpectralBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ShapeableImageView spectralPicImage;

    @NonNull
    public final RelativeLayout addSpectralPicLayout;

    /**
     * Takes views that have already been resolved; the inflate method below is the path that
     * checks each one is present before calling this.
     */
    public DialogBottomAddSpectralBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull TextView confirmButton, @NonNull EditText nameEditText,
                                           @NonNull ImageView backImage, @NonNull ShapeableImageView spectralPicImage,
                                           @NonNull RelativeLayout addSpectralPicLayout) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.nameEditText = nameEditText;
        this.backImage = backImage;
        this.spectralPicImage = spectralPicImage;
        this.addSpectralPicLayout = addSpectralPicLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomAddSpectralBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params generated by a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomAddSpectralBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which the cast below depends on. The parent is still passed so it can supply layout
        // params. When attachToParent is true the parent must be non-null, because addView is then
        // called on it.
        View root = inflater.inflate(R.layout.dialog_bottom_add_spectral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required child view that is absent leaves the block and ends in the exception below.
        int id;
        // id is assigned before every lookup, so after a break it still holds the ID that failed.
        // For example, if btn_confirm is found but et_name is not, the block exits with id at
        // et_name and the message names et_name.
        missingId: {
            id = R.id.btn_confirm;
            TextView confirmButton = ViewBindings.findChildViewById(root, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText nameEditText = ViewBindings.findChildViewById(root, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(root, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_spectral_pic;
            ShapeableImageView spectralPicImage = ViewBindings.findChildViewById(root, id);
            if (spectralPicImage == null) {
                break missingId;
            }

            id = R.id.lay_add_spectral_pic;
            RelativeLayout addSpectralPicLayout = ViewBindings.findChildViewById(root, id);
            if (addSpectralPicLayout == null) {
                break missingId;
            }

            // The root element of the layout must be a ConstraintLayout, otherwise this cast
            // throws ClassCastException.
            return new DialogBottomAddSpectralBinding((ConstraintLayout) root, confirmButton,
                    nameEditText, backImage, spectralPicImage, addSpectralPicLayout);
        }
        // getResourceName gives the full package:type/entry name, so the message reads like
        // "...:id/et_name" rather than a raw integer.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the inflated dialog_bottom_gender layout. It exposes the root LinearLayout, the app's
 * NumberPickerView used for gender, and close and confirm images as final fields. The static
 * inflate methods inflate the layout, optionally attach it to a parent, and then check the
 * required children by ID in a fixed order. The first one not found stops construction with a
 * NullPointerException naming its ID, so the fields of a returned binding are all non-null.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.NumberPickerView;

public final class DialogBottomGenderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NumberPickerView genderPicker;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView confirmImage;

    public DialogBottomGenderBinding(@NonNull LinearLayout rootView,
                                      @NonNull NumberPickerView genderPicker,
                                      @NonNull ImageView closeImage, @NonNull ImageView confirmImage) {
        this.rootView = rootView;
        this.genderPicker = genderPicker;
        this.closeImage = closeImage;
        this.confirmImage = confirmImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomGenderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomGenderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the LinearLayout root rather than the
        // parent; the parent still supplies layout params. If attachToParent is true the parent
        // must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_bottom_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required child view that is absent leaves the block and ends in the exception below.
        int id;
        // id is assigned before every lookup, so a break leaves it at the failing ID. The layout
        // must contain genderPicker, iv_close, iv_confirm and tv_title. If genderPicker is
        // missing, no later lookup runs and the message names genderPicker.
        missingId: {
            id = R.id.genderPicker;
            NumberPickerView genderPicker = ViewBindings.findChildViewById(root, id);
            if (genderPicker == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeImage = ViewBindings.findChildViewById(root, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.iv_confirm;
            ImageView confirmImage = ViewBindings.findChildViewById(root, id);
            if (confirmImage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // The root element of the layout must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new DialogBottomGenderBinding((LinearLayout) root, genderPicker, closeImage,
                    confirmImage);
        }
        // Turns the integer ID into its package:type/entry resource name for the exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

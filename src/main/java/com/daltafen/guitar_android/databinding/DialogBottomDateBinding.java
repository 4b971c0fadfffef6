/*
 * Wraps the inflated dialog_bottom_date layout. It exposes the root LinearLayout, a
 * DateWheelLayout picker, and close and confirm images as final fields. The static inflate methods
 * inflate the layout, optionally attach it to a parent, and then check the required children by ID
 * in a fixed order. The first one not found ends in a NullPointerException naming its ID. The
 * one-argument overload delegates to the three-argument one with no parent.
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
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public final class DialogBottomDateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DateWheelLayout datePicker;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView confirmImage;

    public DialogBottomDateBinding(@NonNull LinearLayout rootView, @NonNull DateWheelLayout datePicker,
                                    @NonNull ImageView closeImage, @NonNull ImageView confirmImage) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.closeImage = closeImage;
        this.confirmImage = confirmImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomDateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomDateBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the LinearLayout root itself for the cast
        // below; here the parent only supplies layout params. A true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_bottom_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required child view that is absent leaves the block and ends in the exception below.
        int id;
        // id is set before each lookup, so after a break it holds the failing ID. The layout must
        // contain all four IDs, tv_title included. If date_picker and iv_close are found but
        // iv_confirm is not, the message names iv_confirm.
        missingId: {
            id = R.id.date_picker;
            DateWheelLayout datePicker = ViewBindings.findChildViewById(root, id);
            if (datePicker == null) {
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
            return new DialogBottomDateBinding((LinearLayout) root, datePicker, closeImage,
                    confirmImage);
        }
        // Turns the integer ID into its package:type/entry resource name for the exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

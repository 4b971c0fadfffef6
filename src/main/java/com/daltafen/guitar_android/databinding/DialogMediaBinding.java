/*
 * Inflates the dialog_media layout and wraps its root LinearLayout, but only after confirming that
 * tv_album, tv_take_picture and tv_take_video each exist beneath it. The one-argument inflate
 * delegates to the three-argument one with no parent. Its labeled block either returns the binding
 * or breaks out to a throw that names the first absent ID.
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

public final class DialogMediaBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public static @NonNull DialogMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DialogMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for that parent
        // while still returning the layout root itself, so attaching is done by hand just below.
        View root = inflater.inflate(R.layout.dialog_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id keeps the first required child that is missing
        int id;
        missingId: {
            id = R.id.tv_album;
            TextView tvAlbum = ViewBindings.findChildViewById(root, id);
            if (tvAlbum == null) {
                break missingId;
            }

            id = R.id.tv_take_picture;
            TextView tvTakePicture = ViewBindings.findChildViewById(root, id);
            if (tvTakePicture == null) {
                break missingId;
            }

            id = R.id.tv_take_video;
            TextView tvTakeVideo = ViewBindings.findChildViewById(root, id);
            if (tvTakeVideo == null) {
                break missingId;
            }

            return new DialogMediaBinding((LinearLayout) root);
        }
        // Reached only through a break. For example, if tv_take_picture is absent, id still holds
        // that value and the message ends with its full package:id/tv_take_picture name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DialogMediaBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}

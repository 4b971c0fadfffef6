/*
 * Wraps the inflated dialog_bottom_record_more layout. It exposes the root LinearLayout, three
 * action rows (add spectral, cancel like, delete record) and the singer and song-name text views
 * as final fields. The static inflate methods inflate the layout, optionally attach it to a
 * parent, and look up each of the five children by ID in a fixed order. The first child that
 * cannot be found stops construction with a NullPointerException naming its ID. A returned binding
 * therefore has every field set to a non-null view.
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

public final class DialogBottomRecordMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout addSpectralLayout;

    @NonNull
    public final LinearLayout cancelLikeLayout;

    @NonNull
    public final LinearLayout deleteRecordLayout;

    @NonNull
    public final TextView singerText;

    @NonNull
    public final TextView songNameText;

    /**
     * Stores views that have already been resolved; the inflate method below is what checks that
     * each one is present before calling this.
     */
    public DialogBottomRecordMoreBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout addSpectralLayout,
                                          @NonNull LinearLayout cancelLikeLayout,
                                          @NonNull LinearLayout deleteRecordLayout,
                                          @NonNull TextView singerText, @NonNull TextView songNameText) {
        this.rootView = rootView;
        this.addSpectralLayout = addSpectralLayout;
        this.cancelLikeLayout = cancelLikeLayout;
        this.deleteRecordLayout = deleteRecordLayout;
        this.singerText = singerText;
        this.songNameText = songNameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomRecordMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomRecordMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which the cast below needs. The parent is still passed so it can supply layout params. A
        // true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_bottom_record_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required child view that is absent leaves the block and ends in the exception below.
        int id;
        // id is set before every lookup, so after a break it still names the view that failed. If
        // the three lay_ rows are found but tv_singer is missing, the block exits there,
        // tv_song_name is never checked, and the message names tv_singer.
        missingId: {
            id = R.id.lay_add_spectral;
            LinearLayout addSpectralLayout = ViewBindings.findChildViewById(root, id);
            if (addSpectralLayout == null) {
                break missingId;
            }

            id = R.id.lay_cancel_like;
            LinearLayout cancelLikeLayout = ViewBindings.findChildViewById(root, id);
            if (cancelLikeLayout == null) {
                break missingId;
            }

            id = R.id.lay_delete_record;
            LinearLayout deleteRecordLayout = ViewBindings.findChildViewById(root, id);
            if (deleteRecordLayout == null) {
                break missingId;
            }

            id = R.id.tv_singer;
            TextView singerText = ViewBindings.findChildViewById(root, id);
            if (singerText == null) {
                break missingId;
            }

            id = R.id.tv_song_name;
            TextView songNameText = ViewBindings.findChildViewById(root, id);
            if (songNameText == null) {
                break missingId;
            }

            // The root element of the layout must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new DialogBottomRecordMoreBinding((LinearLayout) root, addSpectralLayout,
                    cancelLikeLayout, deleteRecordLayout, singerText, songNameText);
        }
        // Turns the integer ID into its package:type/entry resource name for the exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the inflated dialog_bottom_spectral_detail_more layout. It exposes the root LinearLayout,
 * a delete-song row, and the singer and song-name text views as final fields. The static inflate
 * methods inflate the layout, optionally attach it to a parent, and check five child IDs in a
 * fixed order. The first ID not found ends in a NullPointerException naming it. Only three of the
 * checked views are kept in fields.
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

public final class DialogBottomSpectralDetailMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout deleteSongLayout;

    @NonNull
    public final TextView singerText;

    @NonNull
    public final TextView songNameText;

    public DialogBottomSpectralDetailMoreBinding(@NonNull LinearLayout rootView,
                                                  @NonNull LinearLayout deleteSongLayout,
                                                  @NonNull TextView singerText, @NonNull TextView songNameText) {
        this.rootView = rootView;
        this.deleteSongLayout = deleteSongLayout;
        this.singerText = singerText;
        this.songNameText = songNameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomSpectralDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSpectralDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the LinearLayout root itself for the cast
        // below. The parent only supplies layout params, and it must be non-null when
        // attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.dialog_bottom_spectral_detail_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required child view that is absent leaves the block and ends in the exception below.
        int id;
        // The layout must contain lay_add_spectral and lay_cancel_like as well as the three views
        // that get fields; a missing one of any of the five throws. id holds the last ID tried, so
        // if lay_delete_song is absent the message names lay_delete_song.
        missingId: {
            id = R.id.lay_add_spectral;
            LinearLayout layAddSpectral = ViewBindings.findChildViewById(root, id);
            if (layAddSpectral == null) {
                break missingId;
            }

            id = R.id.lay_cancel_like;
            LinearLayout layCancelLike = ViewBindings.findChildViewById(root, id);
            if (layCancelLike == null) {
                break missingId;
            }

            id = R.id.lay_delete_song;
            LinearLayout deleteSongLayout = ViewBindings.findChildViewById(root, id);
            if (deleteSongLayout == null) {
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
            return new DialogBottomSpectralDetailMoreBinding((LinearLayout) root, deleteSongLayout,
                    singerText, songNameText);
        }
        // Turns the integer ID into its package:type/entry resource name for the exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

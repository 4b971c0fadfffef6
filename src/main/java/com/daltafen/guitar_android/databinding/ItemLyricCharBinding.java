/*
 * Binds item_lyric_char, a LinearLayout that must contain text_char and view_note_color. inflate
 * checks that both exist, yet the constructor keeps only viewNoteColor, so the text_char TextView
 * is not held by this binding and must be reached through rootView.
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

/**
 * A view binding class for the layout file res/layout/item_lyric_char.xml.
 */
public final class ItemLyricCharBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public static ItemLyricCharBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemLyricCharBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // The root supplies layout params only; attaching happens through the explicit addView, so the
    // method keeps the inflated row, not the parent.
    final View view = layoutInflater.inflate(R.layout.item_lyric_char, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Every required child must be present; otherwise report the first missing ID.
    int id;
    missingId: {
      // text_char is required although it is not stored: a layout without it still fails, and its
      // id appears in the message.
      id = R.id.text_char;
      final TextView textChar = ViewBindings.findChildViewById(view, id);
      if (textChar == null) {
        break missingId;
      }

      id = R.id.view_note_color;
      // Typed as plain View, so any widget class carrying this id passes the check.
      final View viewNoteColor = ViewBindings.findChildViewById(view, id);
      if (viewNoteColor == null) {
        break missingId;
      }

      // textChar is dropped here; only the root and the note colour view are retained.
      return new ItemLyricCharBinding((LinearLayout) view, viewNoteColor);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemLyricCharBinding(@NonNull final LinearLayout rootView,
      @NonNull final View viewNoteColor) {
    this.rootView = rootView;
    this.viewNoteColor = viewNoteColor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public final View viewNoteColor;
}

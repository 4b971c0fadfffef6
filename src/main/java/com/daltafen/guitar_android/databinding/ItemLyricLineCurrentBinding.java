/*
 * Connects the current-lyric-line layout to typed fields: a ChordTextView and a TextView for the
 * chord name, under a LinearLayout root. inflate builds R.layout.item_lyric_line_current and
 * forwards the root to bind. bind finds both children by id and throws NullPointerException naming
 * the first missing one.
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
import com.daltafen.guitar_android.view.ChordTextView;

public final class ItemLyricLineCurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ChordTextView, so the lookup below throws ClassCastException if the view with id
   * chord_view is of another class.
   */
  @NonNull
  public final ChordTextView chordView;

  @NonNull
  public final TextView tvChordName;

  private ItemLyricLineCurrentBinding(@NonNull LinearLayout rootView,
      @NonNull ChordTextView chordView, @NonNull TextView tvChordName) {
    this.rootView = rootView;
    this.chordView = chordView;
    this.tvChordName = tvChordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLyricLineCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLyricLineCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the line root as the inflated result even when attaching is requested.
    View root = inflater.inflate(R.layout.item_lyric_line_current, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLyricLineCurrentBinding bind(@NonNull View rootView) {
    int id;
    // Looks up chord_view and then tv_chord_name. A break leaves id on the failing one, so a
    // layout lacking only tv_chord_name yields a message naming tv_chord_name.
    missingId: {
      id = R.id.chord_view;
      ChordTextView chordView = ViewBindings.findChildViewById(rootView, id);
      if (chordView == null) {
        break missingId;
      }

      id = R.id.tv_chord_name;
      TextView tvChordName = ViewBindings.findChildViewById(rootView, id);
      if (tvChordName == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // type would be.
      return new ItemLyricLineCurrentBinding((LinearLayout) rootView, chordView, tvChordName);
    }
    // The resource name gives the exception a readable id instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_note, whose whole layout is one TextView kept as rootView; getRoot returns it as a
 * plain View for the ViewBinding interface.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltafen.guitar_android.R;

/**
 * A view binding class for the layout file res/layout/item_note.xml.
 */
public final class ItemNoteBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final TextView rootView;

  @NonNull
  public static ItemNoteBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // A non-null root is used only for layout params; attachment is done by the following addView,
    // so view is the TextView itself rather than the parent.
    final View view = layoutInflater.inflate(R.layout.item_note, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if item_note's root element is another view type.
    return new ItemNoteBinding((TextView) view);
  }

  public ItemNoteBinding(@NonNull final TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

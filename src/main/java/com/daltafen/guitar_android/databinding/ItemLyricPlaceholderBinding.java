/*
 * Binds item_lyric_placeholder, whose root element is itself a TextView, so rootView is typed
 * TextView and callers can set its text directly. inflate creates the view, optionally attaches
 * it, and looks up no children.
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
 * A view binding class for the layout file res/layout/item_lyric_placeholder.xml.
 */
public final class ItemLyricPlaceholderBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final TextView rootView;

  @NonNull
  public static ItemLyricPlaceholderBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemLyricPlaceholderBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passing root with false means layout params come from the parent, while the addView below
    // decides attachment.
    final View view = layoutInflater.inflate(R.layout.item_lyric_placeholder, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is not a TextView.
    return new ItemLyricPlaceholderBinding((TextView) view);
  }

  public ItemLyricPlaceholderBinding(@NonNull final TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

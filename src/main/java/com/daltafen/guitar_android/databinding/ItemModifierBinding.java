/*
 * Binds item_modifier, a layout that is a single TextView root, held as rootView with no child
 * fields. inflate builds it, optionally adds it to root, and wraps it.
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
 * A view binding class for the layout file res/layout/item_modifier.xml.
 */
public final class ItemModifierBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final TextView rootView;

  @NonNull
  public static ItemModifierBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    // Without a parent, the TextView's XML layout_ attributes are not applied at inflation; the
    // container that later adds it supplies params.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemModifierBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    final View view = layoutInflater.inflate(R.layout.item_modifier, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // The guard reports "rootView" if inflation yields no view.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemModifierBinding((TextView) view);
  }

  public ItemModifierBinding(@NonNull final TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

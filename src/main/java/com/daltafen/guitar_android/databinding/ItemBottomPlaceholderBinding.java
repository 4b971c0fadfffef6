/*
 * Inflates item_bottom_placeholder and keeps its root as a plain View, so any root type is
 * accepted and no cast or child lookup is made. The three-argument inflate can attach the view to
 * a parent; the one-argument form returns it detached.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltafen.guitar_android.R;

public final class ItemBottomPlaceholderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemBottomPlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Only a null root fails, with a NullPointerException naming rootView.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBottomPlaceholderBinding(root);
  }
}

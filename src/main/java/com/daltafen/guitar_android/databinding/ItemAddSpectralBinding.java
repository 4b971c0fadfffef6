/*
 * Inflates item_add_spectral and wraps its LinearLayout root in a binding with no child fields, so
 * inflate performs no ID lookups. The one-argument form inflates without a parent.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltafen.guitar_android.R;

public final class ItemAddSpectralBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemAddSpectralBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddSpectralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddSpectralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_spectral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null root throws NullPointerException carrying the message rootView before the cast.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root is not a LinearLayout, this cast throws ClassCastException.
    return new ItemAddSpectralBinding((LinearLayout) root);
  }
}

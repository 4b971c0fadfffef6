/*
 * Wraps the divider layout, whose root view, of any view type, is the whole binding. inflate
 * builds the binding directly, with no child lookups.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltafen.guitar_android.R;

/**
 * 分割线布局
 */
public final class LayLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // As in the other bindings, the parent is used only for layout params here; attaching happens
    // through addView when the flag is true.
    View root = inflater.inflate(R.layout.lay_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The field is typed as plain View, so whatever element the layout's root is, no cast is
    // needed.
    return new LayLineBinding(root);
  }
}

/*
 * Inflates layout_compose_empty and wraps its LinearLayout root without looking up any children.
 * The only failures here come from inflation, a null root, or a root of another type.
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

public final class LayoutComposeEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutComposeEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComposeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComposeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only provides layout params. A true attachToParent then
    // adds the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_compose_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutComposeEmptyBinding((LinearLayout) root);
  }
}

/*
 * Inflates dialog_beauty_filter, checks that its rv_filters RecyclerView is present, and returns a
 * binding that exposes only the root LinearLayout.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogBeautyFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogBeautyFilterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, the root is added
    // afterwards, so the parent must be non-null.
    View rootView = inflater.inflate(R.layout.dialog_beauty_filter, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // With one required view, the missing check throws in place instead of breaking out of a
    // labeled block. The message carries the rv_filters resource name.
    int id = R.id.rv_filters;
    RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
    if (rvFilters == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new DialogBeautyFilterBinding((LinearLayout) rootView);
  }
}

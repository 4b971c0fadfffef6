/*
 * Inflates item_filter and binds its LinearLayout root once three children are confirmed:
 * iv_filter_thumb, lay_filter_thumb and tv_filter_name, checked in that order. The first absent
 * one aborts with a NullPointerException naming it. The children are checked but not kept as
 * fields.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemFilterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params at this point; the addView call below attaches the root
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each assignment also checks type: a view under one of these IDs with a different class
    // throws ClassCastException rather than the missing-view exception.
    missingId: {
      id = R.id.iv_filter_thumb;
      ShapeableImageView ivFilterThumb = ViewBindings.findChildViewById(root, id);
      if (ivFilterThumb == null) {
        break missingId;
      }

      id = R.id.lay_filter_thumb;
      LinearLayout layFilterThumb = ViewBindings.findChildViewById(root, id);
      if (layFilterThumb == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(root, id);
      if (tvFilterName == null) {
        break missingId;
      }

      return new ItemFilterBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

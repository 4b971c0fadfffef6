/*
 * Inflates the item_compose_draft row and keeps just its LinearLayout root. inflate first verifies
 * six children by ID, in order: iv_cover, iv_default, iv_more, tv_draft, tv_line_count and
 * tv_song_name. The first one missing stops the checks and produces a NullPointerException with
 * its resource name. Otherwise the binding is built from the root alone.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemComposeDraftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemComposeDraftBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComposeDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComposeDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the root being added; attaching follows only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_compose_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each result is assigned to the class expected for its ID, for example ShapeableImageView for
    // iv_cover. A view of another class under that ID throws ClassCastException at the assignment
    // instead of the missing-view exception.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(root, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(root, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(root, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      TextView tvDraft = ViewBindings.findChildViewById(root, id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tv_line_count;
      TextView tvLineCount = ViewBindings.findChildViewById(root, id);
      if (tvLineCount == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(root, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The six views are not kept, so code that fills the row must look them up from getRoot().
      return new ItemComposeDraftBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

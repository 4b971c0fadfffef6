/*
 * Wraps the inflated dialog_bottom_spectral_more layout and exposes its cover image, three
 * LinearLayout rows and two text views as final fields. Callers go through one of the two static
 * inflate methods. These inflate the layout, optionally add it to a parent, then look up each
 * child by id in a fixed order. When every lookup succeeds the constructor stores the views; the
 * first missing id stops the chain and is reported in a NullPointerException.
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

public final class DialogBottomSpectralMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final LinearLayout layChangeCover;

  @NonNull
  public final LinearLayout layDelete;

  @NonNull
  public final LinearLayout layRename;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  public DialogBottomSpectralMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull LinearLayout layChangeCover,
      @NonNull LinearLayout layDelete, @NonNull LinearLayout layRename, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.cover = cover;
    this.layChangeCover = layChangeCover;
    this.layDelete = layDelete;
    this.layRename = layRename;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSpectralMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSpectralMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it.
    // attachToRoot stays false, so adding the view is left to the branch below, which runs only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_bottom_spectral_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(root, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.lay_change_cover;
      LinearLayout layChangeCover = ViewBindings.findChildViewById(root, id);
      if (layChangeCover == null) {
        break missingId;
      }

      id = R.id.lay_delete;
      LinearLayout layDelete = ViewBindings.findChildViewById(root, id);
      if (layDelete == null) {
        break missingId;
      }

      id = R.id.lay_rename;
      LinearLayout layRename = ViewBindings.findChildViewById(root, id);
      if (layRename == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(root, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new DialogBottomSpectralMoreBinding((LinearLayout) root, cover, layChangeCover,
          layDelete, layRename, tvName, tvNum);
    }
    // Reached only through a break, so id holds the first id whose lookup failed in the order
    // checked above. If iv_cover is missing, the message ends in id/iv_cover even when later ids
    // are missing too.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_spectral layout with a LinearLayout root. The three-argument inflate inflates the
 * layout, optionally attaches it, and requires a cover ShapeableImageView, a more ImageView and
 * two TextViews by id. Only the root is kept, so those children are reached through getRoot. There
 * is no bind method.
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

public final class ItemSpectralBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores only the root and checks nothing.
   */
  public ItemSpectralBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpectralBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpectralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own root for the lookups and the cast.
    View root = inflater.inflate(R.layout.item_spectral, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // Assigning to ShapeableImageView throws ClassCastException if iv_cover refers to another
      // view class.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(root, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(root, id);
      if (ivMore == null) {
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

      // None of the four checked views is stored; the cast needs root to be a LinearLayout.
      return new ItemSpectralBinding((LinearLayout) root);
    }
    // Names the failed id, e.g. com.daltafen.guitar_android:id/tv_num, in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

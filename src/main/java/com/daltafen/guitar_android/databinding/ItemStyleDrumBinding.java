/*
 * Inflates the item_style_drum layout and exposes only its ConstraintLayout root. Inflation checks
 * that four children exist, in order, and throws a NullPointerException naming the first missing
 * one, so a returned binding guarantees their presence.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemStyleDrumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemStyleDrumBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleDrumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleDrumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. The optional addView attaches, and
    // the lookups search the layout root.
    View root = inflater.inflate(R.layout.item_style_drum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child breaks out to the error thrown below with its id.
    int id;
    missingId: {
      // The found children are not stored. These lookups only decide whether the binding is built
      // or the error is thrown.
      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(root, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lay_border;
      RelativeLayout layBorder = ViewBindings.findChildViewById(root, id);
      if (layBorder == null) {
        break missingId;
      }

      id = R.id.tv_beat;
      TextView tvBeat = ViewBindings.findChildViewById(root, id);
      if (tvBeat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemStyleDrumBinding((ConstraintLayout) root);
    }
    // id is the one whose lookup failed. If lay_border is missing, iv_bg passed and the message
    // names lay_border.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

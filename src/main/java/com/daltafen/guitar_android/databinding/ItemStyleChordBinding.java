/*
 * Inflates the item_style_chord layout and exposes only its ConstraintLayout root. There is no
 * separate bind step. Inflation itself checks that five children exist, in order, and throws a
 * NullPointerException naming the first missing one, so a returned binding guarantees all five are
 * present.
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

public final class ItemStyleChordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemStyleChordBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleChordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleChordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attachment is done by addView, so
    // the child lookups below always search the layout root.
    View root = inflater.inflate(R.layout.item_style_chord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child breaks out to the error thrown below with its id.
    int id;
    missingId: {
      // Each lookup only confirms the child exists. None of the found views is stored, so callers
      // reach them through getRoot().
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

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(root, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all five children were found. The root must be a ConstraintLayout for
      // this cast.
      return new ItemStyleChordBinding((ConstraintLayout) root);
    }
    // id holds the id whose lookup failed. If tv_name is the only missing child, the first four
    // checks passed and the message names tv_name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects a chord-style item layout to typed fields: an icon, a RoundedGradientRectView style
 * swatch, and info and name texts under a ConstraintLayout root. inflate builds
 * R.layout.item_chord_style and forwards the root to bind. bind checks that the root is a
 * ConstraintLayout, then finds each child by id, and throws NullPointerException naming the first
 * missing id. A returned binding holds every view.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.RoundedGradientRectView;

public final class ItemChordStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemChordLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundedGradientRectView ivStyle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  private ItemChordStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemChordLayout, @NonNull ImageView ivIcon,
      @NonNull RoundedGradientRectView ivStyle, @NonNull TextView tvInfo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemChordLayout = itemChordLayout;
    this.ivIcon = ivIcon;
    this.ivStyle = ivStyle;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChordStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChordStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching, if requested, is done by the following
    // addView so that bind still receives the item root.
    View root = inflater.inflate(R.layout.item_chord_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChordStyleBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other checks, the root cast comes first here, before any id has been assigned.
    // The compiler accepts this because every break below happens after id is set.
    missingId: {
      // Throws ClassCastException immediately if the root is not a ConstraintLayout, before any
      // child lookup. itemChordLayout and rootView refer to the same object.
      ConstraintLayout itemChordLayout = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_style;
      // A view of another class with this id throws ClassCastException on assignment.
      RoundedGradientRectView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casts the same root again for rootView. This cannot fail, since the cast above already
      // succeeded.
      return new ItemChordStyleBinding((ConstraintLayout) rootView, itemChordLayout, ivIcon, ivStyle,
          tvInfo, tvName);
    }
    // id names the child whose lookup failed, for example tv_info if iv_icon and iv_style were
    // both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

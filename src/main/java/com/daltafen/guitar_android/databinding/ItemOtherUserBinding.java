/*
 * Binds item_other_user, a LinearLayout that must contain a ShapeableImageView (iv_avatar) and the
 * TextViews tv_name and tv_signature. inflate checks them in that order and reports the first
 * missing id. Otherwise it wraps only the root, so the avatar and text views are reached through
 * rootView.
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

/**
 * A view binding class for the layout file res/layout/item_other_user.xml.
 */
public final class ItemOtherUserBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public static ItemOtherUserBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemOtherUserBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // root only shapes the layout params; the explicit addView attaches, so view is the item's
    // LinearLayout.
    final View view = layoutInflater.inflate(R.layout.item_other_user, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Every required child must be present; otherwise report the first missing ID.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // ShapeableImageView comes from Material Components; a plain ImageView carrying iv_avatar
      // fails the implicit cast with ClassCastException instead of being reported as missing.
      final ShapeableImageView ivAvatar = ViewBindings.findChildViewById(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      final TextView tvName = ViewBindings.findChildViewById(view, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      final TextView tvSignature = ViewBindings.findChildViewById(view, id);
      if (tvSignature == null) {
        break missingId;
      }

      return new ItemOtherUserBinding((LinearLayout) view);
    }
    // Reached only through a break, with id naming the first absent child, for example tv_name
    // when the avatar exists but neither TextView does.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemOtherUserBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Wraps the item_singer layout with a LinearLayout root. The three-argument inflate inflates the
 * layout, optionally attaches it, and then requires an avatar ShapeableImageView and three
 * TextViews by id. The holder keeps only the root, so those children are reached through getRoot.
 * There is no bind method.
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

public final class ItemSingerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Keeps just the root; no checks happen here.
   */
  public ItemSingerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout root that the lookups and the cast below
    // expect.
    View root = inflater.inflate(R.layout.item_singer, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // Assigning to ShapeableImageView throws ClassCastException if the view under iv_avatar is
      // another class.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(root, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(root, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(root, id);
      if (tvSignature == null) {
        break missingId;
      }

      // None of the four checked views is stored; the cast needs root to be a LinearLayout.
      return new ItemSingerBinding((LinearLayout) root);
    }
    // Names the failed id, such as com.daltafen.guitar_android:id/tv_follow, in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_slide_mode layout with a RelativeLayout root. The three-argument inflate inflates
 * the layout, optionally attaches it, and requires one ShapeableImageView child before returning a
 * holder that keeps only the root. There is no bind method.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSlideModeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Stores the root with no checks.
   */
  public ItemSlideModeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root used by the lookup and the cast.
    View root = inflater.inflate(R.layout.item_slide_mode, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up the required child; a missing id is reported.
    int id;
    missingId: {
      id = R.id.banner_image;
      // A view under banner_image that is not a ShapeableImageView throws ClassCastException on
      // assignment.
      ShapeableImageView bannerImage = ViewBindings.findChildViewById(root, id);
      if (bannerImage == null) {
        break missingId;
      }

      // Only the root is kept; the cast requires it to be a RelativeLayout.
      return new ItemSlideModeBinding((RelativeLayout) root);
    }
    // On failure the message names com.daltafen.guitar_android:id/banner_image.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

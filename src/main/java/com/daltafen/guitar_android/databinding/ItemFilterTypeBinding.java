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

/**
 * A view binding class for the layout file res/layout/item_filter_type.xml.
 */
public final class ItemFilterTypeBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final LinearLayout rootView;

  /**
   * With no parent, the root's layout_* attributes yield no LayoutParams until the caller adds the
   * view somewhere.
   */
  @NonNull
  public static ItemFilterTypeBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemFilterTypeBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Inflating with false and adding by hand returns the item view itself, never root, so the
    // LinearLayout cast holds.
    final View view = layoutInflater.inflate(R.layout.item_filter_type, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Every required child must be present; otherwise report the first missing ID.
    int id;
    // A break leaves id set to the missing child; with iv_icon absent the message ends
    // "com.daltafen.guitar_android:id/iv_icon".
    missingId: {
      id = R.id.iv_icon;
      final ImageView ivIcon = ViewBindings.findChildViewById(view, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_type;
      final TextView tvType = ViewBindings.findChildViewById(view, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemFilterTypeBinding((LinearLayout) view);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemFilterTypeBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

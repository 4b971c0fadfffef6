/*
 * Binds the item_language layout, a LinearLayout with an ImageView and a TextView exposed as
 * ivCheck and tvLanguage. inflate creates the tree, checks iv_check and then tv_language, and
 * passes the root with both children to the constructor. getRoot returns the same LinearLayout.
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

/**
 * A view binding class for the layout file res/layout/item_language.xml.
 */
public final class ItemLanguageBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passing root with attachToRoot false lets the parent shape the layout params while view
    // stays the item's own root; the addView that follows does any attaching.
    final View view = layoutInflater.inflate(R.layout.item_language, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Every required child must be present; otherwise report the first missing ID.
    int id;
    missingId: {
      // iv_check is checked before tv_language, so a layout missing both reports iv_check.
      id = R.id.iv_check;
      final ImageView ivCheck = ViewBindings.findChildViewById(view, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_language;
      final TextView tvLanguage = ViewBindings.findChildViewById(view, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemLanguageBinding((LinearLayout) view, ivCheck, tvLanguage);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemLanguageBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView ivCheck, @NonNull final TextView tvLanguage) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvLanguage;
}

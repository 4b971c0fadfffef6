/*
 * Binds the item_loading layout, whose root is a LinearLayout with no referenced children, so the
 * binding holds only rootView. inflate creates the view, optionally attaches it and wraps it, and
 * getRoot returns it unchanged.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltafen.guitar_android.R;

/**
 * A view binding class for the layout file res/layout/item_loading.xml.
 */
public final class ItemLoadingBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    final View view = layoutInflater.inflate(R.layout.item_loading, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // No child lookups are done; the only check is that inflation produced a view, with "rootView"
    // as the message otherwise.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a LinearLayout, else ClassCastException.
    return new ItemLoadingBinding((LinearLayout) view);
  }

  public ItemLoadingBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

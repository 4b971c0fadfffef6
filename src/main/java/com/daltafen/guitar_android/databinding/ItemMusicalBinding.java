/*
 * Binds item_musical, a FrameLayout whose inflate requires an ImageView with id imageView plus two
 * TextViews, tv_musical_en_name and tv_musical_name. All three are checked but none is stored. The
 * constructor takes only the root, so callers look the children up under rootView themselves.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

/**
 * A view binding class for the layout file res/layout/item_musical.xml.
 */
public final class ItemMusicalBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public static ItemMusicalBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemMusicalBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // The parent passed in contributes layout params only; the addView call that follows does the
    // attaching, and view stays the FrameLayout.
    final View view = layoutInflater.inflate(R.layout.item_musical, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Every required child must be present; otherwise report the first missing ID.
    int id;
    // Checks run as imageView, then tv_musical_en_name, then tv_musical_name, so with both
    // TextViews absent the message names tv_musical_en_name.
    missingId: {
      id = R.id.imageView;
      final ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_musical_en_name;
      final TextView tvMusicalEnName = ViewBindings.findChildViewById(view, id);
      if (tvMusicalEnName == null) {
        break missingId;
      }

      id = R.id.tv_musical_name;
      final TextView tvMusicalName = ViewBindings.findChildViewById(view, id);
      if (tvMusicalName == null) {
        break missingId;
      }

      // The FrameLayout cast ties this class to the layout's root element type.
      return new ItemMusicalBinding((FrameLayout) view);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.daltafen.guitar_android:id/imageView".
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemMusicalBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

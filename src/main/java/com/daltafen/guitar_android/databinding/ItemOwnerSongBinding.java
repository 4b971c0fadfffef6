/*
 * Binds item_owner_song, a LinearLayout row that must contain iv_cover (a ShapeableImageView),
 * iv_more (an ImageView), tv_singer_name and tv_song_name. inflate looks each one up in that order
 * and throws a NullPointerException naming the first absent one. Otherwise it builds the binding
 * around the root alone, and none of the four children is kept as a field.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding class for the layout file res/layout/item_owner_song.xml.
 */
public final class ItemOwnerSongBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public static ItemOwnerSongBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemOwnerSongBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passing root with false gives the row its parent's layout params without attaching it; the
    // addView below attaches only when asked.
    final View view = layoutInflater.inflate(R.layout.item_owner_song, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Every required child must be present; otherwise report the first missing ID.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // Like the other lookups, this searches the root's descendants and not the root itself, and
      // a view of the wrong class with this id raises ClassCastException on assignment.
      final ShapeableImageView ivCover = ViewBindings.findChildViewById(view, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      final ImageView ivMore = ViewBindings.findChildViewById(view, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      final TextView tvSingerName = ViewBindings.findChildViewById(view, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      final TextView tvSongName = ViewBindings.findChildViewById(view, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ItemOwnerSongBinding((LinearLayout) view);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemOwnerSongBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Wraps the inflated item_hot_song layout, a LinearLayout with three TextViews exposed as tvNo,
 * tvSinger and tvSongName. The three-argument inflate builds the view tree and checks each child
 * id in order. It then hands the root and the three children to the constructor, and getRoot
 * returns that same LinearLayout.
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

/**
 * A view binding class for the layout file res/layout/item_hot_song.xml.
 */
public final class ItemHotSongBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public static ItemHotSongBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height from the XML are not applied at inflation.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemHotSongBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // False is passed even when attachToRoot is true: a non-null root still supplies matching
    // layout params, and the explicit addView below does the attaching, so view stays the inflated
    // row rather than the parent.
    final View view = layoutInflater.inflate(R.layout.item_hot_song, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Every required child must be present; otherwise report the first missing ID.
    int id;
    // Children are checked as tv_no, tv_singer, tv_song_name and the first gap wins, so a layout
    // missing both tv_singer and tv_song_name reports only tv_singer.
    missingId: {
      id = R.id.tv_no;
      final TextView tvNo = ViewBindings.findChildViewById(view, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      final TextView tvSinger = ViewBindings.findChildViewById(view, id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      final TextView tvSongName = ViewBindings.findChildViewById(view, id);
      if (tvSongName == null) {
        break missingId;
      }

      return new ItemHotSongBinding((LinearLayout) view, tvNo, tvSinger, tvSongName);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemHotSongBinding(@NonNull final LinearLayout rootView, @NonNull final TextView tvNo,
      @NonNull final TextView tvSinger, @NonNull final TextView tvSongName) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvSinger = tvSinger;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongName;
}

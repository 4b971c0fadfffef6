/*
 * Wraps the item_song_plus layout: a ConstraintLayout root with a like ImageView and TextViews for
 * singer and song name. The three-argument inflate inflates the layout, optionally attaches it,
 * and checks four children by id. Three of them go to the constructor. There is no bind method, so
 * an instance always comes from inflating.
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

public final class ItemSongPlusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongName;

  /**
   * Assigns the views as given; the checks happen only in inflate.
   */
  public ItemSongPlusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLike,
      @NonNull TextView tvSinger, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.tvSinger = tvSinger;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout root, which the lookups and the cast use.
    View root = inflater.inflate(R.layout.item_song_plus, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(root, id);
      if (ivLike == null) {
        break missingId;
      }

      // iv_play must exist for inflate to succeed, but it is not kept in a field.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(root, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      TextView tvSinger = ViewBindings.findChildViewById(root, id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(root, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout.
      return new ItemSongPlusBinding((ConstraintLayout) root, ivLike, tvSinger, tvSongName);
    }
    // Reports the failed id by name, for example com.daltafen.guitar_android:id/iv_like.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

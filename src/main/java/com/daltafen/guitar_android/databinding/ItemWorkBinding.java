/*
 * Inflates the item_work layout and exposes only its LinearLayout root. Inflation checks in order
 * that nine children exist, covering the cover image, the like and play icons, the singer avatar,
 * and the text views for counts, lyrics, singer and song. It throws a NullPointerException naming
 * the first one missing, so a returned binding guarantees their presence but gives no direct field
 * for any of them.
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

public final class ItemWorkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemWorkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attachment is done by addView, so
    // the lookups below search the layout root.
    View root = inflater.inflate(R.layout.item_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child breaks out to the error thrown below with its id.
    int id;
    missingId: {
      // None of the nine found views is stored. Callers that need them must look them up from
      // getRoot().
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(root, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(root, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(root, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_singer_avatar;
      ShapeableImageView ivSingerAvatar = ViewBindings.findChildViewById(root, id);
      if (ivSingerAvatar == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(root, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_lyrics;
      TextView tvLyrics = ViewBindings.findChildViewById(root, id);
      if (tvLyrics == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(root, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      TextView tvSingerName = ViewBindings.findChildViewById(root, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(root, id);
      if (tvSongName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. The root must be a LinearLayout for this
      // cast.
      return new ItemWorkBinding((LinearLayout) root);
    }
    // id is the one whose lookup returned null. If tv_song_name is the only missing child, the
    // first eight passed and the message names tv_song_name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

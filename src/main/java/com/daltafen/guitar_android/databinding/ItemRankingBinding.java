/*
 * Wraps the item_ranking layout, a ConstraintLayout root with TextViews for number, singer and
 * song name. The three-argument inflate inflates the layout and optionally attaches it. It then
 * checks four children, three of them stored, before building the holder. There is no bind method,
 * so wrapping always starts from inflating.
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

public final class ItemRankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongName;

  /**
   * Assigns the views as passed with no checks of its own.
   */
  public ItemRankingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNo,
      @NonNull TextView tvSinger, @NonNull TextView tvSongName) {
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
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent, which
    // the lookups need.
    View root = inflater.inflate(R.layout.item_ranking, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // imageView3 has to exist for inflate to succeed, but it is not stored in a field.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(root, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(root, id);
      if (tvNo == null) {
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
      return new ItemRankingBinding((ConstraintLayout) root, tvNo, tvSinger, tvSongName);
    }
    // Builds the message from the id that failed, for example
    // com.daltafen.guitar_android:id/tv_no.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

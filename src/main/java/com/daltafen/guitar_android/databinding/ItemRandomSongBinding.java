/*
 * Wraps the item_random_song layout with a ConstraintLayout root. The three-argument inflate
 * inflates the layout, attaches it if asked, and then checks that five children exist. The holder
 * keeps only the root, so callers reach those children through getRoot. There is no bind method,
 * so a view built elsewhere cannot be wrapped here.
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

public final class ItemRandomSongBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stores only the root; the constructor checks nothing.
   */
  public ItemRandomSongBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRandomSongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRandomSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which the lookups and
    // the cast below rely on.
    View root = inflater.inflate(R.layout.item_random_song, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The five lookups here act as presence checks only; none of the found views is passed to the
    // constructor.
    missingId: {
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

      // The cast needs the inflated root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ItemRandomSongBinding((ConstraintLayout) root);
    }
    // The failed id becomes a name such as com.daltafen.guitar_android:id/tv_singer in the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

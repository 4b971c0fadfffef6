/*
 * Binds item_song, whose root LinearLayout also serves as the itemSong field, together with two
 * TextViews for the singer and the song name. inflate inflates the layout and defers to bind. bind
 * finds tv_singer and tv_song_name under the root and constructs the binding, or throws a
 * NullPointerException naming the first missing id. rootView and itemSong always refer to the same
 * view object.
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

public final class ItemSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemSong;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongName;

  private ItemSongBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemSong,
      @NonNull TextView tvSinger, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.itemSong = itemSong;
    this.tvSinger = tvSinger;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument inflate, parent is null and attachToParent is false, so the root is
    // returned unattached.
    View root = inflater.inflate(R.layout.item_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself is the itemSong view, so it needs no lookup and can never be the missing
      // one. The cast fails if the root is of another type.
      LinearLayout itemSong = (LinearLayout) rootView;

      id = R.id.tv_singer;
      TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as itemSong.
      return new ItemSongBinding((LinearLayout) rootView, itemSong, tvSinger, tvSongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_my_sheet_music, a LinearLayout that must contain the TextViews tv_no, tv_singer and
 * tv_song_name. inflate verifies all three but passes only the root to the constructor. Unlike
 * ItemHotSongBinding, which checks the same three ids and keeps them as fields, callers here find
 * them under rootView.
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
 * A view binding class for the layout file res/layout/item_my_sheet_music.xml.
 */
public final class ItemMySheetMusicBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public static ItemMySheetMusicBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    // A null parent means the root's XML layout_ attributes are dropped at inflation; the
    // three-argument form keeps them by passing a parent.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemMySheetMusicBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passing false keeps view as the inflated LinearLayout; the addView below performs any
    // attaching.
    final View view = layoutInflater.inflate(R.layout.item_my_sheet_music, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Every required child must be present; otherwise report the first missing ID.
    int id;
    // Checks tv_no, tv_singer, then tv_song_name; e.g. with tv_singer missing the message ends
    // "com.daltafen.guitar_android:id/tv_singer".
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

      // The cast assumes the layout root is a LinearLayout.
      return new ItemMySheetMusicBinding((LinearLayout) view);
    }
    final String missingId = view.getResources().getResourceName(id);
    // The throw is reached only by falling out of the labelled block; a complete layout returns
    // from inside it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemMySheetMusicBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

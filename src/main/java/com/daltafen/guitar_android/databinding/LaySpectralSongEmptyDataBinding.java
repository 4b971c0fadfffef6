/*
 * Inflates lay_spectral_song_empty_data and wraps its LinearLayout root after confirming that the
 * iv_error and tv_info children are present. The check happens inside the three-argument inflate.
 * The one-argument form passes no parent and no attach, so the view comes back detached.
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

public final class LaySpectralSongEmptyDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LaySpectralSongEmptyDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySpectralSongEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySpectralSongEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_spectral_song_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that was not found. For
    // example, a missing tv_info yields a message ending in its resource name.
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(root, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(root, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LaySpectralSongEmptyDataBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the lay_song_empty_data layout and returns a binding that holds only its root
 * LinearLayout. Before the binding is built, the children btn_apply_song, iv_error, tv_info and
 * tv_sub_info are looked up in that order. The first one that is absent stops the checks and
 * becomes a NullPointerException carrying its resource name. There is no separate bind method, so
 * this check runs only for views inflated here.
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

public final class LaySongEmptyDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LaySongEmptyDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySongEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySongEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation does not add the view; the step below does that, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_song_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.btn_apply_song;
      TextView btnApplySong = ViewBindings.findChildViewById(root, id);
      if (btnApplySong == null) {
        break missingId;
      }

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

      id = R.id.tv_sub_info;
      TextView tvSubInfo = ViewBindings.findChildViewById(root, id);
      if (tvSubInfo == null) {
        break missingId;
      }

      return new LaySongEmptyDataBinding((LinearLayout) root);
    }
    // Example: if tv_info is absent, id was last set to R.id.tv_info, so getResourceName returns
    // its package:type/name form for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

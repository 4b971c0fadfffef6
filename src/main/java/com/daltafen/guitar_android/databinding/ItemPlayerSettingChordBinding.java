/*
 * Wraps the item_player_setting_chord layout: a ConstraintLayout root with a ShapeableImageView
 * background and three TextViews for beat, info and name. The inflate overloads inflate the layout
 * and pass the root to bind. bind looks up all four children by id and only builds the holder when
 * every one is found. The fields are final and set once, so the same view references stay valid
 * for the life of the instance.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPlayerSettingChordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final TextView tvBeat;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  /**
   * Takes the views exactly as passed and checks nothing; presence checks live in bind.
   */
  public ItemPlayerSettingChordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBg, @NonNull TextView tvBeat, @NonNull TextView tvInfo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvBeat = tvBeat;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerSettingChordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerSettingChordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params, and the layout root itself is
    // returned for bind.
    View root = inflater.inflate(R.layout.item_player_setting_chord, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerSettingChordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out here with id still set to that lookup's id, which the code
    // after the block reports.
    missingId: {
      id = R.id.iv_bg;
      // The found view is assigned straight to ShapeableImageView, so a view with this id of
      // another class would throw ClassCastException.
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_beat;
      TextView tvBeat = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root.
      return new ItemPlayerSettingChordBinding((ConstraintLayout) rootView, ivBg, tvBeat, tvInfo,
          tvName);
    }
    // For a missing tv_info, for example, the message ends in
    // com.daltafen.guitar_android:id/tv_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

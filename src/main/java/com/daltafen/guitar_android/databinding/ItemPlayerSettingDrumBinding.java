/*
 * Wraps the item_player_setting_drum layout, a ConstraintLayout root with a ShapeableImageView
 * background and TextViews for beat and name. The inflate overloads inflate the layout and give
 * its root to bind. bind looks up the three children and builds the holder only if all three
 * exist, otherwise it throws naming the first missing id. getRoot returns the root.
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

public final class ItemPlayerSettingDrumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final TextView tvBeat;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views with no checks; bind does the validation.
   */
  public ItemPlayerSettingDrumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBg, @NonNull TextView tvBeat, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvBeat = tvBeat;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerSettingDrumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params from a parent are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerSettingDrumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only contributes layout params and the returned view is
    // the layout root for bind.
    View root = inflater.inflate(R.layout.item_player_setting_drum, parent, false);
    // parent has to be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerSettingDrumBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Breaking out skips the return and keeps in id the id whose lookup gave null.
    missingId: {
      id = R.id.iv_bg;
      // The result is typed as ShapeableImageView, so a view of another class under iv_bg throws
      // ClassCastException.
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_beat;
      TextView tvBeat = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, which is the case when it is the root of
      // this layout.
      return new ItemPlayerSettingDrumBinding((ConstraintLayout) rootView, ivBg, tvBeat, tvName);
    }
    // Builds a message such as Missing required view with ID:
    // com.daltafen.guitar_android:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

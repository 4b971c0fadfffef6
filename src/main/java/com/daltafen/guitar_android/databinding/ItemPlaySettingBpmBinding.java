/*
 * Wraps the item_play_setting_bpm layout, a ConstraintLayout root holding a TextView and a plain
 * View, and exposes them as final fields. Both inflate overloads inflate the layout and pass the
 * root to bind. bind finds both children by id and builds the holder, so a fresh inflate and an
 * existing view go through the same checks. getRoot hands back the root for placing in the view
 * tree.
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

public final class ItemPlaySettingBpmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final View vType;

  /**
   * Stores the views as given and checks nothing; the lookups and null checks happen only in bind.
   */
  public ItemPlaySettingBpmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBpm,
      @NonNull View vType) {
    this.rootView = rootView;
    this.tvBpm = tvBpm;
    this.vType = vType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaySettingBpmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaySettingBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching is done below so
    // that bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_play_setting_bpm, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaySettingBpmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A break leaves this block without reaching the return, so control falls to the error path
    // while id still holds the id that failed.
    missingId: {
      id = R.id.tv_bpm;
      TextView tvBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.v_type;
      View vType = ViewBindings.findChildViewById(rootView, id);
      if (vType == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root; any other view type
      // throws ClassCastException.
      return new ItemPlaySettingBpmBinding((ConstraintLayout) rootView, tvBpm, vType);
    }
    // Turns the numeric id into a readable name, for example
    // com.daltafen.guitar_android:id/v_type, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

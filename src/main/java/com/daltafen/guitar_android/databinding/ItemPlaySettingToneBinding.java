/*
 * Wraps the item_play_setting_tone layout, a ConstraintLayout root with a tone TextView and a
 * plain View, as final fields. Both inflate overloads inflate the layout and hand its root to
 * bind. bind checks three ids and keeps two of the views. getRoot returns the root for the view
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

public final class ItemPlaySettingToneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTone;

  @NonNull
  public final View vType;

  /**
   * Assigns the given views without checks; only bind verifies that they exist.
   */
  public ItemPlaySettingToneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTone,
      @NonNull View vType) {
    this.rootView = rootView;
    this.tvTone = tvTone;
    this.vType = vType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaySettingToneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaySettingToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params, and the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_play_setting_tone, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaySettingToneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // textView4 must be present for bind to succeed, but it is not stored; only tvTone and vType
      // reach the constructor.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_tone;
      TextView tvTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTone == null) {
        break missingId;
      }

      id = R.id.v_type;
      View vType = ViewBindings.findChildViewById(rootView, id);
      if (vType == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if rootView is not a ConstraintLayout, so bind must
      // be given the layout's own root.
      return new ItemPlaySettingToneBinding((ConstraintLayout) rootView, tvTone, vType);
    }
    // The id left from the failed lookup becomes a resource name such as
    // com.daltafen.guitar_android:id/tv_tone in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the privacy settings layout and exposes its two AppleSwitch toggles and its
 * LinearLayout root. inflate also requires two inner LinearLayouts and a toolbar to be present,
 * but keeps no reference to them, so callers reach only the switches. Removing any of those five
 * views from the layout makes inflate throw.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.AppleSwitch;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppleSwitch switchFollow;

  @NonNull
  public final AppleSwitch switchSinging;

  /**
   * Stores the given views as they are and does no lookup or checking itself, so only the inflate
   * path ensures the views come from one inflated layout.
   */
  public ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppleSwitch switchFollow, @NonNull AppleSwitch switchSinging) {
    this.rootView = rootView;
    this.switchFollow = switchFollow;
    this.switchSinging = switchSinging;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters; the actual attach happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The two lay_ lookups and the toolbar lookup serve only as presence checks, and their
      // results are dropped once they are non-null.
      id = R.id.lay_follow_and_fan_list;
      LinearLayout layFollowAndFanList = ViewBindings.findChildViewById(root, id);
      if (layFollowAndFanList == null) {
        break missingId;
      }

      id = R.id.lay_singing_and_playing;
      LinearLayout laySingingAndPlaying = ViewBindings.findChildViewById(root, id);
      if (laySingingAndPlaying == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(root, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.switch_follow;
      AppleSwitch switchFollow = ViewBindings.findChildViewById(root, id);
      if (switchFollow == null) {
        break missingId;
      }

      id = R.id.switch_singing;
      AppleSwitch switchSinging = ViewBindings.findChildViewById(root, id);
      if (switchSinging == null) {
        break missingId;
      }

      return new ActivityPrivacySettingBinding((LinearLayout) root, switchFollow,
          switchSinging);
    }
    // Reached only through a break, with id set by the last lookup attempted.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the mic settings screen: inflate builds the activity_mic_settings layout, looks up each
 * required child by id, and passes the views it found to the constructor. The public final fields
 * then give callers typed access to the row layouts, sliders, mute switch and status texts without
 * further findViewById calls. The lookups stop at the first id that is absent, and inflate throws
 * a NullPointerException naming that resource, so a binding returned by inflate has every field
 * non-null. getRoot hands back the root LinearLayout for setContentView or for adding to a
 * container.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds view references only; nothing here reads or changes the state of the views it wraps.
 */
public final class ActivityMicSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout echoLayout;

  @NonNull
  public final LinearLayout micVolumeLayout;

  @NonNull
  public final LinearLayout reverbLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SeekBar echoSeekBar;

  @NonNull
  public final SeekBar micVolumeSeekBar;

  @NonNull
  public final SeekBar reverbSeekBar;

  @NonNull
  public final SwitchCompat micMuteSwitch;

  @NonNull
  public final TextView capabilityText;

  @NonNull
  public final TextView connectionStatusText;

  @NonNull
  public final TextView echoValueText;

  @NonNull
  public final TextView micVersionText;

  @NonNull
  public final TextView micVolumeValueText;

  @NonNull
  public final TextView pairedOnlineText;

  @NonNull
  public final TextView reverbValueText;

  /**
   * Stores each argument unchanged with no null or type checks; inflate is the path that ensures
   * all of them come from one inflated activity_mic_settings tree.
   */
  public ActivityMicSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout echoLayout,
      @NonNull LinearLayout micVolumeLayout, @NonNull LinearLayout reverbLayout,
      @NonNull MaterialToolbar toolbar, @NonNull SeekBar echoSeekBar,
      @NonNull SeekBar micVolumeSeekBar, @NonNull SeekBar reverbSeekBar,
      @NonNull SwitchCompat micMuteSwitch, @NonNull TextView capabilityText,
      @NonNull TextView connectionStatusText, @NonNull TextView echoValueText,
      @NonNull TextView micVersionText, @NonNull TextView micVolumeValueText,
      @NonNull TextView pairedOnlineText, @NonNull TextView reverbValueText) {
    this.rootView = rootView;
    this.echoLayout = echoLayout;
    this.micVolumeLayout = micVolumeLayout;
    this.reverbLayout = reverbLayout;
    this.toolbar = toolbar;
    this.echoSeekBar = echoSeekBar;
    this.micVolumeSeekBar = micVolumeSeekBar;
    this.reverbSeekBar = reverbSeekBar;
    this.micMuteSwitch = micMuteSwitch;
    this.capabilityText = capabilityText;
    this.connectionStatusText = connectionStatusText;
    this.echoValueText = echoValueText;
    this.micVersionText = micVersionText;
    this.micVolumeValueText = micVolumeValueText;
    this.pairedOnlineText = pairedOnlineText;
    this.reverbValueText = reverbValueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the layout root rather than the
    // parent; when attaching is wanted it is done by hand just below.
    View root = inflater.inflate(R.layout.activity_mic_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The lookups run in the listed order, so when several ids are absent the exception names the
    // first one: with layout_echo present and layout_mic_capability absent, id ends as
    // R.id.layout_mic_capability.
    missingId: {
      id = R.id.layout_echo;
      LinearLayout echoLayout = ViewBindings.findChildViewById(root, id);
      if (echoLayout == null) {
        break missingId;
      }

      // The capability, mute and status row layouts are looked up but handed to no field, so their
      // only effect is to make inflate throw when the layout lacks them.
      id = R.id.layout_mic_capability;
      LinearLayout layoutMicCapability = ViewBindings.findChildViewById(root, id);
      if (layoutMicCapability == null) {
        break missingId;
      }

      id = R.id.layout_mic_mute;
      LinearLayout layoutMicMute = ViewBindings.findChildViewById(root, id);
      if (layoutMicMute == null) {
        break missingId;
      }

      id = R.id.layout_mic_status;
      LinearLayout layoutMicStatus = ViewBindings.findChildViewById(root, id);
      if (layoutMicStatus == null) {
        break missingId;
      }

      id = R.id.layout_mic_volume;
      LinearLayout micVolumeLayout = ViewBindings.findChildViewById(root, id);
      if (micVolumeLayout == null) {
        break missingId;
      }

      id = R.id.layout_reverb;
      LinearLayout reverbLayout = ViewBindings.findChildViewById(root, id);
      if (reverbLayout == null) {
        break missingId;
      }

      // The cast expects activity_mic_settings to have a LinearLayout as its root element; any
      // other root type throws ClassCastException here, before the remaining lookups.
      LinearLayout rootLayout = (LinearLayout) root;

      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.seekbar_echo;
      SeekBar echoSeekBar = ViewBindings.findChildViewById(root, id);
      if (echoSeekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_mic_volume;
      SeekBar micVolumeSeekBar = ViewBindings.findChildViewById(root, id);
      if (micVolumeSeekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_reverb;
      SeekBar reverbSeekBar = ViewBindings.findChildViewById(root, id);
      if (reverbSeekBar == null) {
        break missingId;
      }

      id = R.id.switch_mic_mute;
      SwitchCompat micMuteSwitch = ViewBindings.findChildViewById(root, id);
      if (micMuteSwitch == null) {
        break missingId;
      }

      id = R.id.tv_capability;
      TextView capabilityText = ViewBindings.findChildViewById(root, id);
      if (capabilityText == null) {
        break missingId;
      }

      id = R.id.tv_connection_status;
      TextView connectionStatusText = ViewBindings.findChildViewById(root, id);
      if (connectionStatusText == null) {
        break missingId;
      }

      id = R.id.tv_echo_value;
      TextView echoValueText = ViewBindings.findChildViewById(root, id);
      if (echoValueText == null) {
        break missingId;
      }

      id = R.id.tv_mic_version;
      TextView micVersionText = ViewBindings.findChildViewById(root, id);
      if (micVersionText == null) {
        break missingId;
      }

      id = R.id.tv_mic_volume_value;
      TextView micVolumeValueText = ViewBindings.findChildViewById(root, id);
      if (micVolumeValueText == null) {
        break missingId;
      }

      id = R.id.tv_paired_online;
      TextView pairedOnlineText = ViewBindings.findChildViewById(root, id);
      if (pairedOnlineText == null) {
        break missingId;
      }

      id = R.id.tv_reverb_value;
      TextView reverbValueText = ViewBindings.findChildViewById(root, id);
      if (reverbValueText == null) {
        break missingId;
      }

      // Reached only when each of the eighteen lookups above found a view.
      return new ActivityMicSettingsBinding(rootLayout, echoLayout, micVolumeLayout,
          reverbLayout, toolbar, echoSeekBar, micVolumeSeekBar, reverbSeekBar, micMuteSwitch,
          capabilityText, connectionStatusText, echoValueText, micVersionText, micVolumeValueText,
          pairedOnlineText, reverbValueText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; this
    // runs only after some lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

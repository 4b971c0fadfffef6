/*
 * Binds the device status layout: a FrameLayout root holding a BatteryView, an included
 * connect-device layout, a song-info LinearLayout, and beat and tone labels. inflate inflates the
 * layout detached, optionally attaches it, and delegates to bind. bind resolves the children one
 * at a time. For the include, it finds the included root by id and passes it to
 * LayConnectDeviceBinding.bind, so that layout's own children are checked as well. A missing view
 * at either level ends in a NullPointerException naming the missing id.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.BatteryView;

/**
 * All fields are final and set once in the constructor, so a binding always points at the same
 * view tree it was built from.
 */
public final class LayDeviceStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * 电池
   */
  @NonNull
  public final BatteryView batteryView;

  /**
   * 连接设备
   */
  @NonNull
  public final LayConnectDeviceBinding connectDevice;

  /**
   * 曲子播放信息
   */
  @NonNull
  public final LinearLayout songInfo;

  /**
   * 节拍器
   */
  @NonNull
  public final TextView beatText;

  /**
   * 音色
   */
  @NonNull
  public final TextView toneText;

  public LayDeviceStatusBinding(@NonNull FrameLayout rootView,
      @NonNull BatteryView batteryView, @NonNull LayConnectDeviceBinding connectDevice,
      @NonNull LinearLayout songInfo, @NonNull TextView beatText, @NonNull TextView toneText) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    // connectDevice is a nested binding rather than a view; its getRoot gives the included
    // layout's root, and its fields give that layout's children.
    this.connectDevice = connectDevice;
    this.songInfo = songInfo;
    this.beatText = beatText;
    this.toneText = toneText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_device_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayDeviceStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      // The include is found by the id placed on the included root, and the nested bind then
      // searches only beneath that view. iv_connect_icon, pb_connecting and tv_connect_text must
      // therefore sit under lay_connect_device.
      id = R.id.lay_connect_device;
      View layConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (layConnectDevice == null) {
        break missingId;
      }
      // A child missing inside the include throws from the nested bind, naming the inner id such
      // as pb_connecting, instead of reaching this method's error path.
      LayConnectDeviceBinding binding_layConnectDevice = LayConnectDeviceBinding.bind(layConnectDevice);

      id = R.id.lay_song_info;
      LinearLayout laySongInfo = ViewBindings.findChildViewById(rootView, id);
      if (laySongInfo == null) {
        break missingId;
      }

      id = R.id.tv_beat;
      TextView tvBeat = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat == null) {
        break missingId;
      }

      id = R.id.tv_tone;
      TextView tvTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTone == null) {
        break missingId;
      }

      return new LayDeviceStatusBinding((FrameLayout) rootView, batteryView,
          binding_layConnectDevice, laySongInfo, tvBeat, tvTone);
    }
    // id holds whichever id was assigned last before the break; for example, it is tv_tone when
    // only the tone label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

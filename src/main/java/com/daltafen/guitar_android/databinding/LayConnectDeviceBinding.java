/*
 * Binds the device-connection layout: a LinearLayout root with an icon, a progress bar and a text
 * label. inflate inflates the layout detached, optionally attaches it, and then calls bind. bind
 * looks the three children up in order and stores them in final fields. The first child it cannot
 * find stops the lookups and raises a NullPointerException that names that child's resource.
 * LayDeviceStatusBinding also calls bind directly on an included copy of this layout.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

/**
 * 连接设备布局
 */
public final class LayConnectDeviceBinding implements ViewBinding {
  /**
   * 跟布局
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 图标布局
   */
  @NonNull
  public final ImageView icon;

  /**
   * 进度条
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * 连接文字
   */
  @NonNull
  public final TextView connectText;

  public LayConnectDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar, @NonNull TextView connectText) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressBar = progressBar;
    this.connectText = connectText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.lay_connect_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayConnectDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, progress bar, text, and the jump happens at the first null.
    // If both iv_connect_icon and pb_connecting were absent, the message would name only
    // iv_connect_icon.
    missingId: {
      id = R.id.iv_connect_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pb_connecting;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_connect_text;
      TextView connectText = ViewBindings.findChildViewById(rootView, id);
      if (connectText == null) {
        break missingId;
      }

      // The children found are passed straight to the constructor, so the fields refer to the live
      // views inside the inflated tree.
      return new LayConnectDeviceBinding((LinearLayout) rootView, icon, progressBar, connectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

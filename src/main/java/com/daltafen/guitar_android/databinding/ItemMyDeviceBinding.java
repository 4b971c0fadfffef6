/*
 * Binds item_my_device, a ConstraintLayout whose inflate demands five children: a BatteryView
 * (batteryView), an ImageView (imageView7) and the TextViews tv_firmware_version,
 * tv_my_device_name and tv_update_firmware. Each is found by id in that order, and the first
 * missing one is reported. The found views are then discarded and only rootView is kept, so later
 * access to them goes through the root.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.BatteryView;

/**
 * A view binding class for the layout file res/layout/item_my_device.xml.
 */
public final class ItemMyDeviceBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // root affects layout params only; attachment is the explicit addView below.
    final View view = layoutInflater.inflate(R.layout.item_my_device, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Every required child must be present; otherwise report the first missing ID.
    int id;
    missingId: {
      id = R.id.batteryView;
      // findChildViewById returns a generic type, so the cast happens on this assignment; a view
      // of another class carrying batteryView raises ClassCastException here rather than being
      // reported as missing.
      final BatteryView batteryView = ViewBindings.findChildViewById(view, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.imageView7;
      final ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      final TextView tvFirmwareVersion = ViewBindings.findChildViewById(view, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_my_device_name;
      final TextView tvMyDeviceName = ViewBindings.findChildViewById(view, id);
      if (tvMyDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_update_firmware;
      final TextView tvUpdateFirmware = ViewBindings.findChildViewById(view, id);
      if (tvUpdateFirmware == null) {
        break missingId;
      }

      // Only the ConstraintLayout reaches the constructor; none of the five checked children is
      // stored.
      return new ItemMyDeviceBinding((ConstraintLayout) view);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemMyDeviceBinding(@NonNull final ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

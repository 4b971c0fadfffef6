/*
 * Inflates the device-scan layout, checks that its required child views exist, and exposes eight
 * of them as final fields on a ConstraintLayout-rooted binding. The no-parent inflate delegates to
 * the three-argument one. That method inflates R.layout.activity_scan and optionally attaches the
 * root. It then runs eleven lookups in order and either builds the binding or throws, naming the
 * first id that was not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.RainBrushView;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because inflate casts the inflated root to that class before
   * constructing the binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layConnectedDevice;

  @NonNull
  public final LinearLayout layScanningEmpty;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RainBrushView rainBrush;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvConnectedDeviceName;

  @NonNull
  public final TextView tvDisconnect;

  /**
   * Stores its arguments without checking them; only inflate makes sure each view was found.
   */
  public ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layConnectedDevice, @NonNull LinearLayout layScanningEmpty,
      @NonNull MaterialToolbar toolbar, @NonNull RainBrushView rainBrush,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvClearCache,
      @NonNull TextView tvConnectedDeviceName, @NonNull TextView tvDisconnect) {
    this.rootView = rootView;
    this.layConnectedDevice = layConnectedDevice;
    this.layScanningEmpty = layScanningEmpty;
    this.toolbar = toolbar;
    this.rainBrush = rainBrush;
    this.recyclerView = recyclerView;
    this.tvClearCache = tvClearCache;
    this.tvConnectedDeviceName = tvConnectedDeviceName;
    this.tvDisconnect = tvDisconnect;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root and uses the parent only
    // for layout params; attaching, if wanted, happens in the next step.
    View rootView = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // gifView is looked up first, so a layout without it fails before any other id is checked, and
    // the exception names gifView even if later views are missing too.
    missingId: {
      id = R.id.gifView;
      ImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.lay_connected_device;
      LinearLayout layConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (layConnectedDevice == null) {
        break missingId;
      }

      // lay_connected_item, like gifView and tv_scanning, must be present for inflate to succeed,
      // but it is not kept in a field.
      id = R.id.lay_connected_item;
      LinearLayout layConnectedItem = ViewBindings.findChildViewById(rootView, id);
      if (layConnectedItem == null) {
        break missingId;
      }

      id = R.id.lay_scanning_empty;
      LinearLayout layScanningEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layScanningEmpty == null) {
        break missingId;
      }

      // The toolbar field comes from the view with id materialToolbar.
      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast is not covered by the null checks; a root of another type throws
      // ClassCastException rather than the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rain_brush;
      RainBrushView rainBrush = ViewBindings.findChildViewById(rootView, id);
      if (rainBrush == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_connected_device_name;
      TextView tvConnectedDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_scanning;
      TextView tvScanning = ViewBindings.findChildViewById(rootView, id);
      if (tvScanning == null) {
        break missingId;
      }

      // All eleven lookups succeeded to get here; the three that are only checked for presence are
      // left out of the arguments.
      return new ActivityScanBinding(rootLayout, layConnectedDevice,
          layScanningEmpty, toolbar, rainBrush, recyclerView, tvClearCache, tvConnectedDeviceName,
          tvDisconnect);
    }
    // id still holds the failed lookup's id at this point, and getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

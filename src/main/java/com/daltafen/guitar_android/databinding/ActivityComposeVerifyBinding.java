/*
 * Binds the views of the activity_compose_verify layout: a toolbar, a song picker view, a song
 * scroll view, three text views, and an included device-status layout with its own binding.
 * Callers get an instance through inflate. It resolves each child by id in order, wraps the
 * device-status view through that layout's bind, and returns the binding with the root cast to
 * LinearLayout. A missing child stops the lookups and raises a NullPointerException naming its id.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.song.SongPickerView;
import com.daltafen.guitar_android.view.song.SongScrollView;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityComposeVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included device-status layout. That layout's child views are reached
   * through this object, not through fields here.
   */
  @NonNull
  public final LayDeviceStatusBinding layDeviceStatus;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final SongPickerView songPickerView;

  @NonNull
  public final SongScrollView songScrollView;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongName;

  /**
   * Only stores the references. Presence checks happen in inflate.
   */
  public ActivityComposeVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull LayDeviceStatusBinding layDeviceStatus, @NonNull MaterialToolbar materialToolbar,
      @NonNull SongPickerView songPickerView, @NonNull SongScrollView songScrollView,
      @NonNull TextView tvNextStep, @NonNull TextView tvSingerName, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.layDeviceStatus = layDeviceStatus;
    this.materialToolbar = materialToolbar;
    this.songPickerView = songPickerView;
    this.songScrollView = songScrollView;
    this.tvNextStep = tvNextStep;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_compose_verify, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent has to be non-null or addView
      // throws.
      parent.addView(root);
    }
    int id;
    // Lookups run in a fixed order. The first null one breaks out with id left at that view's id,
    // and later views are never looked up.
    missingId: {
      id = R.id.lay_device_status;
      View layDeviceStatus = ViewBindings.findChildViewById(root, id);
      if (layDeviceStatus == null) {
        break missingId;
      }
      // The device-status binding is built before the remaining lookups, so anything thrown by
      // bind surfaces before later ids are checked.
      LayDeviceStatusBinding binding_layDeviceStatus = LayDeviceStatusBinding.bind(layDeviceStatus);

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(root, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.songPickerView;
      SongPickerView songPickerView = ViewBindings.findChildViewById(root, id);
      if (songPickerView == null) {
        break missingId;
      }

      id = R.id.songScrollView;
      SongScrollView songScrollView = ViewBindings.findChildViewById(root, id);
      if (songScrollView == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(root, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      TextView tvSingerName = ViewBindings.findChildViewById(root, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(root, id);
      if (tvSongName == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The root cast succeeds only if the
      // layout's top element is a LinearLayout.
      return new ActivityComposeVerifyBinding((LinearLayout) root, binding_layDeviceStatus,
          materialToolbar, songPickerView, songScrollView, tvNextStep, tvSingerName, tvSongName);
    }
    // Turns the numeric id into its resource name so the message is readable. For example, a
    // missing songScrollView gives a name ending in id/songScrollView.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the song player screen layout and collects its widgets into one holder of final
 * references, so callers reach each view through a field instead of repeated id lookups. The
 * three-argument inflate does the work. It inflates the layout, optionally attaches it, then looks
 * up every required id in order and stops at the first one absent, naming that id in a
 * NullPointerException. The one-argument inflate feeds into that path, getRoot hands back its
 * result, and the device status include is wrapped in its own LayDeviceStatusBinding. Fields are
 * set once in the constructor and never change afterwards.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.song.SideTabLayout;
import com.daltafen.guitar_android.view.song.SongPickerView;
import com.daltafen.guitar_android.view.song.SongScrollView;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivitySongPlayerBinding implements ViewBinding {
  /**
   * The layout's top view, typed as CoordinatorLayout because inflate casts the inflated root to
   * that class; getRoot returns this same instance.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton ibSetting;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivChangeIcon;

  @NonNull
  public final ImageView ivPlayControl;

  @NonNull
  public final ImageView ivPlayLike;

  @NonNull
  public final ImageView ivPlaySetting;

  @NonNull
  public final ImageView ivRecordVideo;

  @NonNull
  public final LinearLayout layChangeSheetMusic;

  /**
   * Nested binding for the included device status block, built by LayDeviceStatusBinding.bind from
   * the view found under lay_device_status rather than kept as a raw View.
   */
  @NonNull
  public final LayDeviceStatusBinding layDeviceStatus;

  @NonNull
  public final LinearLayout layFabPill;

  @NonNull
  public final LinearLayout laySingingPlayingMode;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final SideTabLayout sideTabLayout;

  @NonNull
  public final SongPickerView songPickerView;

  @NonNull
  public final SongScrollView songScrollView;

  @NonNull
  public final TextView tvChange;

  public ActivitySongPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton ibSetting, @NonNull ImageView ivAuto, @NonNull ImageView ivChangeIcon,
      @NonNull ImageView ivPlayControl, @NonNull ImageView ivPlayLike,
      @NonNull ImageView ivPlaySetting, @NonNull ImageView ivRecordVideo,
      @NonNull LinearLayout layChangeSheetMusic, @NonNull LayDeviceStatusBinding layDeviceStatus,
      @NonNull LinearLayout layFabPill, @NonNull LinearLayout laySingingPlayingMode,
      @NonNull MaterialToolbar materialToolbar, @NonNull SideTabLayout sideTabLayout,
      @NonNull SongPickerView songPickerView, @NonNull SongScrollView songScrollView,
      @NonNull TextView tvChange) {
    this.rootView = rootView;
    this.ibSetting = ibSetting;
    this.ivAuto = ivAuto;
    this.ivChangeIcon = ivChangeIcon;
    this.ivPlayControl = ivPlayControl;
    this.ivPlayLike = ivPlayLike;
    this.ivPlaySetting = ivPlaySetting;
    this.ivRecordVideo = ivRecordVideo;
    this.layChangeSheetMusic = layChangeSheetMusic;
    this.layDeviceStatus = layDeviceStatus;
    this.layFabPill = layFabPill;
    this.laySingingPlayingMode = laySingingPlayingMode;
    this.materialToolbar = materialToolbar;
    this.sideTabLayout = sideTabLayout;
    this.songPickerView = songPickerView;
    this.songScrollView = songScrollView;
    this.tvChange = tvChange;
  }

  /**
   * Returns the same root object every time; all fields hang somewhere beneath it.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the root's layout_* attributes are not turned
   * into parent layout params and the caller must place the root itself.
   */
  @NonNull
  public static ActivitySongPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the lookups below run on the inflated tree before any
    // attaching; a non-null parent still supplies layout params for the root.
    View rootView = inflater.inflate(R.layout.activity_song_player, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true with a null parent makes
    // parent.addView throw; callers must pass a parent in that case.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id always holds the id being tried, so when a lookup fails and the block is left it names
    // the missing view for the message below.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception, so
    // only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.ib_setting;
      ImageButton ibSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibSetting == null) {
        break missingId;
      }

      id = R.id.iv_auto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_change_icon;
      ImageView ivChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_control;
      ImageView ivPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayControl == null) {
        break missingId;
      }

      id = R.id.iv_play_like;
      ImageView ivPlayLike = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLike == null) {
        break missingId;
      }

      id = R.id.iv_play_setting;
      ImageView ivPlaySetting = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySetting == null) {
        break missingId;
      }

      id = R.id.iv_record_video;
      ImageView ivRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordVideo == null) {
        break missingId;
      }

      // iv_trial_listening, lay_fab_group, lay_trial_listening and tv_trial_listening are checked
      // like the others, so the layout must contain them, but they are not passed to the
      // constructor and have no field.
      id = R.id.iv_trial_listening;
      ImageView ivTrialListening = ViewBindings.findChildViewById(rootView, id);
      if (ivTrialListening == null) {
        break missingId;
      }

      id = R.id.lay_change_sheet_music;
      LinearLayout layChangeSheetMusic = ViewBindings.findChildViewById(rootView, id);
      if (layChangeSheetMusic == null) {
        break missingId;
      }

      id = R.id.lay_device_status;
      View layDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (layDeviceStatus == null) {
        break missingId;
      }
      // bind receives the include's root only after the null check above, so a missing
      // lay_device_status is reported through this method's own message with its id.
      LayDeviceStatusBinding binding_layDeviceStatus = LayDeviceStatusBinding.bind(layDeviceStatus);

      id = R.id.lay_fab_group;
      LinearLayout layFabGroup = ViewBindings.findChildViewById(rootView, id);
      if (layFabGroup == null) {
        break missingId;
      }

      id = R.id.lay_fab_pill;
      LinearLayout layFabPill = ViewBindings.findChildViewById(rootView, id);
      if (layFabPill == null) {
        break missingId;
      }

      id = R.id.lay_singing_playing_mode;
      LinearLayout laySingingPlayingMode = ViewBindings.findChildViewById(rootView, id);
      if (laySingingPlayingMode == null) {
        break missingId;
      }

      id = R.id.lay_trial_listening;
      LinearLayout layTrialListening = ViewBindings.findChildViewById(rootView, id);
      if (layTrialListening == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root class throws
      // ClassCastException here, not the missing-view error, and only after all earlier lookups
      // succeeded.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;
      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.sideTabLayout;
      SideTabLayout sideTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideTabLayout == null) {
        break missingId;
      }

      id = R.id.songPickerView;
      SongPickerView songPickerView = ViewBindings.findChildViewById(rootView, id);
      if (songPickerView == null) {
        break missingId;
      }

      id = R.id.songScrollView;
      SongScrollView songScrollView = ViewBindings.findChildViewById(rootView, id);
      if (songScrollView == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_trial_listening;
      TextView tvTrialListening = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialListening == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several neighbours share a type,
      // such as the six ImageViews, so a swap would still compile but bind fields to the wrong
      // views.
      return new ActivitySongPlayerBinding(rootView2, ibSetting, ivAuto, ivChangeIcon,
          ivPlayControl, ivPlayLike, ivPlaySetting, ivRecordVideo, layChangeSheetMusic,
          binding_layDeviceStatus, layFabPill, laySingingPlayingMode, materialToolbar,
          sideTabLayout, songPickerView, songScrollView, tvChange);
    }
    // getResourceName gives the full package:type/name form, e.g.
    // com.daltafen.guitar_android:id/tv_change.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

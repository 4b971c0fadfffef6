/*
 * Inflates the record preview layout, a FrameLayout root holding a camera PreviewView, a top bar
 * and bottom controls, beauty and mixing panels with five SeekBars and matching value labels, a
 * filter list, a song picker, a recording timer and a progress view. inflate requires all 28
 * looked-up ids to resolve before it builds the binding. The binding keeps only the root and the
 * view_record_inner view, so every other control must be found again through getRoot. A missing id
 * stops inflation with a NullPointerException that names it.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.RecordProgressView;
import com.daltafen.guitar_android.view.song.SongPickerView;

public final class ActivityRecordPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Held as a plain View, so a widget of any type under view_record_inner satisfies it.
   */
  @NonNull
  public final View viewRecordInner;

  /**
   * Takes viewRecordInner before rootView, the reverse of the field order, so callers must pass
   * them in this order.
   */
  public ActivityRecordPreviewBinding(@NonNull View viewRecordInner,
      @NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.viewRecordInner = viewRecordInner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When requested, the root joins parent before any lookup, so a later missing id throws after
    // the root is already attached.
    View root = inflater.inflate(R.layout.activity_record_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the alphabetical order of the id names. If seekbar_drum and tv_bass_value are
    // both missing, seekbar_drum is reached first and only it is named in the exception.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(root, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_beauty;
      LinearLayout btnBeauty = ViewBindings.findChildViewById(root, id);
      if (btnBeauty == null) {
        break missingId;
      }

      id = R.id.btn_mixing_cancel;
      TextView btnMixingCancel = ViewBindings.findChildViewById(root, id);
      if (btnMixingCancel == null) {
        break missingId;
      }

      id = R.id.btn_mixing_confirm;
      TextView btnMixingConfirm = ViewBindings.findChildViewById(root, id);
      if (btnMixingConfirm == null) {
        break missingId;
      }

      id = R.id.btn_record;
      FrameLayout btnRecord = ViewBindings.findChildViewById(root, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_tuning;
      LinearLayout btnTuning = ViewBindings.findChildViewById(root, id);
      if (btnTuning == null) {
        break missingId;
      }

      id = R.id.lay_bottom_controls;
      LinearLayout layBottomControls = ViewBindings.findChildViewById(root, id);
      if (layBottomControls == null) {
        break missingId;
      }

      id = R.id.lay_top_bar;
      LinearLayout layTopBar = ViewBindings.findChildViewById(root, id);
      if (layTopBar == null) {
        break missingId;
      }

      // overlay_song_content and the two panels are presence checks only, so a layout without them
      // cannot be inflated through this class.
      id = R.id.overlay_song_content;
      FrameLayout overlaySongContent = ViewBindings.findChildViewById(root, id);
      if (overlaySongContent == null) {
        break missingId;
      }

      id = R.id.panel_beauty_filter;
      LinearLayout panelBeautyFilter = ViewBindings.findChildViewById(root, id);
      if (panelBeautyFilter == null) {
        break missingId;
      }

      id = R.id.panel_mixing;
      LinearLayout panelMixing = ViewBindings.findChildViewById(root, id);
      if (panelMixing == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(root, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast happens between the preview_view and rv_filters lookups, so a top-level element
      // other than FrameLayout throws ClassCastException before the remaining ids are checked.
      FrameLayout rootView = (FrameLayout) root;

      id = R.id.rv_filters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(root, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.seekbar_bass;
      SeekBar seekbarBass = ViewBindings.findChildViewById(root, id);
      if (seekbarBass == null) {
        break missingId;
      }

      id = R.id.seekbar_drum;
      SeekBar seekbarDrum = ViewBindings.findChildViewById(root, id);
      if (seekbarDrum == null) {
        break missingId;
      }

      id = R.id.seekbar_master;
      SeekBar seekbarMaster = ViewBindings.findChildViewById(root, id);
      if (seekbarMaster == null) {
        break missingId;
      }

      id = R.id.seekbar_piano;
      SeekBar seekbarPiano = ViewBindings.findChildViewById(root, id);
      if (seekbarPiano == null) {
        break missingId;
      }

      id = R.id.seekbar_strum;
      SeekBar seekbarStrum = ViewBindings.findChildViewById(root, id);
      if (seekbarStrum == null) {
        break missingId;
      }

      id = R.id.songPickerView;
      SongPickerView songPickerView = ViewBindings.findChildViewById(root, id);
      if (songPickerView == null) {
        break missingId;
      }

      id = R.id.tv_bass_value;
      TextView tvBassValue = ViewBindings.findChildViewById(root, id);
      if (tvBassValue == null) {
        break missingId;
      }

      id = R.id.tv_drum_value;
      TextView tvDrumValue = ViewBindings.findChildViewById(root, id);
      if (tvDrumValue == null) {
        break missingId;
      }

      id = R.id.tv_master_value;
      TextView tvMasterValue = ViewBindings.findChildViewById(root, id);
      if (tvMasterValue == null) {
        break missingId;
      }

      id = R.id.tv_piano_value;
      TextView tvPianoValue = ViewBindings.findChildViewById(root, id);
      if (tvPianoValue == null) {
        break missingId;
      }

      id = R.id.tv_recording_timer;
      TextView tvRecordingTimer = ViewBindings.findChildViewById(root, id);
      if (tvRecordingTimer == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(root, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tv_strum_value;
      TextView tvStrumValue = ViewBindings.findChildViewById(root, id);
      if (tvStrumValue == null) {
        break missingId;
      }

      // This lookup only needs a non-null result, and the reference found here is the one stored
      // in the binding.
      id = R.id.view_record_inner;
      View viewRecordInner = ViewBindings.findChildViewById(root, id);
      if (viewRecordInner == null) {
        break missingId;
      }

      // The last lookup: the progress view must exist, though the binding does not keep it.
      id = R.id.view_record_progress;
      RecordProgressView viewRecordProgress = ViewBindings.findChildViewById(root, id);
      if (viewRecordProgress == null) {
        break missingId;
      }

      // Both references come from this one inflation, and viewRecordInner was found by searching
      // within root, so it belongs to rootView's hierarchy.
      return new ActivityRecordPreviewBinding(viewRecordInner, rootView);
    }
    // id holds the value set by the lookup that failed, because every break leaves the block right
    // after that lookup assigns it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

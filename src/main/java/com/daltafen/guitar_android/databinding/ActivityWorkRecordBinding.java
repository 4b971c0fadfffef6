/*
 * Inflates the recording screen layout and binds its camera preview, song picker, toolbar, beauty
 * and tuning buttons, record button with its inner view and progress ring, and recording timer.
 * inflate looks up eleven children in a fixed order. It returns a binding over the root
 * ConstraintLayout when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id. The bottom controls container must also exist, although it receives no field.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.RecordProgressView;
import com.daltafen.guitar_android.view.song.SongPickerView;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityWorkRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beautyButton;

  @NonNull
  public final FrameLayout recordButton;

  /**
   * Typed as a plain View, so any widget class under view_record_inner satisfies the lookup.
   */
  @NonNull
  public final View recordInnerView;

  @NonNull
  public final RecordProgressView recordProgressView;

  @NonNull
  public final TextView recordingTimer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout tuningButton;

  /**
   * A CameraX PreviewView, the surface the camera preview is drawn onto.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final SongPickerView songPickerView;

  /**
   * Arguments are positional and ordered differently from the fields. Both beautyButton and
   * tuningButton are LinearLayouts, so swapping them compiles but binds the wrong buttons.
   */
  public ActivityWorkRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beautyButton, @NonNull FrameLayout recordButton,
      @NonNull LinearLayout tuningButton, @NonNull MaterialToolbar toolbar,
      @NonNull PreviewView previewView, @NonNull SongPickerView songPickerView,
      @NonNull TextView recordingTimer, @NonNull View recordInnerView,
      @NonNull RecordProgressView recordProgressView) {
    this.rootView = rootView;
    this.beautyButton = beautyButton;
    this.recordButton = recordButton;
    this.tuningButton = tuningButton;
    this.toolbar = toolbar;
    this.previewView = previewView;
    this.songPickerView = songPickerView;
    this.recordingTimer = recordingTimer;
    this.recordInnerView = recordInnerView;
    this.recordProgressView = recordProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params while inflating. With attachToParent true, the root
   * is appended afterwards, so the parent must then be non-null.
   */
  @NonNull
  public static ActivityWorkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_work_record, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_beauty;
      LinearLayout beautyButton = ViewBindings.findChildViewById(rootView, id);
      if (beautyButton == null) {
        break missingId;
      }

      id = R.id.btn_record;
      FrameLayout recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.btn_tuning;
      LinearLayout tuningButton = ViewBindings.findChildViewById(rootView, id);
      if (tuningButton == null) {
        break missingId;
      }

      // The bottom controls container is looked up only so that its absence stops inflation with
      // its id, like any field view.
      id = R.id.lay_bottom_controls;
      LinearLayout layBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (layBottomControls == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout. This happens only
      // after the first four lookups have succeeded.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // The toolbar field comes from the materialToolbar id.
      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.songPickerView;
      SongPickerView songPickerView = ViewBindings.findChildViewById(rootView, id);
      if (songPickerView == null) {
        break missingId;
      }

      id = R.id.tv_recording_timer;
      TextView recordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimer == null) {
        break missingId;
      }

      id = R.id.view_record_inner;
      View recordInnerView = ViewBindings.findChildViewById(rootView, id);
      if (recordInnerView == null) {
        break missingId;
      }

      id = R.id.view_record_progress;
      RecordProgressView recordProgressView = ViewBindings.findChildViewById(rootView, id);
      if (recordProgressView == null) {
        break missingId;
      }

      return new ActivityWorkRecordBinding(rootView1, beautyButton, recordButton,
          tuningButton, toolbar, previewView, songPickerView, recordingTimer, recordInnerView,
          recordProgressView);
    }
    // id holds the id of the lookup that broke out. If only view_record_progress is absent, every
    // earlier check passes and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the recording layout and keeps only its LinearLayout root. Before returning, inflate
 * confirms that two LinearLayout buttons, a RecordButton, a content container, a toolbar and a
 * SongPickerView are all present, so a layout missing any of them is rejected at inflation rather
 * than later. None of those six views is stored, so callers must find them through getRoot.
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
import com.daltafen.guitar_android.view.RecordButton;
import com.daltafen.guitar_android.view.song.SongPickerView;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent here, before the presence checks, so a
    // failing check still leaves the root attached.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the alphabetical order of the id names, from btn_beauty to songPickerView,
    // and the first missing one ends the block.
    missingId: {
      id = R.id.btn_beauty;
      LinearLayout btnBeauty = ViewBindings.findChildViewById(root, id);
      if (btnBeauty == null) {
        break missingId;
      }

      id = R.id.btn_record;
      RecordButton btnRecord = ViewBindings.findChildViewById(root, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_tuning;
      LinearLayout btnTuning = ViewBindings.findChildViewById(root, id);
      if (btnTuning == null) {
        break missingId;
      }

      id = R.id.lay_record_content;
      LinearLayout layRecordContent = ViewBindings.findChildViewById(root, id);
      if (layRecordContent == null) {
        break missingId;
      }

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

      // Reached only when all six lookups have returned non-null.
      return new ActivityRecordBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

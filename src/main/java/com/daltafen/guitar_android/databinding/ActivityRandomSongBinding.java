/*
 * Inflates the random-song layout, a ConstraintLayout root containing a toolbar and a
 * RecyclerView, and exposes those two plus the root. inflate also requires a nested
 * ConstraintLayout and a text view to exist. The binding therefore fails at inflation if the
 * layout loses any of the four ids, including the two it does not keep as fields.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityRandomSongBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final RecyclerView rvSong;

  public ActivityRandomSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar materialToolbar, @NonNull RecyclerView rvSong) {
    this.rootView = rootView;
    this.materialToolbar = materialToolbar;
    this.rvSong = rvSong;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRandomSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandomSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root proper layout parameters without attaching it, which keeps the
    // later addView from adding it a second time.
    View root = inflater.inflate(R.layout.activity_random_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // constraintLayout and textView6 are checked only for presence, and neither reaches the
      // constructor.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(root, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.rv_song;
      RecyclerView rvSong = ViewBindings.findChildViewById(root, id);
      if (rvSong == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(root, id);
      if (textView6 == null) {
        break missingId;
      }

      // Only the toolbar and the list are kept; the root cast assumes a ConstraintLayout as the
      // top-level element.
      return new ActivityRandomSongBinding((ConstraintLayout) root, materialToolbar, rvSong);
    }
    // If textView6 is the only missing view, every earlier lookup succeeds and this line resolves
    // its id to the name used in the exception.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the video preview layout and verifies that its five required child views exist,
 * throwing a NullPointerException that names the first missing ID. Both inflate overloads end in
 * the three-argument one, and the binding keeps only the FrameLayout root.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

/**
 * View binding for R.layout.activity_video_preview.
 */
public final class ActivityVideoPreviewBinding implements ViewBinding {
  /**
   * Root returned by getRoot and the only view kept.
   */
  public final FrameLayout rootLayout;

  public ActivityVideoPreviewBinding(FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, because addView is called on it.
    View rootView = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Lookups run btn_back, btn_next, lay_top_bar, tv_song_name, video_container; a null breaks
    // out with id still set to that lookup, so the message names it. Found views are kept only as
    // locals.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lay_top_bar;
      LinearLayout layTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layTopBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; it runs only after
      // the first three lookups pass.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new ActivityVideoPreviewBinding(rootView_);
    }
    // For example, a missing video_container yields a message ending in ":id/video_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

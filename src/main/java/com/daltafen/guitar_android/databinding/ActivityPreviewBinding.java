/*
 * Inflates the preview layout, whose LinearLayout root holds a ShapeableImageView, a toolbar and a
 * GSY video player, and exposes those three as fields. inflate runs the three lookups in order and
 * either returns a fully populated binding or throws, naming the first absent view. The
 * single-argument inflate is the detached case, with no parent and no attachment.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  public ActivityPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivPreview, @NonNull MaterialToolbar materialToolbar,
      @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.materialToolbar = materialToolbar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters, while the false flag leaves attaching to the
    // addView call; that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides the error: with both iv_preview and video_player missing, the break at
    // the first lookup fires and only iv_preview is named.
    missingId: {
      id = R.id.iv_preview;
      ShapeableImageView ivPreview = ViewBindings.findChildViewById(root, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(root, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(root, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityPreviewBinding((LinearLayout) root, ivPreview, materialToolbar,
          videoPlayer);
    }
    // getResourceName turns the integer id into its full package:type/name form for the exception
    // text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_work_preview layout, a FrameLayout holding a next control, a toolbar and a
 * video container, and binds them to typed fields. inflate looks up the three children in order
 * and returns a binding once all are found. When one is missing, it throws a NullPointerException
 * whose message carries the missing id's resource name.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityWorkPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout videoContainer;

  public ActivityWorkPreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView nextButton,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.toolbar = toolbar;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params. When attachToParent is true, the root is
   * added to the parent afterwards, so the parent must not be null in that case.
   */
  @NonNull
  public static ActivityWorkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The toolbar field is bound to the materialToolbar id. Renaming that id in the layout
      // breaks this lookup.
      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a FrameLayout. This happens only
      // after the next button and toolbar were found.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new ActivityWorkPreviewBinding(rootView1, nextButton, toolbar,
          videoContainer);
    }
    // Reached only by a break; id names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

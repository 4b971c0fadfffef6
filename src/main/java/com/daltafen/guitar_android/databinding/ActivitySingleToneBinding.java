/*
 * Inflates R.layout.activity_single_tone and binds its toolbar and RecyclerView to final fields.
 * If either is missing, it throws with the resource name of whichever id is missing first.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivitySingleToneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView rvSingleTone;

  public ActivitySingleToneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull RecyclerView rvSingleTone) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvSingleTone = rvSingleTone;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root is returned and the parent only supplies layout
    // params; a true attachToParent needs a non-null parent for the addView below.
    View rootView = inflater.inflate(R.layout.activity_single_tone, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast is the block's first statement, so the root's class is checked before either
      // lookup; a root that is not a LinearLayout throws ClassCastException even if both views
      // exist.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // If this lookup fails, id stays R.id.materialToolbar at the break and rv_single_tone is
      // never looked up.
      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_single_tone;
      RecyclerView rvSingleTone = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleTone == null) {
        break missingId;
      }

      return new ActivitySingleToneBinding(rootLayout, toolbar, rvSingleTone);
    }
    // getResourceName converts the failed id to its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

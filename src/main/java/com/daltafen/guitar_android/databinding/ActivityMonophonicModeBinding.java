/*
 * Binds the monophonic mode screen: inflate builds activity_monophonic_mode, finds the guitar grid
 * view and the back button by id, and returns a binding that exposes both alongside the
 * ConstraintLayout root. If either view is absent, the lookups stop and a NullPointerException
 * naming the missing id is thrown; guitarGrid is checked first.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.GuitarGridView;

public final class ActivityMonophonicModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GuitarGridView guitarGrid;

  @NonNull
  public final ImageView backButton;

  public ActivityMonophonicModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuitarGridView guitarGrid, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.guitarGrid = guitarGrid;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonophonicModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonophonicModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; parent only supplies layout
    // params, and the root is added to it by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_monophonic_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.guitarGrid;
      GuitarGridView guitarGrid = ViewBindings.findChildViewById(root, id);
      if (guitarGrid == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivityMonophonicModeBinding((ConstraintLayout) root, guitarGrid, backButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

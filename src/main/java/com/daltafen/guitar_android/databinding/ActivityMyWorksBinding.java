/*
 * Binds the works screen: inflate builds activity_my_works, finds the toolbar and the RecyclerView
 * stored under rv_works, and returns them with the ConstraintLayout root. If either id is absent,
 * the first missing one is named in a NullPointerException, so callers can use both fields without
 * null checks.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityMyWorksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView worksList;

  public ActivityMyWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull RecyclerView worksList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.worksList = worksList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; parent only shapes its layout
    // params, and attachToParent true adds the root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_works;
      RecyclerView worksList = ViewBindings.findChildViewById(root, id);
      if (worksList == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout as the root element; any other type throws
      // ClassCastException.
      return new ActivityMyWorksBinding((ConstraintLayout) root, toolbar, worksList);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates fragment_home_active, whose LinearLayout root must hold a RecyclerView with id
 * rv_active, and wraps both in a binding. Either inflate overload runs the same check; getRoot
 * returns the LinearLayout for the caller to place.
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

@SuppressWarnings("unused")
public final class FragmentHomeActiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvActive;

  public FragmentHomeActiveBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvActive) {
    this.rootView = rootView;
    this.rvActive = rvActive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_active, parent, false);
    // Attaching is done here rather than by inflate so the root stays the returned view; this
    // requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child view is checked in turn; the first missing one is reported below.
    int id;
    // Leaving this block with break skips the return and reaches the throw below, with id still
    // holding the value that was not found.
    missingId: {
      id = R.id.rv_active;
      RecyclerView rvActive = ViewBindings.findChildViewById(root, id);
      if (rvActive == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a different root element in the layout throws
      // ClassCastException.
      return new FragmentHomeActiveBinding((LinearLayout) root, rvActive);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

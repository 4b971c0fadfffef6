/*
 * Inflates the fragment_following layout into a binding that exposes its SwipeRefreshLayout root
 * and the RecyclerView with id recyclerView. Inflate fails with NullPointerException if that list
 * is absent. swipeRefreshLayout and rootView are the same object, since both come from the one
 * root view.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

@SuppressWarnings("unused")
public final class FragmentFollowingBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Takes already-found views and stores them without checks; the inflate overloads are what
   * guarantee the RecyclerView exists and the root has the right type.
   */
  public FragmentFollowingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent and no layout
    // params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_following, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException, because
      // addView is called on it.
      parent.addView(root);
    }
    // Each required child view is checked in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root element must itself be a SwipeRefreshLayout; any other root type makes this cast
      // throw.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) root;

      return new FragmentFollowingBinding((SwipeRefreshLayout) root, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

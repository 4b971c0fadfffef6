/*
 * Binds the fragment_other_user_following layout: a LinearLayout root plus a RecyclerView and a
 * SwipeRefreshLayout found by ID. Callers use the three-argument inflate to place the view in a
 * container, or the one-argument form for a detached view. Both either return every field non-null
 * or throw NullPointerException naming the missing child.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class FragmentOtherUserFollowingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentOtherUserFollowingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherUserFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherUserFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so the manual addView below decides attachment, while
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_other_user_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Breaking out of the labeled block skips the constructor. id keeps the last ID tried, so the
    // thrown message identifies the first view the layout lacks.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentOtherUserFollowingBinding((LinearLayout) root, recyclerView,
          swipeRefresh);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

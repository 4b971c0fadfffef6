/*
 * Inflates the fragment_music_spectral layout and keeps typed references to its RelativeLayout
 * root, a nested empty-state binding, a RecyclerView and a SwipeRefreshLayout. The three-argument
 * inflate does all the work, and the one-argument form calls it with no parent. Either form
 * returns an object with every field bound, or it throws.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class FragmentMusicSpectralBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the lay_empty child through its own binding rather than as a bare view.
   */
  @NonNull
  public final LayEmptyDataBinding layEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentMusicSpectralBinding(@NonNull RelativeLayout rootView,
      @NonNull LayEmptyDataBinding layEmpty, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.layEmpty = layEmpty;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSpectralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSpectralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_music_spectral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // A failed lookup breaks out of this block past the return and reaches the throw, with id
    // still set to the view being sought. If recyclerView is absent, the message names
    // recyclerView.
    missingId: {
      id = R.id.lay_empty;
      View layEmpty = ViewBindings.findChildViewById(root, id);
      if (layEmpty == null) {
        break missingId;
      }
      LayEmptyDataBinding binding_layEmpty = LayEmptyDataBinding.bind(layEmpty);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMusicSpectralBinding((RelativeLayout) root, binding_layEmpty,
          recyclerView, swipeRefresh);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

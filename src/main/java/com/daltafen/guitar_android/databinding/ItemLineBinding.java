/*
 * Connects a line item layout holding a RecyclerView of characters to a typed binding over a
 * LinearLayout root. inflate builds R.layout.item_line and passes the root to bind. bind throws
 * NullPointerException naming rv_characters if that child is absent.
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

public final class ItemLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCharacters;

  private ItemLineBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCharacters) {
    this.rootView = rootView;
    this.rvCharacters = rvCharacters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the line's own root comes back for binding.
    View root = inflater.inflate(R.layout.item_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineBinding bind(@NonNull View rootView) {
    // With only one required child, a single null check replaces the labeled block used for
    // several lookups.
    int id = R.id.rv_characters;
    RecyclerView rvCharacters = ViewBindings.findChildViewById(rootView, id);
    if (rvCharacters == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemLineBinding((LinearLayout) rootView, rvCharacters);
  }
}

/*
 * Holds typed references to the dialog_selected_area_code layout: a back container, a RecyclerView
 * and a plain view under a ConstraintLayout root, which is also exposed as dialogContainer.
 * inflate builds the tree and passes its root to bind. bind throws on the first required child it
 * cannot find, so every field of an instance is set.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogSelectedAreaCodeBinding implements ViewBinding {
  /**
   * Same object as dialogContainer, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final LinearLayout layBack;

  @NonNull
  public final RecyclerView rvAreaCode;

  @NonNull
  public final View view;

  private DialogSelectedAreaCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull LinearLayout layBack,
      @NonNull RecyclerView rvAreaCode, @NonNull View view) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.layBack = layBack;
    this.rvAreaCode = rvAreaCode;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectedAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectedAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root; attaching is done separately.
    View root = inflater.inflate(R.layout.dialog_selected_area_code, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectedAreaCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting first makes a root that is not a ConstraintLayout fail with ClassCastException
      // before any lookup.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.lay_back;
      LinearLayout layBack = ViewBindings.findChildViewById(rootView, id);
      if (layBack == null) {
        break missingId;
      }

      id = R.id.rv_area_code;
      RecyclerView rvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (rvAreaCode == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DialogSelectedAreaCodeBinding((ConstraintLayout) rootView, dialogContainer,
          layBack, rvAreaCode, view);
    }
    // With rv_area_code absent, the message ends with a name of the form package:id/rv_area_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

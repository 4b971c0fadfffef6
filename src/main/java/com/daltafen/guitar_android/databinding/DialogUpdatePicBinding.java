package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

/**
 * Binding for R.layout.dialog_update_pic. The root must be a LinearLayout, and only the root is
 * kept; the two text views are checked, never stored.
 */
@SuppressWarnings("unused")
public final class DialogUpdatePicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogUpdatePicBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   *
   * @param inflater {@link LayoutInflater} used to inflate the hierarchy.
   * @return a new view binding instance.
   */
  @NonNull
  public static DialogUpdatePicBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource. Optionally attaches the
   * inflated hierarchy to the provided parent.
   *
   * @param inflater {@link LayoutInflater} used to inflate the hierarchy.
   * @param parent The view to attach to when attachToParent is true.
   * @param attachToParent {@code true} to attach the inflated hierarchy to parent.
   * @return a new view binding instance.
   * @throws NullPointerException if any required views are missing.
   */
  @NonNull
  public static DialogUpdatePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams without adding it, so addView
    // below keeps them. A null parent with attachToParent true fails there.
    View view = inflater.inflate(R.layout.dialog_update_pic, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Each required child view is checked in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.tv_select_from_album;
      TextView tvAlbum = ViewBindings.findChildViewById(view, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_take_picture;
      TextView tvTakePicture = ViewBindings.findChildViewById(view, id);
      if (tvTakePicture == null) {
        break missingId;
      }

      return new DialogUpdatePicBinding((LinearLayout) view);
    }
    // id names the first missing view, checked album first, then camera.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}

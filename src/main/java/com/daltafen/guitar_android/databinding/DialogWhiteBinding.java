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
 * Binding for R.layout.dialog_white. It keeps only the LinearLayout root after checking that
 * tv_album and tv_take_picture exist.
 */
@SuppressWarnings("unused")
public final class DialogWhiteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogWhiteBinding(@NonNull LinearLayout rootView) {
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
  public static DialogWhiteBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent builds LayoutParams without attaching; parent must be non-null whenever
    // attachToParent is true.
    View view = inflater.inflate(R.layout.dialog_white, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Each required child view is checked in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(view, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_take_picture;
      TextView tvTakePicture = ViewBindings.findChildViewById(view, id);
      if (tvTakePicture == null) {
        break missingId;
      }

      return new DialogWhiteBinding((LinearLayout) view);
    }
    // Only a break reaches this throw. The message names the resource, e.g. package:id/tv_album
    // when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}

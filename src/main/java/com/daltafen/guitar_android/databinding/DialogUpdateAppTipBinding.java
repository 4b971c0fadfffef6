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
 * Binding for R.layout.dialog_update_app_tip, whose root must be a LinearLayout. Only the root is
 * kept; the three text views are checked for presence but not stored.
 */
@SuppressWarnings("unused")
public final class DialogUpdateAppTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogUpdateAppTipBinding(@NonNull LinearLayout rootView) {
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
  public static DialogUpdateAppTipBinding inflate(@NonNull final LayoutInflater inflater) {
     // With no parent, the root's layout_ attributes get no LayoutParams from inflation.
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
  public static DialogUpdateAppTipBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done below, so parent must be
    // non-null whenever attachToParent is true.
    final View view = inflater.inflate(R.layout.dialog_update_app_tip, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Each required child view is checked in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      final TextView tvCancel = ViewBindings.findChildViewById(view, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_fast_update;
      final TextView tvFastUpdate = ViewBindings.findChildViewById(view, id);
      if (tvFastUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      final TextView tvUpdateInfo = ViewBindings.findChildViewById(view, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      return new DialogUpdateAppTipBinding((LinearLayout) view);
    }
    // Reached only through a break. id still holds the first view not found, e.g. tv_fast_update
    // when tv_cancel exists.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}

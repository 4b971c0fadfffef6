/*
 * Wraps the LinearLayout root of lay_singing_play_empty_data, either freshly inflated or already
 * existing. Both inflate overloads end in bind. bind checks that the iv_error and tv_info children
 * exist before building the binding, and otherwise throws a NullPointerException naming the first
 * missing ID.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class LaySingingPlayEmptyDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LaySingingPlayEmptyDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySingingPlayEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySingingPlayEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, and the addView below does
    // the attaching. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lay_singing_play_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaySingingPlayEmptyDataBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out of this labeled block leaves id naming the
    // child that was not found.
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new LaySingingPlayEmptyDataBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the tip plus dialog layout, keeping only its LinearLayout root. bind still requires
 * tv_cancel, tv_confirm, tv_content and tv_title, in that order. Either inflate overload reads
 * R.layout.dialog_tip_plus and passes the root to bind. The checks only guarantee that later
 * lookups of these IDs from the root will find them.
 */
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

public final class DialogTipPlusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogTipPlusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; attaching is done by hand below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tip_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogTipPlusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the missing view's ID, so the code after the block can report it; a
    // full pass returns inside the block.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTipPlusBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // As an example, a layout lacking tv_title passes the first three checks and fails with a
    // message ending in :id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

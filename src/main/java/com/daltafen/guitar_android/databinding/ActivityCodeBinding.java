/*
 * Inflates the verification-code screen and binds its code input, toolbar, resend text and
 * destination text. inflate checks five IDs in order, builds the binding from the ConstraintLayout
 * root and four children, or throws naming the first absent ID. The avatar image view is required
 * but not kept.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class ActivityCodeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final VerificationCodeInputView code;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView getCodeButton;

  @NonNull
  public final TextView sendTo;

  /**
   * The code input comes last in the parameter list though its field is declared first. Callers
   * must pass the toolbar, get-code view, send-to view, then the code input.
   */
  public ActivityCodeBinding(ConstraintLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView getCodeButton, @NonNull TextView sendTo,
      @NonNull VerificationCodeInputView code) {
    this.rootView = rootView;
    this.code = code;
    this.toolbar = toolbar;
    this.getCodeButton = getCodeButton;
    this.sendTo = sendTo;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that attaching stays under the attachToParent
    // flag.
    View root = inflater.inflate(R.layout.activity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child view; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // This avatar lookup only enforces presence; no field holds it.
      ImageView ivAvatar = ViewBindings.findChildViewById(root, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView getCodeButton = ViewBindings.findChildViewById(root, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView sendTo = ViewBindings.findChildViewById(root, id);
      if (sendTo == null) {
        break missingId;
      }

      id = R.id.vciv_code;
      // The assignment casts to the library's VerificationCodeInputView, so a different class
      // under vciv_code throws ClassCastException.
      VerificationCodeInputView code = ViewBindings.findChildViewById(root, id);
      if (code == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the field type; a layout with another top
      // element fails the cast.
      return new ActivityCodeBinding((ConstraintLayout) root, toolbar, getCodeButton, sendTo,
          code);
    }
    // Because only break reaches here, id is the ID of the null lookup. For example, if tv_send_to
    // is missing, the message names tv_send_to.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

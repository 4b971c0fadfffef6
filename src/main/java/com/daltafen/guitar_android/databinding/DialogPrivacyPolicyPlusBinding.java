/*
 * Binds the privacy policy dialog layout, exposing only its root and the policy text while still
 * requiring two other texts to exist. Either inflate overload reads
 * R.layout.dialog_privacy_policy_plus and passes the root to bind. bind checks tv_agree,
 * tv_no_used and tv_privacy_policy, in that order, before constructing the object.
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

public final class DialogPrivacyPolicyPlusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivacyPolicy;

  public DialogPrivacyPolicyPlusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params; with attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_privacy_policy_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogPrivacyPolicyPlusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // tv_agree and tv_no_used are checked only for presence and no field keeps them, so a caller
    // that needs them must look them up again from getRoot().
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_no_used;
      TextView tvNoUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUsed == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      return new DialogPrivacyPolicyPlusBinding((LinearLayout) rootView, tvPrivacyPolicy);
    }
    // If tv_agree is absent, id still holds R.id.tv_agree at the break, so the message names that
    // view and the other two are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

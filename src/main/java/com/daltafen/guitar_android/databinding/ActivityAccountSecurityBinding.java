/*
 * Inflates the account-security layout and binds its cancel button, the email and phone rows,
 * their text views and the toolbar. The two-argument inflate delegates to the three-argument one
 * with no parent. That method checks eight child IDs in order and builds the binding only when all
 * are found. Otherwise it throws an exception naming the first missing ID.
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
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelAccountButton;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView phone;

  public ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelAccountButton, @NonNull LinearLayout emailLayout,
      @NonNull LinearLayout phoneLayout, @NonNull MaterialToolbar toolbar, @NonNull TextView email,
      @NonNull TextView phone) {
    this.rootView = rootView;
    this.cancelAccountButton = cancelAccountButton;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.toolbar = toolbar;
    this.email = email;
    this.phone = phone;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached; the
    // caller places it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child view; the first missing one is reported below.
    int id;
    // Each lookup reassigns id before it runs, so when several views are absent only the first in
    // this order is reported. For example, a layout lacking both lay_phone and tv_phone reports
    // lay_phone.
    missingId: {
      id = R.id.btn_cancel_account;
      TextView cancelAccountButton = ViewBindings.findChildViewById(root, id);
      if (cancelAccountButton == null) {
        break missingId;
      }

      id = R.id.lay_email;
      LinearLayout emailLayout = ViewBindings.findChildViewById(root, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.lay_phone;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(root, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView email = ViewBindings.findChildViewById(root, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phone = ViewBindings.findChildViewById(root, id);
      if (phone == null) {
        break missingId;
      }

      // Both unbind text views must exist for inflation to succeed, yet neither is stored on the
      // binding.
      id = R.id.tv_unbind_email;
      TextView tvUnbindEmail = ViewBindings.findChildViewById(root, id);
      if (tvUnbindEmail == null) {
        break missingId;
      }

      id = R.id.tv_unbind_phone;
      TextView tvUnbindPhone = ViewBindings.findChildViewById(root, id);
      if (tvUnbindPhone == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order; the root must be a
      // LinearLayout or the cast throws.
      return new ActivityAccountSecurityBinding((LinearLayout) root, cancelAccountButton,
          emailLayout, phoneLayout, toolbar, email, phone);
    }
    // Missing views surface as NullPointerException, so code that catches layout mismatches must
    // catch that type.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the layout R.layout.activity_forget_pwd and keeps typed, final references to its
 * LinearLayout root and fourteen of its views, so callers can reach them without repeated id
 * lookups. Control enters through a static inflate method. It inflates the layout, optionally
 * attaches it to a parent, searches the tree for every required id in a fixed order, and only then
 * calls the constructor. The first absent view stops the search and raises a NullPointerException
 * naming that id, so a binding returned by inflate has every field filled. Callers then display
 * getRoot() and read the fields directly.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * All fields are public final and set once in the constructor, so each reference stays tied to the
 * one inflated tree for the life of the binding.
 */
public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnEmailLogin;

  @NonNull
  public final TextView btnPhoneLogin;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ToggleButton btnTogglePwd;

  @NonNull
  public final ToggleButton btnTogglePwdAgain;

  @NonNull
  public final EditText etCode;

  /**
   * etEmail is declared as AppCompatEditText while the other inputs are plain EditText. The lookup
   * assigns the found view to this type, so the layout must declare a matching widget at et_email,
   * or inflate fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdAgain;

  @NonNull
  public final LinearLayout layEmail;

  @NonNull
  public final LinearLayout layPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvGetCode;

  public ActivityForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEmailLogin,
      @NonNull TextView btnPhoneLogin, @NonNull TextView btnSubmit,
      @NonNull ToggleButton btnTogglePwd, @NonNull ToggleButton btnTogglePwdAgain,
      @NonNull EditText etCode, @NonNull AppCompatEditText etEmail, @NonNull EditText etPhone,
      @NonNull EditText etPwd, @NonNull EditText etPwdAgain, @NonNull LinearLayout layEmail,
      @NonNull LinearLayout layPhone, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnSubmit = btnSubmit;
    this.btnTogglePwd = btnTogglePwd;
    this.btnTogglePwdAgain = btnTogglePwdAgain;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.layEmail = layEmail;
    this.layPhone = layPhone;
    this.toolbar = toolbar;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout the constructor stored, typed as View for ViewBinding; this is the
    // view to pass to setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned tree is detached and its root gets no
    // layout params from a parent, which suits handing getRoot() to an activity.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it, so the returned value is the layout's own root rather than the parent;
    // attaching is done by hand below.
    View rootView = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Because id is reassigned before each lookup, after a break it holds exactly the failing id.
    // For example, if et_code is absent, the first five lookups pass and id equals R.id.et_code
    // when control reaches the throw.
    missingId: {
      id = R.id.btn_email_login;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches; a non-null result is assigned to the declared widget type.
      TextView btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btn_phone_login;
      TextView btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_toggle_pwd;
      ToggleButton btnTogglePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePwd == null) {
        break missingId;
      }

      id = R.id.btn_toggle_pwd_again;
      ToggleButton btnTogglePwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePwdAgain == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_again;
      EditText etPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPwdAgain == null) {
        break missingId;
      }

      id = R.id.lay_code;
      LinearLayout layCode = ViewBindings.findChildViewById(rootView, id);
      if (layCode == null) {
        break missingId;
      }

      id = R.id.lay_email;
      LinearLayout layEmail = ViewBindings.findChildViewById(rootView, id);
      if (layEmail == null) {
        break missingId;
      }

      id = R.id.lay_login_type;
      LinearLayout layLoginType = ViewBindings.findChildViewById(rootView, id);
      if (layLoginType == null) {
        break missingId;
      }

      id = R.id.lay_phone;
      LinearLayout layPhone = ViewBindings.findChildViewById(rootView, id);
      if (layPhone == null) {
        break missingId;
      }

      id = R.id.lay_pwd;
      LinearLayout layPwd = ViewBindings.findChildViewById(rootView, id);
      if (layPwd == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here, after the earlier lookups have already run. Its place in the
      // sequence does not change the outcome, because it reads nothing those lookups set.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each argument is a real view from
      // this tree.
      return new ActivityForgetPwdBinding(root, btnEmailLogin, btnPhoneLogin,
          btnSubmit, btnTogglePwd, btnTogglePwdAgain, etCode, etEmail, etPhone, etPwd, etPwdAgain,
          layEmail, layPhone, toolbar, tvGetCode);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so in the example
    // above the message ends in id/et_code rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, during inflation, exposes a mismatch between layout and binding at once
    // instead of as a null dereference later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates R.layout.activity_login and keeps final, typed references to its LinearLayout root and
 * nineteen views: seven TextViews, a ToggleButton, a CircularCheckBox, four text inputs, five
 * LinearLayout containers and a MaterialToolbar. A static inflate builds the tree, optionally
 * attaches it to a parent, and looks up all nineteen ids in the order the fields are declared. It
 * calls the constructor only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first absent id. Callers display getRoot() and use the fields
 * directly.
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
import com.daltafen.guitar_android.view.CircularCheckBox;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnEmailLogin;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnPhoneLogin;

  @NonNull
  public final ToggleButton btnTogglePwd;

  /**
   * The lookup assigns the view found at cb_agree to CircularCheckBox, so the layout must declare
   * that widget there, or inflate fails with ClassCastException.
   */
  @NonNull
  public final CircularCheckBox cbAgree;

  /**
   * Three inputs are AppCompatEditText and etPwd is plain EditText; each declared type must match
   * what the layout holds for its id, for the same cast reason.
   */
  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LinearLayout layAccount;

  @NonNull
  public final LinearLayout layEmail;

  @NonNull
  public final LinearLayout layLoginType;

  @NonNull
  public final LinearLayout layPhone;

  @NonNull
  public final LinearLayout layPwd;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvChangeLoginType;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvRegister;

  /**
   * Stores the arguments without checking them; non-null values are guaranteed only by inflate.
   * Seven TextView and five LinearLayout parameters share types, so swapped arguments would still
   * compile but would bind the wrong views.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEmailLogin,
      @NonNull TextView btnLogin, @NonNull TextView btnPhoneLogin,
      @NonNull ToggleButton btnTogglePwd, @NonNull CircularCheckBox cbAgree,
      @NonNull AppCompatEditText etAccount, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPhone, @NonNull EditText etPwd,
      @NonNull LinearLayout layAccount, @NonNull LinearLayout layEmail,
      @NonNull LinearLayout layLoginType, @NonNull LinearLayout layPhone,
      @NonNull LinearLayout layPwd, @NonNull MaterialToolbar toolbar, @NonNull TextView tvAgree,
      @NonNull TextView tvChangeLoginType, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.btnLogin = btnLogin;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnTogglePwd = btnTogglePwd;
    this.cbAgree = cbAgree;
    this.etAccount = etAccount;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.layAccount = layAccount;
    this.layEmail = layEmail;
    this.layLoginType = layLoginType;
    this.layPhone = layPhone;
    this.layPwd = layPwd;
    this.toolbar = toolbar;
    this.tvAgree = tvAgree;
    this.tvChangeLoginType = tvChangeLoginType;
    this.tvForgetPwd = tvForgetPwd;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored LinearLayout root as a View, as ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params, suited to handing getRoot() to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater use parent for layout params while still
    // returning the layout's own root, not the parent.
    View rootView = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // If tv_forget_pwd is absent, the seventeen lookups before it succeed, the break leaves id
    // equal to R.id.tv_forget_pwd, and tv_register is never searched.
    missingId: {
      id = R.id.btn_email_login;
      TextView btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_phone_login;
      TextView btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.btn_toggle_pwd;
      ToggleButton btnTogglePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePwd == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CircularCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_account;
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.lay_account;
      LinearLayout layAccount = ViewBindings.findChildViewById(rootView, id);
      if (layAccount == null) {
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

      // Throws ClassCastException if the layout's root is not a LinearLayout; this cast depends on
      // none of the lookups around it.
      LinearLayout root = (LinearLayout) rootView;

      // The toolbar field is found by the layout id materialToolbar, not by a name matching the
      // field.
      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_change_login_type;
      TextView tvChangeLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLoginType == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null; the argument order must match
      // the constructor's parameter order exactly.
      return new ActivityLoginBinding(root, btnEmailLogin, btnLogin,
          btnPhoneLogin, btnTogglePwd, cbAgree, etAccount, etEmail, etPhone, etPwd, layAccount,
          layEmail, layLoginType, layPhone, layPwd, toolbar, tvAgree, tvChangeLoginType,
          tvForgetPwd, tvRegister);
    }
    // Converts the failing numeric id into its package:type/entry resource name, so the message
    // names the view, for example one ending in id/tv_forget_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing during inflation surfaces a mismatch between layout and binding immediately, before
    // any field could be used as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the registration layout and keeps direct, final references to its views so callers can
 * reach them without searching the view tree. Both inflate overloads end in the three-argument
 * one. That method inflates R.layout.activity_register and attaches the root if asked. It then
 * checks nineteen ids in a fixed order inside a labeled block. If all are found, the constructor
 * stores fifteen of them plus the root. Otherwise the method throws, naming the first id that was
 * not found.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as LinearLayout because inflate casts it to that; getRoot
   * hands back this same object as a plain View.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnEmailLogin;

  @NonNull
  public final TextView btnPhoneLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ToggleButton btnTogglePwd;

  @NonNull
  public final CircularCheckBox cbAgree;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LinearLayout layEmail;

  @NonNull
  public final LinearLayout layPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Only assigns its arguments and checks nothing. The non-null promise on the fields therefore
   * rests on inflate, which passes only views it has actually found.
   */
  public ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEmailLogin,
      @NonNull TextView btnPhoneLogin, @NonNull TextView btnRegister,
      @NonNull ToggleButton btnTogglePwd, @NonNull CircularCheckBox cbAgree,
      @NonNull EditText etCode, @NonNull AppCompatEditText etEmail, @NonNull EditText etPhone,
      @NonNull EditText etPwd, @NonNull EditText etUsername, @NonNull LinearLayout layEmail,
      @NonNull LinearLayout layPhone, @NonNull MaterialToolbar toolbar, @NonNull TextView tvAgree,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnRegister = btnRegister;
    this.btnTogglePwd = btnTogglePwd;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.layEmail = layEmail;
    this.layPhone = layPhone;
    this.toolbar = toolbar;
    this.tvAgree = tvAgree;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so this call returns the layout's own root rather than
    // the parent. The parent is used only to build the root's layout params, and attaching is done
    // by hand below.
    View rootView = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each lookup that returns null breaks out of the block with id still holding the id that
    // failed, skipping every later lookup; only the final return leaves the block normally.
    // Example: if btn_phone_login is absent, btn_email_login passes, id becomes
    // R.id.btn_phone_login, and the exception names that id.
    missingId: {
      id = R.id.btn_email_login;
      TextView btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btn_phone_login;
      TextView btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      // lay_code, lay_login_type, lay_pwd and lay_username are required like the others, so a
      // layout lacking any of them fails here, but the binding keeps no field for them.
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

      id = R.id.lay_username;
      LinearLayout layUsername = ViewBindings.findChildViewById(rootView, id);
      if (layUsername == null) {
        break missingId;
      }

      // This cast is not covered by the null checks, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The toolbar field is filled from the view whose id is materialToolbar, so the field name
      // and the id differ.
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

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views. The arguments follow the
      // constructor's parameter order, and the four layout-only lookups are left out.
      return new ActivityRegisterBinding(rootLayout, btnEmailLogin, btnPhoneLogin,
          btnRegister, btnTogglePwd, cbAgree, etCode, etEmail, etPhone, etPwd, etUsername, layEmail,
          layPhone, toolbar, tvAgree, tvGetCode);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at inflate time, with the offending id, rather than leaving a
    // null in one of the @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

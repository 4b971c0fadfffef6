/*
 * Binds the personal info screen: inflate builds activity_personal_info, looks up twelve children
 * by id, and passes eleven of them with the LinearLayout root to the constructor. The avatar
 * image, the five row layouts that callers can make clickable, and the four value texts become
 * public final fields. Each lookup must succeed in turn; the first id that is absent stops the
 * sequence, and a NullPointerException names its resource. A binding returned by inflate therefore
 * has every field non-null.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds view references only; no method here sets text, images or listeners.
 */
public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final LinearLayout birthdayLayout;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final LinearLayout signatureLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView signatureText;

  /**
   * Stores each argument unchanged without checking it; inflate is the path that ensures every
   * view comes from one inflated activity_personal_info tree.
   */
  public ActivityPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull LinearLayout avatarLayout,
      @NonNull LinearLayout birthdayLayout, @NonNull LinearLayout genderLayout,
      @NonNull LinearLayout nicknameLayout, @NonNull LinearLayout signatureLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView birthdayText,
      @NonNull TextView genderText, @NonNull TextView nicknameText,
      @NonNull TextView signatureText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarLayout = avatarLayout;
    this.birthdayLayout = birthdayLayout;
    this.genderLayout = genderLayout;
    this.nicknameLayout = nicknameLayout;
    this.signatureLayout = signatureLayout;
    this.toolbar = toolbar;
    this.birthdayText = birthdayText;
    this.genderText = genderText;
    this.nicknameText = nicknameText;
    this.signatureText = signatureText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout that inflate cast and passed in as rootView.
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The order fixes which id the exception reports: with iv_avatar and lay_avatar present but
    // lay_birthday absent, id ends as R.id.lay_birthday.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.lay_avatar;
      LinearLayout avatarLayout = ViewBindings.findChildViewById(root, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.lay_birthday;
      LinearLayout birthdayLayout = ViewBindings.findChildViewById(root, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.lay_gender;
      LinearLayout genderLayout = ViewBindings.findChildViewById(root, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.lay_nickname;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(root, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.lay_signature;
      LinearLayout signatureLayout = ViewBindings.findChildViewById(root, id);
      if (signatureLayout == null) {
        break missingId;
      }

      // The cast needs the root element to be a LinearLayout; it runs after the six lookups above,
      // so a missing avatar or row view is reported first.
      LinearLayout rootLayout = (LinearLayout) root;

      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      // textView3 goes to no field; its lookup only makes inflate throw when the layout lacks it.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(root, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView birthdayText = ViewBindings.findChildViewById(root, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView genderText = ViewBindings.findChildViewById(root, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(root, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView signatureText = ViewBindings.findChildViewById(root, id);
      if (signatureText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ActivityPersonalInfoBinding(rootLayout, avatarImage, avatarLayout,
          birthdayLayout, genderLayout, nicknameLayout, signatureLayout, toolbar, birthdayText,
          genderText, nicknameText, signatureText);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the settings layout and binds fifteen of its views, plus the root, to final fields. The
 * no-parent inflate delegates to the three-argument one. That method inflates
 * R.layout.activity_setting, optionally attaches the root to the parent, then looks up each id in
 * order. Every lookup result becomes a field, so the lookups match the constructor arguments one
 * to one. The first missing id ends the lookups and is named in the thrown exception.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout because inflate casts the inflated view to that class; getRoot
   * returns this object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LinearLayout layClearSongCache;

  @NonNull
  public final LinearLayout layVersion;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAccountAndSecurity;

  @NonNull
  public final TextView tvClearCacheSize;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFollowUs;

  @NonNull
  public final TextView tvGoUpdate;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvPersonInfo;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSettingPrivacy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * Assigns each argument to its field without checks; the guarantee that none is null comes from
   * inflate.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull LinearLayout layClearSongCache, @NonNull LinearLayout layVersion,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAccountAndSecurity,
      @NonNull TextView tvClearCacheSize, @NonNull TextView tvFeedback,
      @NonNull TextView tvFollowUs, @NonNull TextView tvGoUpdate, @NonNull TextView tvLanguage,
      @NonNull TextView tvPersonInfo, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvSettingPrivacy, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.layClearSongCache = layClearSongCache;
    this.layVersion = layVersion;
    this.toolbar = toolbar;
    this.tvAccountAndSecurity = tvAccountAndSecurity;
    this.tvClearCacheSize = tvClearCacheSize;
    this.tvFeedback = tvFeedback;
    this.tvFollowUs = tvFollowUs;
    this.tvGoUpdate = tvGoUpdate;
    this.tvLanguage = tvLanguage;
    this.tvPersonInfo = tvPersonInfo;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSettingPrivacy = tvSettingPrivacy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it without a check.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root comes back and the parent is used only for its
    // layout params; attaching is done manually just after.
    View rootView = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block gives one failure exit: a null lookup breaks out with id set to the failed
    // view's id, and nothing after it in the block runs.
    missingId: {
      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.lay_clear_song_cache;
      LinearLayout layClearSongCache = ViewBindings.findChildViewById(rootView, id);
      if (layClearSongCache == null) {
        break missingId;
      }

      id = R.id.lay_version;
      LinearLayout layVersion = ViewBindings.findChildViewById(rootView, id);
      if (layVersion == null) {
        break missingId;
      }

      // The cast is made only once the first three lookups have passed and before the toolbar
      // lookup. Example: if lay_version is missing, the break comes before this cast and the
      // missing-view exception is thrown. If all three exist but the root is not a LinearLayout,
      // the cast throws ClassCastException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The toolbar field is taken from the view with id materialToolbar.
      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_account_and_security;
      TextView tvAccountAndSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAndSecurity == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache_size;
      TextView tvClearCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_follow_us;
      TextView tvFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUs == null) {
        break missingId;
      }

      id = R.id.tv_go_update;
      TextView tvGoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvGoUpdate == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_person_info;
      TextView tvPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonInfo == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_setting_privacy;
      TextView tvSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their views; the arguments follow the
      // constructor's parameter order.
      return new ActivitySettingBinding(rootLayout, btnLogout, layClearSongCache,
          layVersion, toolbar, tvAccountAndSecurity, tvClearCacheSize, tvFeedback, tvFollowUs,
          tvGoUpdate, tvLanguage, tvPersonInfo, tvPrivacyPolicy, tvSettingPrivacy, tvUserAgreement,
          tvVersion);
    }
    // id still holds the id whose lookup failed; getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

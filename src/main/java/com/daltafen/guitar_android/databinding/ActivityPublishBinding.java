/*
 * Inflates the publish screen layout and checks, before returning, that every child view it
 * expects is present. Both inflate overloads end in the three-argument one, which looks up each
 * required child by ID inside a labelled block. The first view that is not found breaks out of the
 * block and is reported as a NullPointerException naming its ID. The binding keeps only the root
 * LinearLayout, so callers reach child views through their own lookups.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

/**
 * View binding for R.layout.activity_publish.
 */
public final class ActivityPublishBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the only view this binding holds.
   */
  public final LinearLayout rootLayout;

  public ActivityPublishBinding(LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // adding the view; adding is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View rootView = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the ID being checked; after a break it still names the view that was not found, and
    // the error message below reads it.
    int id;
    // Each lookup breaks out on null, so reaching the return means all eighteen children exist.
    // Found views stay in locals and serve only as the check. Lookups run in alphabetical ID
    // order, which decides which ID is reported: if both et_title and tv_privacy are missing,
    // et_title is named.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btn_save_local;
      Button btnSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLocal == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.lay_bottom_bar;
      LinearLayout layBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layBottomBar == null) {
        break missingId;
      }

      id = R.id.lay_cover;
      FrameLayout layCover = ViewBindings.findChildViewById(rootView, id);
      if (layCover == null) {
        break missingId;
      }

      id = R.id.lay_privacy;
      LinearLayout layPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layPrivacy == null) {
        break missingId;
      }

      id = R.id.lay_top_bar;
      LinearLayout layTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layTopBar == null) {
        break missingId;
      }

      id = R.id.progress_upload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it is reached
      // only after the twelve lookups above have passed.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_agreement_link;
      TextView tvAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementLink == null) {
        break missingId;
      }

      id = R.id.tv_cover_hint;
      TextView tvCoverHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverHint == null) {
        break missingId;
      }

      id = R.id.tv_desc_count;
      TextView tvDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCount == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      // Only the root is passed on; the children found above are not stored.
      return new ActivityPublishBinding(rootView_);
    }
    // getResourceName gives the full "package:id/name" form, so a missing et_title produces a
    // message ending in ":id/et_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

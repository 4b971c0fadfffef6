/*
 * Inflates dialog_firmware_upgrade and wraps its root LinearLayout. The full inflate requires
 * eleven children, checked one after another in a fixed order: three LinearLayout sections, a
 * ProgressBar and seven TextViews. If all exist, the binding is built from the root alone. The
 * first missing id ends the checks and is thrown as a NullPointerException carrying that id's
 * resource name.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogFirmwareUpgradeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself, which is the view that
    // the cast and the id searches below work on.
    View root = inflater.inflate(R.layout.dialog_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The three layout sections are checked first, so a missing section is reported before any
      // missing ProgressBar or TextView.
      id = R.id.lay_buttons;
      LinearLayout layButtons = ViewBindings.findChildViewById(root, id);
      if (layButtons == null) {
        break missingId;
      }

      id = R.id.lay_progress;
      LinearLayout layProgress = ViewBindings.findChildViewById(root, id);
      if (layProgress == null) {
        break missingId;
      }

      id = R.id.lay_success_icon;
      LinearLayout laySuccessIcon = ViewBindings.findChildViewById(root, id);
      if (laySuccessIcon == null) {
        break missingId;
      }

      // The ProgressBar must be present even though no field exposes it.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(root, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = ViewBindings.findChildViewById(root, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_start_upgrade;
      TextView tvStartUpgrade = ViewBindings.findChildViewById(root, id);
      if (tvStartUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(root, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(root, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(root, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // All eleven lookups succeeded here; the cast assumes the layout's root element is a
      // LinearLayout.
      return new DialogFirmwareUpgradeBinding((LinearLayout) root);
    }
    // id is left at the failing lookup, so a layout lacking tv_status yields a message ending in
    // id/tv_status.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates dialog_bottom_speed and binds the add and reduction buttons, the RoundProgressBar, and
 * the cancel and confirm text views as final fields. Static inflate does the work: it inflates
 * without attaching, adds the root to the parent if asked, then checks each required child id in
 * turn. A full set is handed to the constructor. The first missing id ends the checks and is
 * thrown as a NullPointerException naming that resource.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.RoundProgressBar;

public final class DialogBottomSpeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnReduction;

  @NonNull
  public final RoundProgressBar rpbSpeed;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public DialogBottomSpeedBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnReduction, @NonNull RoundProgressBar rpbSpeed,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnReduction = btnReduction;
    this.rpbSpeed = rpbSpeed;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(root, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_reduction;
      ImageButton btnReduction = ViewBindings.findChildViewById(root, id);
      if (btnReduction == null) {
        break missingId;
      }

      id = R.id.rpb_speed;
      RoundProgressBar rpbSpeed = ViewBindings.findChildViewById(root, id);
      if (rpbSpeed == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(root, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(root, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // tv_title is looked up only to require it: a layout without it makes inflate throw,
      // although no field holds it.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomSpeedBinding((LinearLayout) root, btnAdd, btnReduction, rpbSpeed,
          tvCancel, tvConfirm);
    }
    // id still holds the id whose lookup failed, so resolving it to its resource name makes the
    // message point at the exact view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the cancel-account layout and binds its next-step button, avatar image, thanks text and
 * toolbar. The static inflate walks six child IDs in order. Four of them become fields. The other
 * two, a ConstraintLayout and a LinearLayout, are only required to exist. Any absent ID aborts
 * construction with an exception that names it.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView thanks;

  public ActivityCancelAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextStepButton, @NonNull ShapeableImageView avatar,
      @NonNull MaterialToolbar toolbar, @NonNull TextView thanks) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
    this.avatar = avatar;
    this.toolbar = toolbar;
    this.thanks = thanks;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child view; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_next_step;
      TextView nextStepButton = ViewBindings.findChildViewById(root, id);
      if (nextStepButton == null) {
        break missingId;
      }

      // The two container lookups exist only to require these views; a layout missing either one
      // fails even though the binding never exposes them.
      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(root, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Assigning the result to ShapeableImageView casts it, so a view of another class under
      // iv_avatar throws ClassCastException rather than being reported as missing.
      ShapeableImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(root, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_thanks;
      TextView thanks = ViewBindings.findChildViewById(root, id);
      if (thanks == null) {
        break missingId;
      }

      return new ActivityCancelAccountBinding((LinearLayout) root, nextStepButton, avatar,
          toolbar, thanks);
    }
    // id names the last lookup attempted, which is the one that came back null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

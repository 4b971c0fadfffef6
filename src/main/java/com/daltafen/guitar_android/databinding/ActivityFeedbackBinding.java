/*
 * Binds the views of the activity_feedback layout: a toolbar, a feedback text field, a type radio
 * group containing a bug option, a submit button, and the image views and delete container for an
 * attached picture. inflate requires every id it looks up to be present, and it checks them in the
 * order written. If one is absent, inflate throws a NullPointerException naming the first absent
 * id and builds no binding.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ShapeableImageView ivFileBg;

  @NonNull
  public final ShapeableImageView ivSpectralPic;

  @NonNull
  public final RelativeLayout layDeleteButton;

  @NonNull
  public final MaterialToolbar materialToolbar;

  /**
   * rbBug is one option inside rgType. The group's checked id tells which option the user picked.
   */
  @NonNull
  public final RadioButton rbBug;

  @NonNull
  public final RadioGroup rgType;

  /**
   * Stores the references as given. All presence checks happen in inflate.
   */
  public ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull EditText etFeedback,
      @NonNull ShapeableImageView ivFileBg, @NonNull ShapeableImageView ivSpectralPic,
      @NonNull RelativeLayout layDeleteButton, @NonNull MaterialToolbar materialToolbar,
      @NonNull RadioButton rbBug, @NonNull RadioGroup rgType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.ivFileBg = ivFileBg;
    this.ivSpectralPic = ivSpectralPic;
    this.layDeleteButton = layDeleteButton;
    this.materialToolbar = materialToolbar;
    this.rbBug = rbBug;
    this.rgType = rgType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // id tracks the lookup in progress, so after a break it identifies the view that was not
    // found.
    int id;
    // Any null lookup breaks straight to the shared throw after this block, and later ids are
    // never looked up.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(root, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(root, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(root, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_file_bg;
      ShapeableImageView ivFileBg = ViewBindings.findChildViewById(root, id);
      if (ivFileBg == null) {
        break missingId;
      }

      id = R.id.iv_spectral_pic;
      ShapeableImageView ivSpectralPic = ViewBindings.findChildViewById(root, id);
      if (ivSpectralPic == null) {
        break missingId;
      }

      id = R.id.lay_add_spectral_pic;
      RelativeLayout layAddSpectralPic = ViewBindings.findChildViewById(root, id);
      if (layAddSpectralPic == null) {
        break missingId;
      }

      id = R.id.lay_delete_button;
      RelativeLayout layDeleteButton = ViewBindings.findChildViewById(root, id);
      if (layDeleteButton == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a LinearLayout therefore
      // fails with ClassCastException even if a later view is also missing.
      LinearLayout rootLayout = (LinearLayout) root;
      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(root, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.rb_bug;
      RadioButton rbBug = ViewBindings.findChildViewById(root, id);
      if (rbBug == null) {
        break missingId;
      }

      id = R.id.rb_suggested;
      RadioButton rbSuggested = ViewBindings.findChildViewById(root, id);
      if (rbSuggested == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(root, id);
      if (rgType == null) {
        break missingId;
      }

      // Built from rootLayout, which was cast earlier, rather than casting root again.
      return new ActivityFeedbackBinding(rootLayout, btnSubmit, etFeedback, ivFileBg,
          ivSpectralPic, layDeleteButton, materialToolbar, rbBug, rgType);
    }
    // For example, if rb_bug is found but rg_type is absent, id equals R.id.rg_type and the
    // message reports that resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the work publish form, with title and description inputs and their counters, cover
 * picker, privacy row, agreement checkbox and publish control, and exposes them as typed fields.
 * inflate looks up fourteen children by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The upload progress bar and the agreement label must exist
 * for inflation to succeed, though they get no field. On success, the binding wraps the root
 * LinearLayout together with the twelve located views.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.CircularCheckBox;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityWorkPublishBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addCoverButton;

  @NonNull
  public final CircularCheckBox agreeCheckBox;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final TextView descriptionCount;

  @NonNull
  public final TextView privacyLabel;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView publishButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final TextView titleCount;

  /**
   * Parameters are positional, and their order does not match the field declarations.
   * publishButton comes first, and the two EditTexts are titleInput and descriptionInput in
   * swapped order. Five TextViews share one type, so a misordered call compiles and silently binds
   * the wrong view.
   */
  public ActivityWorkPublishBinding(@NonNull LinearLayout rootView,
      @NonNull TextView publishButton, @NonNull CircularCheckBox agreeCheckBox,
      @NonNull EditText descriptionInput, @NonNull EditText titleInput,
      @NonNull TextView addCoverButton, @NonNull ShapeableImageView coverImage,
      @NonNull FrameLayout coverLayout, @NonNull LinearLayout privacyLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView descriptionCount,
      @NonNull TextView privacyLabel, @NonNull TextView titleCount) {
    this.rootView = rootView;
    this.addCoverButton = addCoverButton;
    this.agreeCheckBox = agreeCheckBox;
    this.coverImage = coverImage;
    this.coverLayout = coverLayout;
    this.descriptionInput = descriptionInput;
    this.descriptionCount = descriptionCount;
    this.privacyLabel = privacyLabel;
    this.privacyLayout = privacyLayout;
    this.publishButton = publishButton;
    this.toolbar = toolbar;
    this.titleInput = titleInput;
    this.titleCount = titleCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. Attaching happens separately through
   * addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityWorkPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_work_publish, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_publish;
      TextView publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CircularCheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      // The lookup's generic result is cast to the declared type, so a widget of another class
      // under iv_add_cover fails with ClassCastException rather than the missing-view error.
      id = R.id.iv_add_cover;
      TextView addCoverButton = ViewBindings.findChildViewById(rootView, id);
      if (addCoverButton == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.lay_cover;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.lay_privacy;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The progress bar and, below, the tv_agree label are looked up only to require their
      // presence. A missing one aborts inflation with its id.
      id = R.id.progress_upload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_desc_count;
      TextView descriptionCount = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCount == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyLabel == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView titleCount = ViewBindings.findChildViewById(rootView, id);
      if (titleCount == null) {
        break missingId;
      }

      // The arguments follow constructor order, starting with publishButton, not field order.
      return new ActivityWorkPublishBinding(rootView1, publishButton, agreeCheckBox,
          descriptionInput, titleInput, addCoverButton, coverImage, coverLayout,
          privacyLayout, toolbar, descriptionCount, privacyLabel, titleCount);
    }
    // Reached only through a break, with id holding the lookup that returned null. For example, if
    // only tv_privacy is missing, every earlier lookup passes and the message names tv_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

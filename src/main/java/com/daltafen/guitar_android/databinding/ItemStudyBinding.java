/*
 * Binds the item_study layout to typed view references. Inflation builds the view tree, adds it to
 * a parent only when asked, and then hands it to bind. bind looks up each required child by id in
 * a fixed order. It either returns a binding that holds the root and seven children, or throws
 * with the resource name of the first id it could not find. The layout root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemStudyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final ImageView ivTutorialPlay;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTutorialNum;

  /**
   * Stores the given views as they are, with no lookup or check. Code other than bind that calls
   * this must supply views that match the layout itself.
   */
  public ItemStudyBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivImg,
      @NonNull ImageView ivTutorialPlay, @NonNull TextView tvSubTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull TextView tvTutorialNum) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivTutorialPlay = ivTutorialPlay;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTutorialNum = tvTutorialNum;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to add getRoot() to a
   * container later.
   */
  @NonNull
  public static ItemStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and the explicit addView below
    // handles attaching. The value returned is therefore always the layout's own root, never the
    // parent, and that root is what bind needs to search.
    View root = inflater.inflate(R.layout.item_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error thrown below with its id.
    int id;
    missingId: {
      // imageView2 must be present but is not kept in the binding, so a layout without it still
      // fails here.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_tutorial_play;
      ImageView ivTutorialPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorialPlay == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_num;
      TextView tvTutorialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialNum == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ItemStudyBinding((ConstraintLayout) rootView, ivImg, ivTutorialPlay, tvSubTitle,
          tvTime, tvTitle, tvTotal, tvTutorialNum);
    }
    // id still holds the last id tried, which is the one that came back null. For example, if
    // tv_time is absent, imageView2 through tv_sub_title passed and the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

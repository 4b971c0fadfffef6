/*
 * Inflates the tutorial detail layout and exposes its toolbar, play point list, five text views
 * and a StandardGSYVideoPlayer from the GSYVideoPlayer library as final fields. The three-argument
 * inflate inflates the tree and adds it to a parent only when asked. It then looks up every
 * required id in order and throws a NullPointerException naming the first one absent. Two image
 * views are also required by that check but are not kept as fields. The one-argument inflate calls
 * the full one with no parent.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityTutorialDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final RecyclerView rvPlayPoint;

  @NonNull
  public final TextView tvPeople;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * The video player widget found under video_player; this class only stores it and calls none of
   * its methods.
   */
  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  public ActivityTutorialDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar materialToolbar, @NonNull RecyclerView rvPlayPoint,
      @NonNull TextView tvPeople, @NonNull TextView tvSubTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.materialToolbar = materialToolbar;
    this.rvPlayPoint = rvPlayPoint;
    this.tvPeople = tvPeople;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.videoPlayer = videoPlayer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the attach step below is manual and needs a non-null parent
    // whenever attachToParent is true.
    View rootView = inflater.inflate(R.layout.activity_tutorial_detail, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // imageView5 and imageView8 are only verified to exist; a layout without either fails with
      // that id even though no field exposes them.
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root class throws ClassCastException here
      // rather than the missing-view error.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.rv_play_point;
      RecyclerView rvPlayPoint = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayPoint == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView tvPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvPeople == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Five TextViews are passed in a row, so the order tvPeople, tvSubTitle, tvTime, tvTitle,
      // tvType must match the constructor or fields get the wrong text views.
      return new ActivityTutorialDetailBinding(rootView2, materialToolbar, rvPlayPoint, tvPeople,
          tvSubTitle, tvTime, tvTitle, tvType, videoPlayer);
    }
    // For example, without tv_time the message is "Missing required view with ID:
    // com.daltafen.guitar_android:id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the work detail layout and exposes its back and follow buttons, author, song and
 * statistics views, and video container as typed fields. inflate builds the tree, then looks up
 * fifteen children by id in a fixed order. It stops at the first one missing and throws a
 * NullPointerException carrying that id's resource name. Three of them, the author, song-info and
 * stats layouts, must be present for inflation to succeed, but only their contents are given
 * fields. getRoot hands back the root LinearLayout for use as the content view.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class ActivityWorkDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button followButton;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final TextView composerName;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Arguments are positional, and their order differs from the field order. The two image views
   * come right after followButton, and the seven TextViews follow in their own sequence. Swapping
   * two TextView arguments still compiles but binds the wrong views, so callers must match this
   * parameter list exactly.
   */
  public ActivityWorkDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull Button followButton, @NonNull ImageView authorAvatar, @NonNull ImageView likeIcon,
      @NonNull TextView authorName, @NonNull TextView composerName, @NonNull TextView description,
      @NonNull TextView likeCount, @NonNull TextView songName, @NonNull TextView title,
      @NonNull TextView viewCount, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.followButton = followButton;
    this.authorName = authorName;
    this.authorAvatar = authorAvatar;
    this.composerName = composerName;
    this.description = description;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.songName = songName;
    this.title = title;
    this.viewCount = viewCount;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes the parent only for layout params. With attachToParent true, the root is then
   * added to the parent by hand, which requires a non-null parent.
   */
  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.iv_author_avatar;
      ImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      // The author, song-info and stats containers are looked up only so that their absence aborts
      // inflation the same way a missing field view does.
      id = R.id.lay_author;
      LinearLayout layAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layAuthor == null) {
        break missingId;
      }

      id = R.id.lay_song_info;
      LinearLayout laySongInfo = ViewBindings.findChildViewById(rootView, id);
      if (laySongInfo == null) {
        break missingId;
      }

      id = R.id.lay_stats;
      LinearLayout layStats = ViewBindings.findChildViewById(rootView, id);
      if (layStats == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout. The cast sits after
      // the first seven lookups, so a missing view among those is reported before a wrong root
      // type.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tv_author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.tv_composer;
      TextView composerName = ViewBindings.findChildViewById(rootView, id);
      if (composerName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Values go in constructor order, for example authorAvatar and likeIcon before authorName,
      // not in the order the fields are declared.
      return new ActivityWorkDetailBinding(rootView1, backButton, followButton,
          authorAvatar, likeIcon, authorName, composerName, description, likeCount, songName, title,
          viewCount, videoContainer);
    }
    // id is the value assigned just before the failed lookup. If only tv_song_name is absent,
    // every earlier check passes and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

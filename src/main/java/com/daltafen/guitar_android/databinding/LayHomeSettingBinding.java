/*
 * Binds a home-settings item layout whose LinearLayout root is also exposed as containerLayout,
 * alongside a content label and a title label. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, and calls bind. bind takes the root itself as the container
 * and looks up only the two text views. If either is absent, it throws a NullPointerException
 * naming that id.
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

/**
 * Fields are assigned once in the constructor and never change; rootView and containerLayout end
 * up as the same object when built through bind.
 */
public final class LayHomeSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 与根布局相同
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * 内容文字
   */
  @NonNull
  public final TextView contentText;

  /**
   * 标题
   */
  @NonNull
  public final TextView titleText;

  public LayHomeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHomeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayHomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_home_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayHomeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so no lookup runs for it and no missing-id error can
      // name it. A root that is not a LinearLayout throws ClassCastException before any child is
      // checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // tv_content is checked before tv_title, so if both are absent, the message names
      // tv_content.
      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same reference is passed twice, so rootView and containerLayout both point to one
      // view, and a change made through either affects that view.
      return new LayHomeSettingBinding(containerLayout, containerLayout, contentText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the second home-settings item layout: a LinearLayout root with a background image and a
 * title label. inflate inflates the layout detached, optionally attaches it to the parent, and
 * calls bind. bind finds both children, stores them in final fields, and throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

/**
 * 首页设置布局
 */
public final class LayHomeSetting2Binding implements ViewBinding {
  /**
   * 跟布局
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 背景
   */
  @NonNull
  public final ImageView background;

  /**
   * 标题
   */
  @NonNull
  public final TextView titleText;

  public LayHomeSetting2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView background, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.background = background;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHomeSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayHomeSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_home_setting_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayHomeSetting2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the layout ids: background comes from bg and titleText from
      // tv_title. Search by these ids when editing the XML.
      id = R.id.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the two children are handed over in the
      // constructor's order, background before title.
      return new LayHomeSetting2Binding((LinearLayout) rootView, background, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

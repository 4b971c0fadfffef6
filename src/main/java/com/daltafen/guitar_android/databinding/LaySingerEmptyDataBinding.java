/*
 * Binds the singer empty-state layout with a LinearLayout root. Here inflate itself checks that an
 * image child and a text child exist after inflating and optional attaching. It keeps only the
 * root and throws a NullPointerException naming the first id it cannot find. An already inflated
 * view can be wrapped only through the constructor, which performs no checks.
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
 * 空视图
 */
public final class LaySingerEmptyDataBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final LinearLayout rootView;

  public LaySingerEmptyDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LaySingerEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySingerEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_singer_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The checks run on the freshly inflated root, after it may already have been added to the
    // parent. A failure therefore leaves the view attached even though an exception is thrown.
    int id;
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(root, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(root, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the found children are discarded, and only
      // the root is kept.
      return new LaySingerEmptyDataBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the hot-items section: a LinearLayout root holding a RecyclerView list and a title label.
 * inflate inflates the layout detached, optionally attaches it, and calls bind. bind casts the
 * root, finds the list and then the title, and stores them in final fields. The first one it
 * cannot find raises a NullPointerException naming its id.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

/**
 * 热门包含title
 */
public final class LayHotBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 热门列表
   */
  @NonNull
  public final RecyclerView hotList;

  /**
   * 标题
   */
  @NonNull
  public final TextView titleText;

  public LayHotBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hotList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.hotList = hotList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayHotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even when both children are present.
      LinearLayout layout = (LinearLayout) rootView;

      // Field names differ from the ids: hotList comes from rv_hot and titleText from tv_title.
      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The binding keeps the same list and title views found in the tree; an adapter set through
      // hotList acts on the displayed list.
      return new LayHotBinding(layout, rvHot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

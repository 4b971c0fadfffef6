/*
 * Binds the ranking section: a LinearLayout root, also exposed as containerLayout, holding a title
 * row, a RecyclerView list and a title label. inflate inflates the layout detached, optionally
 * attaches it, and calls bind. bind uses the root as the container and then finds the title row,
 * the list and the title in that order. The first one it cannot find raises a NullPointerException
 * naming its id.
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
 * 排名包含title
 */
public final class LayRankingBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 可当做根布局
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * title布局
   */
  @NonNull
  public final LinearLayout titleLayout;

  /**
   * 排名列表
   */
  @NonNull
  public final RecyclerView rankingList;

  /**
   * 标题
   */
  @NonNull
  public final TextView titleText;

  public LayRankingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout titleLayout,
      @NonNull RecyclerView rankingList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.titleLayout = titleLayout;
    this.rankingList = rankingList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup, and a non-LinearLayout root fails
      // here with ClassCastException before any child check.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // The title row is looked up before the list and the label; if lay_title is absent, the
      // error names it even when the others are also missing.
      id = R.id.lay_title;
      LinearLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.rv_ranking;
      RecyclerView rvRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvRanking == null) {
        break missingId;
      }

      // tv_title is found by searching the whole tree from the root, not only inside lay_title, so
      // the label may sit anywhere beneath the root.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and containerLayout are one object; titleLayout,
      // rankingList and titleText hold the found children.
      return new LayRankingBinding(containerLayout, containerLayout, layTitle, rvRanking,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

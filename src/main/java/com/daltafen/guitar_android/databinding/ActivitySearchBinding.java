/*
 * Inflates the search screen layout and binds its views, including two nested bindings for the
 * sections with ids lay_today_hot and lay_week_hot. The three-argument inflate inflates
 * R.layout.activity_search and optionally attaches the root. It then checks fifteen ids in order.
 * For each of the two sections, it wraps the found view with LayHotBinding.bind, so callers reach
 * the inner views through layTodayHot and layWeekHot. The first id that cannot be found stops the
 * lookups and is named in the thrown exception.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.flowlayout.ExpandableFlowLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSong;

  @NonNull
  public final ExpandableFlowLayout flowLayout;

  @NonNull
  public final ImageView icDeleteHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout layDefault;

  @NonNull
  public final LinearLayout layDeleteRecord;

  @NonNull
  public final LinearLayout layResult;

  /**
   * A nested binding built in inflate from the view with id lay_today_hot; it is not inflated on
   * its own.
   */
  @NonNull
  public final LayHotBinding layTodayHot;

  @NonNull
  public final LayHotBinding layWeekHot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns its arguments only; the nested bindings must be built by the caller, as inflate does
   * with LayHotBinding.bind.
   */
  public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSong,
      @NonNull ExpandableFlowLayout flowLayout, @NonNull ImageView icDeleteHistory,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearSearch, @NonNull ImageView ivSearch,
      @NonNull LinearLayout layDefault, @NonNull LinearLayout layDeleteRecord,
      @NonNull LinearLayout layResult, @NonNull LayHotBinding layTodayHot,
      @NonNull LayHotBinding layWeekHot, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.etSong = etSong;
    this.flowLayout = flowLayout;
    this.icDeleteHistory = icDeleteHistory;
    this.ivBack = ivBack;
    this.ivClearSearch = ivClearSearch;
    this.ivSearch = ivSearch;
    this.layDefault = layDefault;
    this.layDeleteRecord = layDeleteRecord;
    this.layResult = layResult;
    this.layTodayHot = layTodayHot;
    this.layWeekHot = layWeekHot;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root; the parent only supplies
    // layout params until the optional addView below.
    View rootView = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks to the throw below with id naming the view that failed. Example: if
    // iv_back is missing, id is R.id.iv_back at the break, and iv_clear_search and everything
    // after it are never looked up.
    missingId: {
      id = R.id.et_song;
      EditText etSong = ViewBindings.findChildViewById(rootView, id);
      if (etSong == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      ExpandableFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ic_delete_history;
      ImageView icDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (icDeleteHistory == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lay_default;
      LinearLayout layDefault = ViewBindings.findChildViewById(rootView, id);
      if (layDefault == null) {
        break missingId;
      }

      id = R.id.lay_delete_record;
      LinearLayout layDeleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (layDeleteRecord == null) {
        break missingId;
      }

      id = R.id.lay_result;
      LinearLayout layResult = ViewBindings.findChildViewById(rootView, id);
      if (layResult == null) {
        break missingId;
      }

      // lay_search and ll_history_content are required for inflate to succeed, though no field
      // keeps them.
      id = R.id.lay_search;
      LinearLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.lay_today_hot;
      // Found as a plain View because only its presence is checked here; turning it into typed
      // inner views is left to LayHotBinding.bind.
      View layTodayHot = ViewBindings.findChildViewById(rootView, id);
      if (layTodayHot == null) {
        break missingId;
      }
      // bind runs only after the null check, so it is never given null from here, and the binding
      // keeps the resulting LayHotBinding rather than the raw view.
      LayHotBinding binding_layTodayHot = LayHotBinding.bind(layTodayHot);

      id = R.id.lay_week_hot;
      View layWeekHot = ViewBindings.findChildViewById(rootView, id);
      if (layWeekHot == null) {
        break missingId;
      }
      LayHotBinding binding_layWeekHot = LayHotBinding.bind(layWeekHot);

      id = R.id.ll_history_content;
      LinearLayout llHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryContent == null) {
        break missingId;
      }

      // The cast is not covered by the null checks, so a root of another class throws
      // ClassCastException instead of the missing-view message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; lay_search and ll_history_content are
      // dropped, and the two nested bindings go in place of their views.
      return new ActivitySearchBinding(rootLayout, etSong, flowLayout,
          icDeleteHistory, ivBack, ivClearSearch, ivSearch, layDefault, layDeleteRecord, layResult,
          binding_layTodayHot, binding_layWeekHot, tabLayout, viewPager);
    }
    // getResourceName gives the failed id's full package:type/entry name, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

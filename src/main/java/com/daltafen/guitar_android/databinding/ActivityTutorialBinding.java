/*
 * Inflates the tutorial screen layout and exposes its search field, search and clear icons, device
 * status include, toolbar, tab strip and pager as final fields. The three-argument inflate
 * inflates without attaching, adds the root to the parent only when asked, then resolves each id
 * in turn. The include is wrapped by LayDeviceStatusBinding.bind, and the first absent id makes
 * the method throw a NullPointerException naming it. The one-argument inflate uses no parent.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etTutorial;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Nested binding for the lay_device_status include, the same binding type the song player screen
   * exposes for its own include.
   */
  @NonNull
  public final LayDeviceStatusBinding layDeviceStatus;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityTutorialBinding(@NonNull LinearLayout rootView, @NonNull EditText etTutorial,
      @NonNull ImageView ivClearSearch, @NonNull ImageView ivSearch,
      @NonNull LayDeviceStatusBinding layDeviceStatus, @NonNull MaterialToolbar materialToolbar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.etTutorial = etTutorial;
    this.ivClearSearch = ivClearSearch;
    this.ivSearch = ivSearch;
    this.layDeviceStatus = layDeviceStatus;
    this.materialToolbar = materialToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true the parent must be non-null or
    // parent.addView below throws.
    View rootView = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // id is updated before every lookup, so on a break it still holds the id that was not found,
    // e.g. R.id.iv_search when that icon is missing.
    missingId: {
      id = R.id.et_tutorial;
      EditText etTutorial = ViewBindings.findChildViewById(rootView, id);
      if (etTutorial == null) {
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

      id = R.id.lay_device_status;
      View layDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (layDeviceStatus == null) {
        break missingId;
      }
      // bind is reached only after the include's view passed the null check, so its absence is
      // reported by this method with the lay_device_status id.
      LayDeviceStatusBinding binding_layDeviceStatus = LayDeviceStatusBinding.bind(layDeviceStatus);

      // The cast assumes a LinearLayout root; otherwise ClassCastException is thrown here, after
      // the first four lookups have passed.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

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

      // ivClearSearch and ivSearch are adjacent parameters of one type, so their order here must
      // match the constructor's or the two fields swap views.
      return new ActivityTutorialBinding(rootView2, etTutorial, ivClearSearch, ivSearch,
          binding_layDeviceStatus, materialToolbar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

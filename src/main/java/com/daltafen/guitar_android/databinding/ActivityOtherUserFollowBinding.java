/*
 * Binds the screen for another user's follow lists: inflate builds activity_other_user_follow,
 * finds the back button, the tab layout and the view pager by id, and returns them with the
 * LinearLayout root. The lookups follow that order, and the first id that is missing ends the
 * method with a NullPointerException naming it. Once a binding is returned, all three fields are
 * non-null.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltafen.guitar_android.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOtherUserFollowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityOtherUserFollowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherUserFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherUserFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; parent only supplies layout
    // params, and attachToParent true adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_other_user_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects a LinearLayout as the layout's root element; any other type throws
      // ClassCastException here.
      return new ActivityOtherUserFollowBinding((LinearLayout) root, backButton, tabLayout,
          viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

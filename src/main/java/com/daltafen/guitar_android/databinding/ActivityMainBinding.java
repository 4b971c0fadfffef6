/*
 * Inflates R.layout.activity_main and binds its ConstraintLayout root, a BottomNavigationView and
 * a ViewPager2. It throws a NullPointerException with the missing id's name if either child is
 * absent. Callers obtain the binding through inflate, display getRoot(), and work with the
 * navigation bar and the pager through the two fields.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltafen.guitar_android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bnvMainBottom;

  @NonNull
  public final ViewPager2 vp2Container;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bnvMainBottom, @NonNull ViewPager2 vp2Container) {
    this.rootView = rootView;
    this.bnvMainBottom = bnvMainBottom;
    this.vp2Container = vp2Container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root and takes layout
    // params from parent when one is given. A true attachToParent requires a non-null parent.
    View rootView = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bnv_main_bottom;
      BottomNavigationView bnvMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (bnvMainBottom == null) {
        break missingId;
      }

      // Only a root that is not a ConstraintLayout fails this cast, with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.vp2_container;
      ViewPager2 vp2Container = ViewBindings.findChildViewById(rootView, id);
      if (vp2Container == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; if vp2_container is missing, id equals
      // R.id.vp2_container at the throw, and its resource name appears in the message.
      return new ActivityMainBinding(root, bnvMainBottom, vp2Container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

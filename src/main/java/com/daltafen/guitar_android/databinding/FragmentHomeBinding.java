/*
 * Inflates fragment_home and checks its required children in a fixed order: horizontalSelector,
 * iv_mic, the lay_device_status include, materialToolbar, then viewPager. The include is wrapped
 * in its own LayDeviceStatusBinding, so callers reach its inner views through layDeviceStatus
 * rather than through a plain View field. If any child is missing, the first one in that order is
 * named in a NullPointerException; otherwise a binding with four child fields plus the
 * LinearLayout root is returned.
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
import com.daltafen.guitar_android.view.selected.HorizontalSelectorView;

@SuppressWarnings("unused")
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HorizontalSelectorView horizontalSelector;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final LayDeviceStatusBinding layDeviceStatus;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Keeps the nested binding, not the raw included view, so layDeviceStatus.getRoot() is the route
   * to the include's root view.
   */
  public FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalSelectorView horizontalSelector, @NonNull ImageView ivMic,
      @NonNull LayDeviceStatusBinding layDeviceStatus, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.horizontalSelector = horizontalSelector;
    this.ivMic = ivMic;
    this.layDeviceStatus = layDeviceStatus;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child view is checked in turn; the first missing one is reported below.
    int id;
    // Because id is reassigned before each lookup, it always names the view whose lookup just
    // failed; reordering these steps changes which id a layout with several missing views reports.
    missingId: {
      id = R.id.horizontalSelector;
      HorizontalSelectorView horizontalSelector = ViewBindings.findChildViewById(root, id);
      if (horizontalSelector == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(root, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.lay_device_status;
      // The include is looked up as a plain View and checked for null before bind runs, so bind is
      // never handed a missing view.
      View layDeviceStatus = ViewBindings.findChildViewById(root, id);
      if (layDeviceStatus == null) {
        break missingId;
      }
      LayDeviceStatusBinding binding_layDeviceStatus = LayDeviceStatusBinding.bind(layDeviceStatus);

      // The toolbar must exist or inflate throws, but the binding keeps no field for it, so
      // callers have to find it themselves through getRoot.
      id = R.id.materialToolbar;
      LinearLayout materialToolbar = ViewBindings.findChildViewById(root, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments go in constructor order; the toolbar found above is not among them.
      return new FragmentHomeBinding((LinearLayout) root, horizontalSelector, ivMic,
          binding_layDeviceStatus, viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

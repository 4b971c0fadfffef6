/*
 * Inflates the about-screen layout and exposes its root, toolbar and two text views as typed
 * fields. A caller uses a static inflate method, which looks up each required child by ID in a
 * fixed order. It either builds the binding or throws an exception naming the first absent view.
 * getRoot then hands back the inflated root.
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
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView appFiling;

  @NonNull
  public final TextView versionName;

  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView appFiling, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.appFiling = appFiling;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent, while attaching is left to the explicit addView step.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child view; the first missing one is reported below.
    int id;
    missingId: {
      // This image view is only checked for presence, so a layout without it still fails here even
      // though no field keeps it.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(root, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(root, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.tv_app_filing;
      TextView appFiling = ViewBindings.findChildViewById(root, id);
      if (appFiling == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(root, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView versionName = ViewBindings.findChildViewById(root, id);
      if (versionName == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a LinearLayout; any other type fails
      // with a ClassCastException instead.
      return new ActivityAboutBinding((LinearLayout) root, toolbar, appFiling, versionName);
    }
    // This is reached only through a break, so id still holds the ID whose lookup failed. If
    // tv_copyright is absent, the message ends with its full resource name: package, then id/,
    // then tv_copyright.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_web layout and holds typed references to its root ConstraintLayout, its
 * toolbar and its web view. The static inflate methods build the view tree and look up each
 * required child by id in a fixed order. If every child is found, they return a binding wrapping
 * all three views. Otherwise they throw a NullPointerException naming the first id that could not
 * be found.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  public ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater so it can build layout params for the root, but attaching
   * is deferred. When attachToParent is true the root is added afterwards with addView, so true
   * with a null parent fails there.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding(rootView1, toolbar, webView);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, with
    // the toolbar present and no webview, getResourceName returns the package-qualified name of
    // the webview id, such as one ending in ":id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

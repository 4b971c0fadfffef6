/*
 * Inflates the QR-code scan layout and keeps only its FrameLayout root. The flashlight image, the
 * camera PreviewView and the viewfinder overlay must all be present for inflate to succeed. The
 * binding stores none of them, so code that needs them has to find them from getRoot.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.king.view.viewfinderview.ViewfinderView;

public final class ActivityQrcodeScanBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityQrcodeScanBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the root; addView below does that only when
    // asked.
    View root = inflater.inflate(R.layout.activity_qrcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order ivFlashlight, previewView, viewfinderView, and the first null one
    // skips the rest and leaves its id for the error message.
    missingId: {
      id = R.id.ivFlashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(root, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(root, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(root, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast holds only if the layout's top-level element is a FrameLayout.
      return new ActivityQrcodeScanBinding((FrameLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

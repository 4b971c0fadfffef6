/*
 * Inflates item_device and binds its LinearLayout root after confirming that a device_text child
 * exists. The three-argument inflate can attach the row to a parent; the one-argument form returns
 * it unattached.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemDeviceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // device_text is the only required child. If it is absent, the block exits and the exception
      // reports device_text by resource name.
      id = R.id.device_text;
      TextView deviceText = ViewBindings.findChildViewById(root, id);
      if (deviceText == null) {
        break missingId;
      }

      // The root is cast and passed as the sole field. The TextView found above is not kept, so it
      // must be looked up again from getRoot().
      LinearLayout linearDevice = (LinearLayout) root;

      return new ItemDeviceBinding(linearDevice);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

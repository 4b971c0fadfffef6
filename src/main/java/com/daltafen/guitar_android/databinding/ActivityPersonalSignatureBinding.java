/*
 * Inflates the personal-signature layout and holds typed references to its signature text field,
 * toolbar and two text views under a LinearLayout root. Instances come from the two inflate
 * methods, which confirm that all four child views exist before building the object, so every
 * field is non-null once construction succeeds. getRoot returns the top-level view for use as the
 * screen's content.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityPersonalSignatureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSignature;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvNum;

  public ActivityPersonalSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSignature, @NonNull MaterialToolbar materialToolbar,
      @NonNull TextView tvComplete, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.etSignature = etSignature;
    this.materialToolbar = materialToolbar;
    this.tvComplete = tvComplete;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent lets the root take layout parameters from it, while attaching is left
   * to the explicit addView below so the root is added at most once; attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityPersonalSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, so
    // the code after the block runs only on failure. For example, if only tv_num is absent, the
    // three earlier lookups pass and the message names tv_num.
    missingId: {
      id = R.id.et_signature;
      EditText etSignature = ViewBindings.findChildViewById(root, id);
      if (etSignature == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(root, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(root, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(root, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout.
      return new ActivityPersonalSignatureBinding((LinearLayout) root, etSignature,
          materialToolbar, tvComplete, tvNum);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

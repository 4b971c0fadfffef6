/*
 * Inflates dialog_chord_validation_tip and wraps its root LinearLayout. inflate requires one
 * child, tv_continue_edit, to exist before it returns the binding. Without that child, a
 * NullPointerException names the id.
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

public final class DialogChordValidationTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogChordValidationTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChordValidationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChordValidationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chord_validation_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // With a single check, a failure here reports tv_continue_edit every time.
    missingId: {
      id = R.id.tv_continue_edit;
      TextView tvContinueEdit = ViewBindings.findChildViewById(root, id);
      if (tvContinueEdit == null) {
        break missingId;
      }

      // The binding keeps only the root; the text view found above is not stored, so it is
      // reachable only through the root's view hierarchy.
      return new DialogChordValidationTipBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

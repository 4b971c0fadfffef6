/*
 * Inflates dialog_lyric_input and wraps its root LinearLayout. inflate requires a
 * TextInputEditText with id edit_lyric_input and a TextView with id tv_add_lyric. It checks them
 * in that order and throws a NullPointerException naming the first one absent.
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
import com.google.android.material.textfield.TextInputEditText;

public final class DialogLyricInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogLyricInputBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLyricInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLyricInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false and the parent given, the root gets layout params for that parent, and the
    // optional add happens in the branch below.
    View root = inflater.inflate(R.layout.dialog_lyric_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.edit_lyric_input;
      TextInputEditText editLyricInput = ViewBindings.findChildViewById(root, id);
      if (editLyricInput == null) {
        break missingId;
      }

      // Checked only after the edit field was found, so this id is reported only when the edit
      // field exists.
      id = R.id.tv_add_lyric;
      TextView tvAddLyric = ViewBindings.findChildViewById(root, id);
      if (tvAddLyric == null) {
        break missingId;
      }

      // Both children exist at this point but only the root is stored, so the edit field and the
      // text view are reached through the root view.
      return new DialogLyricInputBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates dialog_chord_style_plus, whose binding exposes only the root LinearLayout. inflate
 * still requires seven children: close and confirm images, a RadioGroup with two RadioButtons, a
 * RecyclerView and a title. It throws a NullPointerException naming the first absent one.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogChordStylePlusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the root is kept; the child views checked in inflate are not passed in.
   */
  public DialogChordStylePlusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChordStylePlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChordStylePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root layout params
    // suited to that parent, while the add itself is deferred to the next branch.
    View root = inflater.inflate(R.layout.dialog_chord_style_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The checks run in a fixed order, so if rb_front_paddle and rv are both missing, the error
    // names rb_front_paddle.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(root, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(root, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_front_paddle;
      RadioButton rbFrontPaddle = ViewBindings.findChildViewById(root, id);
      if (rbFrontPaddle == null) {
        break missingId;
      }

      id = R.id.rb_rear_paddle;
      RadioButton rbRearPaddle = ViewBindings.findChildViewById(root, id);
      if (rbRearPaddle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(root, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each lookup above must succeed to get here; the found children then go out of scope and
      // only the root, cast to LinearLayout, is stored.
      return new DialogChordStylePlusBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

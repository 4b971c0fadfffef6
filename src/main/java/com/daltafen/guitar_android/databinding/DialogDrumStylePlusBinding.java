/*
 * Inflates dialog_drum_style_plus and returns a binding holding just the root LinearLayout. The
 * full inflate checks eight children in order: close and confirm images, a RadioGroup, three
 * RadioButtons, a RecyclerView and a title. The first absent id stops the chain and becomes a
 * NullPointerException naming that resource. None of the checked children is kept as a field.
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

public final class DialogDrumStylePlusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogDrumStylePlusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrumStylePlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrumStylePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params type to the inflated root, but adding it is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_drum_style_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view breaks out so its resource name can be reported.
    int id;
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

      // rb_effective_immediately is checked before the two paddle buttons, so when several of them
      // are missing it is the one reported.
      id = R.id.rb_effective_immediately;
      RadioButton rbEffectiveImmediately = ViewBindings.findChildViewById(root, id);
      if (rbEffectiveImmediately == null) {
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

      // Only reached after all eight lookups succeed; the found views go out of scope here and
      // only the root is cast and stored.
      return new DialogDrumStylePlusBinding((LinearLayout) root);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/rv when the RecyclerView is missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

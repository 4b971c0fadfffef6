/*
 * Inflates dialog_bottom_tone and binds a ChordPickerView together with cancel and confirm text
 * views. The single-argument inflate delegates to the full one. That method inflates, optionally
 * attaches, then verifies four child ids in order before building the binding. A missing child
 * ends verification at that id and raises a NullPointerException carrying its resource name.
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
import com.daltafen.guitar_android.view.ChordPickerView;

public final class DialogBottomToneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChordPickerView chordView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public DialogBottomToneBinding(@NonNull LinearLayout rootView,
      @NonNull ChordPickerView chordView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.chordView = chordView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which the cast at the return relies on.
    View root = inflater.inflate(R.layout.dialog_bottom_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.chord_view;
      ChordPickerView chordView = ViewBindings.findChildViewById(root, id);
      if (chordView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(root, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(root, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Required but not stored; its absence still aborts inflation.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so every field the constructor sets is
      // non-null.
      return new DialogBottomToneBinding((LinearLayout) root, chordView, tvCancel, tvConfirm);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

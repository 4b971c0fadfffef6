/*
 * Connects the singing-play settings dialog layout to typed view references. inflate builds the
 * view tree from R.layout.dialog_singing_play_settings and hands its root to bind. bind looks up
 * each required child by id and either returns a binding holding all of them or throws an
 * exception naming the first id it could not find. Callers then use the public final fields for
 * the views and getRoot for the top-level view.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.ChordPickerView;
import com.daltafen.guitar_android.view.RoundProgressBar;

public final class DialogSingingPlaySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnReduction;

  @NonNull
  public final ChordPickerView chordView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields instead
   * of looking up a child.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final LinearLayout layBack;

  @NonNull
  public final RoundProgressBar rpbSpeed;

  private DialogSingingPlaySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull ImageButton btnReduction,
      @NonNull ChordPickerView chordView, @NonNull ConstraintLayout dialogContainer,
      @NonNull LinearLayout layBack, @NonNull RoundProgressBar rpbSpeed) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnReduction = btnReduction;
    this.chordView = chordView;
    this.dialogContainer = dialogContainer;
    this.layBack = layBack;
    this.rpbSpeed = rpbSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingingPlaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingingPlaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens separately below
    // so that bind always gets the inflated root rather than the parent that inflate would return
    // when attaching.
    View root = inflater.inflate(R.layout.dialog_singing_play_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingingPlaySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed, so the
    // exception names the first missing view. For example, if btn_add is found but btn_reduction
    // is not, the message names btn_reduction and the later ids are never checked.
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_reduction;
      ImageButton btnReduction = ViewBindings.findChildViewById(rootView, id);
      if (btnReduction == null) {
        break missingId;
      }

      id = R.id.chord_view;
      ChordPickerView chordView = ViewBindings.findChildViewById(rootView, id);
      if (chordView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. No lookup is needed
      // because this field is the root itself.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.lay_back;
      LinearLayout layBack = ViewBindings.findChildViewById(rootView, id);
      if (layBack == null) {
        break missingId;
      }

      id = R.id.rpb_speed;
      RoundProgressBar rpbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rpbSpeed == null) {
        break missingId;
      }

      return new DialogSingingPlaySettingsBinding((ConstraintLayout) rootView, btnAdd, btnReduction,
          chordView, dialogContainer, layBack, rpbSpeed);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the dialog_musical_timbre layout: six radio buttons, the
 * radio group rg, a title text view and a plain view. inflate produces the tree and passes its
 * root to bind. bind checks each required child by id in declaration order and throws on the first
 * one missing, so an instance exists only with every field set. The root must be a
 * ConstraintLayout and is exposed both by getRoot and as dialogContainer.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogMusicalTimbreBinding implements ViewBinding {
  /**
   * Same object as dialogContainer; bind hands the cast root to both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton cbAcousticGuitar;

  @NonNull
  public final RadioButton cbBass;

  @NonNull
  public final RadioButton cbDrum;

  @NonNull
  public final RadioButton cbOverloadedGuitar;

  @NonNull
  public final RadioButton cbPiano;

  @NonNull
  public final RadioButton cbPsychedelicGuitar;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final View view;

  /**
   * Called only by bind, after every lookup has produced a view.
   */
  private DialogMusicalTimbreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton cbAcousticGuitar, @NonNull RadioButton cbBass,
      @NonNull RadioButton cbDrum, @NonNull RadioButton cbOverloadedGuitar,
      @NonNull RadioButton cbPiano, @NonNull RadioButton cbPsychedelicGuitar,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextView dialogTitle,
      @NonNull RadioGroup rg, @NonNull View view) {
    this.rootView = rootView;
    this.cbAcousticGuitar = cbAcousticGuitar;
    this.cbBass = cbBass;
    this.cbDrum = cbDrum;
    this.cbOverloadedGuitar = cbOverloadedGuitar;
    this.cbPiano = cbPiano;
    this.cbPsychedelicGuitar = cbPsychedelicGuitar;
    this.dialogContainer = dialogContainer;
    this.dialogTitle = dialogTitle;
    this.rg = rg;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicalTimbreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicalTimbreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root, which bind requires; the parent
    // only shapes layout params.
    View root = inflater.inflate(R.layout.dialog_musical_timbre, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicalTimbreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The six radio buttons are checked before the root cast, so a root of the wrong type with a
      // button missing reports the missing id rather than a ClassCastException.
      id = R.id.cb_acoustic_guitar;
      RadioButton cbAcousticGuitar = ViewBindings.findChildViewById(rootView, id);
      if (cbAcousticGuitar == null) {
        break missingId;
      }

      id = R.id.cb_bass;
      RadioButton cbBass = ViewBindings.findChildViewById(rootView, id);
      if (cbBass == null) {
        break missingId;
      }

      id = R.id.cb_drum;
      RadioButton cbDrum = ViewBindings.findChildViewById(rootView, id);
      if (cbDrum == null) {
        break missingId;
      }

      id = R.id.cb_overloaded_guitar;
      RadioButton cbOverloadedGuitar = ViewBindings.findChildViewById(rootView, id);
      if (cbOverloadedGuitar == null) {
        break missingId;
      }

      id = R.id.cb_piano;
      RadioButton cbPiano = ViewBindings.findChildViewById(rootView, id);
      if (cbPiano == null) {
        break missingId;
      }

      id = R.id.cb_psychedelic_guitar;
      RadioButton cbPsychedelicGuitar = ViewBindings.findChildViewById(rootView, id);
      if (cbPsychedelicGuitar == null) {
        break missingId;
      }

      // The cast sits after the button lookups; from here, a root that is not a ConstraintLayout
      // throws ClassCastException before dialog_title is checked.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DialogMusicalTimbreBinding((ConstraintLayout) rootView, cbAcousticGuitar, cbBass,
          cbDrum, cbOverloadedGuitar, cbPiano, cbPsychedelicGuitar, dialogContainer, dialogTitle,
          rg, view);
    }
    // If cb_piano alone were absent, id still holds R.id.cb_piano, and the message ends with a
    // name of the form package:id/cb_piano.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

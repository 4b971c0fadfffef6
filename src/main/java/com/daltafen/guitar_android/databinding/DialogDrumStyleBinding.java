/*
 * Holds typed references to the views of the dialog_drum_style layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind resolves each required child by id and
 * throws as soon as one is absent, so a constructed instance always has every field set. The root
 * must be a ConstraintLayout and is reachable both through getRoot and as dialogContainer. Callers
 * read the public final fields directly, and nothing is reassigned after construction.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogDrumStyleBinding implements ViewBinding {
  /**
   * Same object as dialogContainer, since bind passes the root for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final LinearLayout layBack;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbEffectiveImmediately;

  @NonNull
  public final RadioButton rbFrontPaddle;

  @NonNull
  public final RadioButton rbRearPaddle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View view;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private DialogDrumStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull LinearLayout layBack,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbEffectiveImmediately,
      @NonNull RadioButton rbFrontPaddle, @NonNull RadioButton rbRearPaddle,
      @NonNull RecyclerView rv, @NonNull View view) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.layBack = layBack;
    this.radioGroup = radioGroup;
    this.rbEffectiveImmediately = rbEffectiveImmediately;
    this.rbFrontPaddle = rbFrontPaddle;
    this.rbRearPaddle = rbRearPaddle;
    this.rv = rv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrumStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to form layout params
    // from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrumStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's root rather than the parent,
    // which is what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_drum_style, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrumStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before any
      // child is looked up.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.lay_back;
      LinearLayout layBack = ViewBindings.findChildViewById(rootView, id);
      if (layBack == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_effective_immediately;
      RadioButton rbEffectiveImmediately = ViewBindings.findChildViewById(rootView, id);
      if (rbEffectiveImmediately == null) {
        break missingId;
      }

      id = R.id.rb_front_paddle;
      RadioButton rbFrontPaddle = ViewBindings.findChildViewById(rootView, id);
      if (rbFrontPaddle == null) {
        break missingId;
      }

      id = R.id.rb_rear_paddle;
      RadioButton rbRearPaddle = ViewBindings.findChildViewById(rootView, id);
      if (rbRearPaddle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DialogDrumStyleBinding((ConstraintLayout) rootView, dialogContainer, layBack,
          radioGroup, rbEffectiveImmediately, rbFrontPaddle, rbRearPaddle, rv, view);
    }
    // id still holds the failed lookup; if lay_back is absent, the message ends with a name of the
    // form package:id/lay_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

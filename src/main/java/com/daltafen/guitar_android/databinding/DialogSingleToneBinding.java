/*
 * Connects the single-tone dialog layout to seven typed child views and its ConstraintLayout root.
 * inflate builds the tree from R.layout.dialog_single_tone, optionally attaches it to a parent,
 * and passes the root to bind. bind resolves every child by id in a fixed order and stops at the
 * first one that is absent by throwing NullPointerException with that id's resource name. A
 * returned binding therefore always holds all seven non-null views.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogSingleToneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any kind of view carrying this id satisfies the lookup, and no cast can
   * fail for it.
   */
  @NonNull
  public final View borderLine;

  @NonNull
  public final GridLayout buttonContainer;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout mainBg;

  @NonNull
  public final View maskBg;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout toolbarBg;

  private DialogSingleToneBinding(@NonNull ConstraintLayout rootView, @NonNull View borderLine,
      @NonNull GridLayout buttonContainer, @NonNull Button closeButton,
      @NonNull LinearLayout mainBg, @NonNull View maskBg, @NonNull TextView titleText,
      @NonNull LinearLayout toolbarBg) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.buttonContainer = buttonContainer;
    this.closeButton = closeButton;
    this.mainBg = mainBg;
    this.maskBg = maskBg;
    this.titleText = titleText;
    this.toolbarBg = toolbarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleToneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller wants attaching, so inflate returns the
    // layout's own root and not the parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_single_tone, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleToneBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the constructor and lands on the throw, with id set to
    // the view that was missing. If border_line and button_container are found but close_button is
    // not, the message names close_button.
    missingId: {
      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.button_container;
      // Assigning the lookup result to GridLayout throws ClassCastException if the view with this
      // id is of a different class.
      GridLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.main_bg;
      LinearLayout mainBg = ViewBindings.findChildViewById(rootView, id);
      if (mainBg == null) {
        break missingId;
      }

      id = R.id.mask_bg;
      View maskBg = ViewBindings.findChildViewById(rootView, id);
      if (maskBg == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_bg;
      LinearLayout toolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBg == null) {
        break missingId;
      }

      // The root cast happens only after every child has been found, so a missing child is
      // reported before a wrong root type would be.
      return new DialogSingleToneBinding((ConstraintLayout) rootView, borderLine, buttonContainer,
          closeButton, mainBg, maskBg, titleText, toolbarBg);
    }
    // id holds the last id assigned before the break, which is the failing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

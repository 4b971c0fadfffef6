/*
 * Holds typed references to the views of the dialog_picker layout, among them a NumberPicker, a
 * close button, a title and several background views. inflate builds the tree and passes its root
 * to bind, which resolves the seven children by id and throws on the first missing one. The root
 * must be a FrameLayout, a requirement checked only at construction, after all lookups.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field exposes the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout mainBg;

  @NonNull
  public final View maskBg;

  @NonNull
  public final NumberPicker pickerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout toolbarBg;

  /**
   * Only bind calls this, with all seven views already found.
   */
  private DialogPickerBinding(@NonNull FrameLayout rootView, @NonNull View borderLine,
      @NonNull Button closeButton, @NonNull LinearLayout mainBg, @NonNull View maskBg,
      @NonNull NumberPicker pickerView, @NonNull TextView titleText,
      @NonNull LinearLayout toolbarBg) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.closeButton = closeButton;
    this.mainBg = mainBg;
    this.maskBg = maskBg;
    this.pickerView = pickerView;
    this.titleText = titleText;
    this.toolbarBg = toolbarBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root stays detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root for bind; attaching is done below.
    View root = inflater.inflate(R.layout.dialog_picker, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order runs from border_line to toolbar_bg, so with both main_bg and title_text absent,
    // the error names main_bg.
    missingId: {
      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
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

      id = R.id.pickerView;
      NumberPicker pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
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

      // This is the only FrameLayout cast, so a root of another type with every child present
      // fails here with ClassCastException.
      return new DialogPickerBinding((FrameLayout) rootView, borderLine, closeButton, mainBg,
          maskBg, pickerView, titleText, toolbarBg);
    }
    // Builds the message from the id of the failed lookup, giving a name of the form
    // package:id/pickerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the dialog_menu layout: an image, two style containers,
 * eight numbered text views in custom and default sets, two further text views and a plain view.
 * inflate produces the tree and hands its root to bind. bind resolves the fourteen children by id
 * in a fixed order and throws on the first one absent, so only a full set reaches the private
 * constructor. The root must be a ConstraintLayout and doubles as dialogContainer.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to dialogContainer, so the two
   * are one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ConstraintLayout layCustomStyle;

  @NonNull
  public final ConstraintLayout layDefaultStyle;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvCustom1;

  @NonNull
  public final TextView tvCustom2;

  @NonNull
  public final TextView tvCustom3;

  @NonNull
  public final TextView tvCustom4;

  @NonNull
  public final TextView tvDefault1;

  @NonNull
  public final TextView tvDefault2;

  @NonNull
  public final TextView tvDefault3;

  @NonNull
  public final TextView tvDefault4;

  @NonNull
  public final View view;

  /**
   * Arguments arrive in field order, and every one is non-null because bind constructs only after
   * all fourteen lookups succeed.
   */
  private DialogMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageView ivChange,
      @NonNull ConstraintLayout layCustomStyle, @NonNull ConstraintLayout layDefaultStyle,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView tvCustom1,
      @NonNull TextView tvCustom2, @NonNull TextView tvCustom3, @NonNull TextView tvCustom4,
      @NonNull TextView tvDefault1, @NonNull TextView tvDefault2, @NonNull TextView tvDefault3,
      @NonNull TextView tvDefault4, @NonNull View view) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.ivChange = ivChange;
    this.layCustomStyle = layCustomStyle;
    this.layDefaultStyle = layDefaultStyle;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.tvCustom1 = tvCustom1;
    this.tvCustom2 = tvCustom2;
    this.tvCustom3 = tvCustom3;
    this.tvCustom4 = tvCustom4;
    this.tvDefault1 = tvDefault1;
    this.tvDefault2 = tvDefault2;
    this.tvDefault3 = tvDefault3;
    this.tvDefault4 = tvDefault4;
    this.view = view;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attach; the result is detached, and its root gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent; parent
    // only informs the root's layout params.
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from iv_change through view, so with both tv_custom_3 and tv_default_1 missing,
    // the error names tv_custom_3.
    missingId: {
      // Casting up front means a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.lay_custom_style;
      ConstraintLayout layCustomStyle = ViewBindings.findChildViewById(rootView, id);
      if (layCustomStyle == null) {
        break missingId;
      }

      id = R.id.lay_default_style;
      ConstraintLayout layDefaultStyle = ViewBindings.findChildViewById(rootView, id);
      if (layDefaultStyle == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tv_custom_1;
      TextView tvCustom1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom1 == null) {
        break missingId;
      }

      id = R.id.tv_custom_2;
      TextView tvCustom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom2 == null) {
        break missingId;
      }

      id = R.id.tv_custom_3;
      TextView tvCustom3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom3 == null) {
        break missingId;
      }

      id = R.id.tv_custom_4;
      TextView tvCustom4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom4 == null) {
        break missingId;
      }

      id = R.id.tv_default_1;
      TextView tvDefault1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault1 == null) {
        break missingId;
      }

      id = R.id.tv_default_2;
      TextView tvDefault2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault2 == null) {
        break missingId;
      }

      id = R.id.tv_default_3;
      TextView tvDefault3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault3 == null) {
        break missingId;
      }

      id = R.id.tv_default_4;
      TextView tvDefault4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault4 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts see the same object, so this one cannot
      // fail once the first has passed.
      return new DialogMenuBinding((ConstraintLayout) rootView, dialogContainer, ivChange,
          layCustomStyle, layDefaultStyle, textView14, textView15, tvCustom1, tvCustom2, tvCustom3,
          tvCustom4, tvDefault1, tvDefault2, tvDefault3, tvDefault4, view);
    }
    // Maps the remembered id to its full resource name, for example package:id/tv_default_4, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects a chord item layout, with an image, an info text and a name text inside a FrameLayout
 * root, to typed fields. inflate builds R.layout.item_chord and hands the root to bind. bind finds
 * the children by id and exposes the root twice, as getRoot and as itemChordLayout. A missing
 * child stops binding with a NullPointerException naming that child's id.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class ItemChordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final FrameLayout itemChordLayout;

  @NonNull
  public final TextView nameText;

  private ItemChordBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView infoText, @NonNull FrameLayout itemChordLayout,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.infoText = infoText;
    this.itemChordLayout = itemChordLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the inflated item root comes back and
    // can be bound.
    View root = inflater.inflate(R.layout.item_chord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks imageView, then infoText, then nameText. A break leaves id set to the failing one,
      // so a layout lacking only nameText yields a message naming nameText.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // itemChordLayout is the root itself, cast without a lookup. It throws ClassCastException if
      // the root is not a FrameLayout and always refers to the same object as rootView.
      FrameLayout itemChordLayout = (FrameLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemChordBinding((FrameLayout) rootView, imageView, infoText, itemChordLayout,
          nameText);
    }
    // The numeric id is resolved to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects a drum item layout, with an image, a name text and a tag text inside a FrameLayout
 * root, to typed fields. inflate builds R.layout.item_drum and passes the root to bind. bind
 * resolves the children by id and exposes the root as both getRoot and itemView. It throws
 * NullPointerException naming the first id not found.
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

public final class ItemDrumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvDrumTag;

  private ItemDrumBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout itemView, @NonNull TextView nameText, @NonNull TextView tvDrumTag) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemView = itemView;
    this.nameText = nameText;
    this.tvDrumTag = tvDrumTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachment off during inflation so the item root is returned, and attaches it
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.item_drum, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrumBinding bind(@NonNull View rootView) {
    int id;
    // Checks imageView, then nameText, then tv_drum_tag. A break exits with id on the failing one,
    // so if only tv_drum_tag is absent, the message names tv_drum_tag.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Takes the root itself without a lookup. It throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout itemView = (FrameLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_drum_tag;
      TextView tvDrumTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDrumTag == null) {
        break missingId;
      }

      // rootView and itemView receive the same object.
      return new ItemDrumBinding((FrameLayout) rootView, imageView, itemView, nameText, tvDrumTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

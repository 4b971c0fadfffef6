/*
 * Connects a per-character item layout to four typed children under a FrameLayout root: a blinking
 * background, an indicator, and text views for the character and the note. inflate builds
 * R.layout.item_character and passes its root to bind. bind resolves each child by id in order and
 * throws NullPointerException naming the first id it cannot find, so a returned binding has every
 * field set.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.BlinkBackgroundView;

public final class ItemCharacterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlinkBackgroundView blinkBackground;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView tvCharacter;

  @NonNull
  public final TextView tvNote;

  private ItemCharacterBinding(@NonNull FrameLayout rootView,
      @NonNull BlinkBackgroundView blinkBackground, @NonNull View indicator,
      @NonNull TextView tvCharacter, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.blinkBackground = blinkBackground;
    this.indicator = indicator;
    this.tvCharacter = tvCharacter;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach. That keeps
    // the returned view the item root even when attaching is requested.
    View root = inflater.inflate(R.layout.item_character, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order blink_background, indicator, tv_character, tv_note. The first null
    // result breaks out with id naming that view, and the later lookups are skipped.
    missingId: {
      id = R.id.blink_background;
      // The found view is cast to BlinkBackgroundView on assignment, so a view of another class
      // under this id throws ClassCastException.
      BlinkBackgroundView blinkBackground = ViewBindings.findChildViewById(rootView, id);
      if (blinkBackground == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_character;
      TextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new ItemCharacterBinding((FrameLayout) rootView, blinkBackground, indicator,
          tvCharacter, tvNote);
    }
    // Reached only via a break. The resource name makes the message readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

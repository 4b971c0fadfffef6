/*
 * Inflates item_edit_lyric_char and binds only its LinearLayout root, after checking that
 * text_char and text_chord both exist beneath it. A missing child stops inflation with a
 * NullPointerException naming it; the text views themselves are not stored in the binding.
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

public final class ItemEditLyricCharBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemEditLyricCharBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditLyricCharBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditLyricCharBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root borrows layout params from parent without being added to it; addView below handles
    // attachment.
    View root = inflater.inflate(R.layout.item_edit_lyric_char, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // text_char is checked before text_chord, so when both are absent the message names text_char.
    missingId: {
      id = R.id.text_char;
      TextView textChar = ViewBindings.findChildViewById(root, id);
      if (textChar == null) {
        break missingId;
      }

      id = R.id.text_chord;
      TextView textChord = ViewBindings.findChildViewById(root, id);
      if (textChord == null) {
        break missingId;
      }

      return new ItemEditLyricCharBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

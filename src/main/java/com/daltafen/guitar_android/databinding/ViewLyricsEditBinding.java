/*
 * Inflates view_lyrics_edit directly into a required parent ViewGroup and returns a binding whose
 * root is that parent. The two-argument inflate adds the content to parent. Every required child
 * is then searched for under parent: five control buttons, a collapse button, two layouts and four
 * RecyclerViews. Only the parent is stored, so the binding's root is the caller's container rather
 * than a fresh view. The first child that cannot be found raises a NullPointerException with its
 * resource name.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class ViewLyricsEditBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewLyricsEditBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLyricsEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout is inflated into it and every later lookup searches
    // it. A null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to the non-null parent, so there is
    // no attachToParent choice and no detached mode.
    inflater.inflate(R.layout.view_lyrics_edit, parent);
    int id;
    missingId: {
      id = R.id.btn_control_1;
      // Lookups search the children of parent, including any views it held before this inflate. An
      // ID already present there also satisfies the check.
      ImageButton btnControl1 = ViewBindings.findChildViewById(parent, id);
      if (btnControl1 == null) {
        break missingId;
      }

      id = R.id.btn_control_2;
      ImageButton btnControl2 = ViewBindings.findChildViewById(parent, id);
      if (btnControl2 == null) {
        break missingId;
      }

      id = R.id.btn_control_3;
      ImageButton btnControl3 = ViewBindings.findChildViewById(parent, id);
      if (btnControl3 == null) {
        break missingId;
      }

      id = R.id.btn_control_4;
      ImageButton btnControl4 = ViewBindings.findChildViewById(parent, id);
      if (btnControl4 == null) {
        break missingId;
      }

      id = R.id.btn_control_5;
      ImageButton btnControl5 = ViewBindings.findChildViewById(parent, id);
      if (btnControl5 == null) {
        break missingId;
      }

      id = R.id.btn_control_collapse;
      ImageButton btnControlCollapse = ViewBindings.findChildViewById(parent, id);
      if (btnControlCollapse == null) {
        break missingId;
      }

      id = R.id.lay_control;
      LinearLayout layControl = ViewBindings.findChildViewById(parent, id);
      if (layControl == null) {
        break missingId;
      }

      id = R.id.layout_operation;
      LinearLayout layoutOperation = ViewBindings.findChildViewById(parent, id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.recycler_lyrics;
      RecyclerView recyclerLyrics = ViewBindings.findChildViewById(parent, id);
      if (recyclerLyrics == null) {
        break missingId;
      }

      id = R.id.rv_edit_lyric_chars;
      RecyclerView rvEditLyricChars = ViewBindings.findChildViewById(parent, id);
      if (rvEditLyricChars == null) {
        break missingId;
      }

      id = R.id.rv_modifiers;
      RecyclerView rvModifiers = ViewBindings.findChildViewById(parent, id);
      if (rvModifiers == null) {
        break missingId;
      }

      id = R.id.rv_notes;
      RecyclerView rvNotes = ViewBindings.findChildViewById(parent, id);
      if (rvNotes == null) {
        break missingId;
      }

      return new ViewLyricsEditBinding(parent);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

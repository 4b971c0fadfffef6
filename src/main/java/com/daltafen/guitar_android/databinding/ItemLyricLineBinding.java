/*
 * Binds item_lyric_line, a LinearLayout row whose inflate requires six children: two ImageView
 * buttons, a LinearLayout and a FrameLayout container, a RecyclerView and an indicator view.
 * Lookups run in that fixed order and stop at the first gap, whose full resource name goes into
 * the NullPointerException. On success only the root and viewLineIndicator are kept, so code that
 * needs the buttons or the RecyclerView must find them under rootView.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

/**
 * A view binding class for the layout file res/layout/item_lyric_line.xml.
 */
public final class ItemLyricLineBinding implements ViewBinding {

  /** The root view of the inflated layout. */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public static ItemLyricLineBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ItemLyricLineBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // The parent only provides layout params here; the explicit addView below does any attaching,
    // and view remains the inflated LinearLayout.
    final View view = layoutInflater.inflate(R.layout.item_lyric_line, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Every required child must be present; otherwise report the first missing ID.
    int id;
    // Order decides the message: btn_delete, btn_edit, layout_actions, layout_lyric_content,
    // rv_lyric_chars, view_line_indicator, so a layout lacking both btn_edit and rv_lyric_chars
    // reports btn_edit.
    missingId: {
      id = R.id.btn_delete;
      final ImageView btnDelete = ViewBindings.findChildViewById(view, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      final ImageView btnEdit = ViewBindings.findChildViewById(view, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      final LinearLayout layoutActions = ViewBindings.findChildViewById(view, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_lyric_content;
      final FrameLayout layoutLyricContent = ViewBindings.findChildViewById(view, id);
      if (layoutLyricContent == null) {
        break missingId;
      }

      id = R.id.rv_lyric_chars;
      final RecyclerView rvLyricChars = ViewBindings.findChildViewById(view, id);
      if (rvLyricChars == null) {
        break missingId;
      }

      // view_line_indicator is typed as plain View, so its widget class is not checked.
      id = R.id.view_line_indicator;
      final View viewLineIndicator = ViewBindings.findChildViewById(view, id);
      if (viewLineIndicator == null) {
        break missingId;
      }

      // Five of the six checked views are discarded here; only viewLineIndicator survives as a
      // field.
      return new ItemLyricLineBinding((LinearLayout) view, viewLineIndicator);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemLyricLineBinding(@NonNull final LinearLayout rootView,
      @NonNull final View viewLineIndicator) {
    this.rootView = rootView;
    this.viewLineIndicator = viewLineIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public final View viewLineIndicator;
}

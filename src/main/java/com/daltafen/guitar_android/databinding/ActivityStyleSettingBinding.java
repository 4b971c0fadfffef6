/*
 * Inflates the style setting layout and gathers its views, including four included item layouts,
 * into one holder of final fields. The three-argument inflate inflates the tree, optionally
 * attaches it, then resolves each id in order. It wraps the chord includes in
 * ItemStyleChordBigBinding and the drum includes in ItemStyleDrumBigBinding. The first missing id
 * ends the search with a NullPointerException naming it. The one-argument inflate passes no
 * parent, and getRoot returns the LinearLayout root.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityStyleSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Front and back chord items share the ItemStyleChordBigBinding type but are bound from
   * different ids, item_chord_back and item_chord_front, so each wraps its own separate view.
   */
  @NonNull
  public final ItemStyleChordBigBinding itemChordBack;

  @NonNull
  public final ItemStyleChordBigBinding itemChordFront;

  /**
   * Likewise the two drum items are separate ItemStyleDrumBigBinding objects over item_drum_back
   * and item_drum_front.
   */
  @NonNull
  public final ItemStyleDrumBigBinding itemDrumBack;

  @NonNull
  public final ItemStyleDrumBigBinding itemDrumFront;

  @NonNull
  public final ShapeableImageView ivTopStyle;

  @NonNull
  public final LinearLayout layChord;

  @NonNull
  public final LinearLayout layDrum;

  @NonNull
  public final MaterialToolbar materialToolbar;

  public ActivityStyleSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemStyleChordBigBinding itemChordBack,
      @NonNull ItemStyleChordBigBinding itemChordFront,
      @NonNull ItemStyleDrumBigBinding itemDrumBack,
      @NonNull ItemStyleDrumBigBinding itemDrumFront, @NonNull ShapeableImageView ivTopStyle,
      @NonNull LinearLayout layChord, @NonNull LinearLayout layDrum,
      @NonNull MaterialToolbar materialToolbar) {
    this.rootView = rootView;
    this.itemChordBack = itemChordBack;
    this.itemChordFront = itemChordFront;
    this.itemDrumBack = itemDrumBack;
    this.itemDrumFront = itemDrumFront;
    this.ivTopStyle = ivTopStyle;
    this.layChord = layChord;
    this.layDrum = layDrum;
    this.materialToolbar = materialToolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStyleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStyleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true the parent must be non-null or
    // parent.addView below throws.
    View rootView = inflater.inflate(R.layout.activity_style_setting, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // Each include is null-checked as a plain View before bind, so an absent include is reported
      // by this method's message with its id.
      id = R.id.item_chord_back;
      View itemChordBack = ViewBindings.findChildViewById(rootView, id);
      if (itemChordBack == null) {
        break missingId;
      }
      ItemStyleChordBigBinding binding_itemChordBack = ItemStyleChordBigBinding.bind(itemChordBack);

      id = R.id.item_chord_front;
      View itemChordFront = ViewBindings.findChildViewById(rootView, id);
      if (itemChordFront == null) {
        break missingId;
      }
      ItemStyleChordBigBinding binding_itemChordFront = ItemStyleChordBigBinding.bind(itemChordFront);

      id = R.id.item_drum_back;
      View itemDrumBack = ViewBindings.findChildViewById(rootView, id);
      if (itemDrumBack == null) {
        break missingId;
      }
      ItemStyleDrumBigBinding binding_itemDrumBack = ItemStyleDrumBigBinding.bind(itemDrumBack);

      id = R.id.item_drum_front;
      View itemDrumFront = ViewBindings.findChildViewById(rootView, id);
      if (itemDrumFront == null) {
        break missingId;
      }
      ItemStyleDrumBigBinding binding_itemDrumFront = ItemStyleDrumBigBinding.bind(itemDrumFront);

      id = R.id.iv_top_style;
      ShapeableImageView ivTopStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivTopStyle == null) {
        break missingId;
      }

      id = R.id.lay_chord;
      LinearLayout layChord = ViewBindings.findChildViewById(rootView, id);
      if (layChord == null) {
        break missingId;
      }

      id = R.id.lay_drum;
      LinearLayout layDrum = ViewBindings.findChildViewById(rootView, id);
      if (layDrum == null) {
        break missingId;
      }

      // The root cast comes after the first seven lookups and assumes a LinearLayout root; another
      // class throws ClassCastException here instead of the missing-view error.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      // Back and front bindings of the same type sit next to each other in the argument list, so
      // swapping them compiles but crosses the front and back fields.
      return new ActivityStyleSettingBinding(rootView2, binding_itemChordBack,
          binding_itemChordFront, binding_itemDrumBack, binding_itemDrumFront, ivTopStyle, layChord,
          layDrum, materialToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

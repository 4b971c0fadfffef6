/*
 * Binds the style pack dialog layout. The layout holds front and back chord rows, front and back
 * drum rows, BPM and tone containers with their value texts, and cancel and confirm texts. Either
 * inflate overload reads R.layout.dialog_style_pack and hands the root to bind. bind finds each
 * child in a fixed order, wraps the four included rows in their item bindings and passes
 * everything to the constructor. Every child that bind looks up is kept as a field.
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

public final class DialogStylePackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Chord and drum rows come from included layouts, so these fields are item bindings built from
   * the included view, not the view itself.
   */
  @NonNull
  public final ItemPlayerSettingChordBinding backChord;

  @NonNull
  public final ItemPlayerSettingDrumBinding backDrum;

  /**
   * Found directly as a LinearLayout; the matching value text is a separate lookup held in
   * tvBpmValue, and toneLayout pairs with tvToneValue the same way.
   */
  @NonNull
  public final LinearLayout bpmLayout;

  @NonNull
  public final ItemPlayerSettingChordBinding frontChord;

  @NonNull
  public final ItemPlayerSettingDrumBinding frontDrum;

  @NonNull
  public final LinearLayout toneLayout;

  @NonNull
  public final TextView tvBpmValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvToneValue;

  /**
   * Assigns each reference without checking it; only bind ensures that none is null.
   */
  public DialogStylePackBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPlayerSettingChordBinding backChord,
      @NonNull ItemPlayerSettingDrumBinding backDrum, @NonNull LinearLayout bpmLayout,
      @NonNull ItemPlayerSettingChordBinding frontChord,
      @NonNull ItemPlayerSettingDrumBinding frontDrum, @NonNull LinearLayout toneLayout,
      @NonNull TextView tvBpmValue, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvToneValue) {
    this.rootView = rootView;
    this.backChord = backChord;
    this.backDrum = backDrum;
    this.bpmLayout = bpmLayout;
    this.frontChord = frontChord;
    this.frontDrum = frontDrum;
    this.toneLayout = toneLayout;
    this.tvBpmValue = tvBpmValue;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvToneValue = tvToneValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStylePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStylePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches, so bind receives the layout
    // root. addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_style_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DialogStylePackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the lookup that failed, so the code after the block can name it;
    // only a full pass reaches the return.
    missingId: {
      id = R.id.lay_back_chord;
      View layBackChord = ViewBindings.findChildViewById(rootView, id);
      if (layBackChord == null) {
        break missingId;
      }
      // The item binding is built right after its included view is found, so its internal lookups
      // happen before lay_back_drum is checked.
      ItemPlayerSettingChordBinding backChord = ItemPlayerSettingChordBinding.bind(layBackChord);

      id = R.id.lay_back_drum;
      View layBackDrum = ViewBindings.findChildViewById(rootView, id);
      if (layBackDrum == null) {
        break missingId;
      }
      ItemPlayerSettingDrumBinding backDrum = ItemPlayerSettingDrumBinding.bind(layBackDrum);

      id = R.id.lay_bpm;
      // The generic lookup result is cast to LinearLayout on assignment; a view with this ID of
      // another type throws ClassCastException here.
      LinearLayout bpmLayout = ViewBindings.findChildViewById(rootView, id);
      if (bpmLayout == null) {
        break missingId;
      }

      id = R.id.lay_front_chord;
      View layFrontChord = ViewBindings.findChildViewById(rootView, id);
      if (layFrontChord == null) {
        break missingId;
      }
      ItemPlayerSettingChordBinding frontChord = ItemPlayerSettingChordBinding.bind(layFrontChord);

      id = R.id.lay_front_drum;
      View layFrontDrum = ViewBindings.findChildViewById(rootView, id);
      if (layFrontDrum == null) {
        break missingId;
      }
      ItemPlayerSettingDrumBinding frontDrum = ItemPlayerSettingDrumBinding.bind(layFrontDrum);

      id = R.id.lay_tone;
      LinearLayout toneLayout = ViewBindings.findChildViewById(rootView, id);
      if (toneLayout == null) {
        break missingId;
      }

      id = R.id.tv_bpm_value;
      TextView tvBpmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBpmValue == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tone_value;
      TextView tvToneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvToneValue == null) {
        break missingId;
      }

      // Parameter order matters. backChord and frontChord share a type, as do backDrum and
      // frontDrum and the four TextViews, so a swapped pair would compile and bind the wrong view.
      return new DialogStylePackBinding((LinearLayout) rootView, backChord, backDrum, bpmLayout,
          frontChord, frontDrum, toneLayout, tvBpmValue, tvCancel, tvConfirm, tvToneValue);
    }
    // For example, if lay_front_chord is absent, the message ends in :id/lay_front_chord, and
    // lay_front_drum and the later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

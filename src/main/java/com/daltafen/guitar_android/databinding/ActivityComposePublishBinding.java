/*
 * Holds typed references to the views of the activity_compose_publish layout, so callers do not
 * need repeated lookups by id. Instances come from inflate, which inflates the layout and attaches
 * it to a parent if asked. It then looks up each required child by id in a fixed order and passes
 * them all to the constructor. Four children are included sub-layouts, and each is wrapped in its
 * own binding type instead of being kept as a raw view. If any required id is absent, no instance
 * is built and a NullPointerException naming that id is thrown.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.view.AppleSwitch;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityComposePublishBinding implements ViewBinding {
  /**
   * Root of the inflated layout. inflate casts the inflated view to LinearLayout, so the layout's
   * top element has to be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final EditText etComposer;

  @NonNull
  public final EditText etLyricist;

  @NonNull
  public final EditText etSingerName;

  @NonNull
  public final EditText etSongName;

  @NonNull
  public final ShapeableImageView ivAddCover;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * Front and back each get one chord binding and one drum binding. Each is built from the child
   * view found under its id, not stored as that view.
   */
  @NonNull
  public final ItemPlayerSettingChordBinding layBackChord;

  @NonNull
  public final ItemPlayerSettingDrumBinding layBackDrum;

  @NonNull
  public final FrameLayout layCover;

  @NonNull
  public final ItemPlayerSettingChordBinding layFrontChord;

  @NonNull
  public final ItemPlayerSettingDrumBinding layFrontDrum;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final AppleSwitch switchMelody;

  @NonNull
  public final AppleSwitch switchOpen;

  @NonNull
  public final AppleSwitch switchOriginal;

  @NonNull
  public final TextView tvBpmValue;

  @NonNull
  public final TextView tvToneValue;

  /**
   * Stores the given references unchanged. The presence checks and the nested-binding setup happen
   * in inflate, not here.
   */
  public ActivityComposePublishBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFinish,
      @NonNull EditText etComposer, @NonNull EditText etLyricist, @NonNull EditText etSingerName,
      @NonNull EditText etSongName, @NonNull ShapeableImageView ivAddCover,
      @NonNull ShapeableImageView ivCover, @NonNull ItemPlayerSettingChordBinding layBackChord,
      @NonNull ItemPlayerSettingDrumBinding layBackDrum, @NonNull FrameLayout layCover,
      @NonNull ItemPlayerSettingChordBinding layFrontChord,
      @NonNull ItemPlayerSettingDrumBinding layFrontDrum, @NonNull MaterialToolbar materialToolbar,
      @NonNull AppleSwitch switchMelody, @NonNull AppleSwitch switchOpen,
      @NonNull AppleSwitch switchOriginal, @NonNull TextView tvBpmValue,
      @NonNull TextView tvToneValue) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etComposer = etComposer;
    this.etLyricist = etLyricist;
    this.etSingerName = etSingerName;
    this.etSongName = etSongName;
    this.ivAddCover = ivAddCover;
    this.ivCover = ivCover;
    this.layBackChord = layBackChord;
    this.layBackDrum = layBackDrum;
    this.layCover = layCover;
    this.layFrontChord = layFrontChord;
    this.layFrontDrum = layFrontDrum;
    this.materialToolbar = materialToolbar;
    this.switchMelody = switchMelody;
    this.switchOpen = switchOpen;
    this.switchOriginal = switchOriginal;
    this.tvBpmValue = tvBpmValue;
    this.tvToneValue = tvToneValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view given to the constructor, which for an inflate-built binding is the
    // freshly inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityComposePublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach and adds the view itself just below. A non-null parent is still used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_compose_publish, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException before
    // any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Labeled block. Each failed lookup breaks out to the shared error path after the block
    // instead of repeating the throw, and the success path returns from inside it.
    missingId: {
      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(root, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_composer;
      EditText etComposer = ViewBindings.findChildViewById(root, id);
      if (etComposer == null) {
        break missingId;
      }

      id = R.id.et_lyricist;
      EditText etLyricist = ViewBindings.findChildViewById(root, id);
      if (etLyricist == null) {
        break missingId;
      }

      id = R.id.et_singer_name;
      EditText etSingerName = ViewBindings.findChildViewById(root, id);
      if (etSingerName == null) {
        break missingId;
      }

      id = R.id.et_song_name;
      EditText etSongName = ViewBindings.findChildViewById(root, id);
      if (etSongName == null) {
        break missingId;
      }

      id = R.id.iv_add_cover;
      ShapeableImageView ivAddCover = ViewBindings.findChildViewById(root, id);
      if (ivAddCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(root, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.lay_back_chord;
      View layBackChord = ViewBindings.findChildViewById(root, id);
      if (layBackChord == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind before the next lookup starts, so
      // anything bind throws comes before later ids are checked.
      ItemPlayerSettingChordBinding binding_layBackChord =
          ItemPlayerSettingChordBinding.bind(layBackChord);

      id = R.id.lay_back_drum;
      View layBackDrum = ViewBindings.findChildViewById(root, id);
      if (layBackDrum == null) {
        break missingId;
      }
      ItemPlayerSettingDrumBinding binding_layBackDrum =
          ItemPlayerSettingDrumBinding.bind(layBackDrum);

      id = R.id.lay_cover;
      FrameLayout layCover = ViewBindings.findChildViewById(root, id);
      if (layCover == null) {
        break missingId;
      }

      id = R.id.lay_front_chord;
      View layFrontChord = ViewBindings.findChildViewById(root, id);
      if (layFrontChord == null) {
        break missingId;
      }
      ItemPlayerSettingChordBinding binding_layFrontChord =
          ItemPlayerSettingChordBinding.bind(layFrontChord);

      id = R.id.lay_front_drum;
      View layFrontDrum = ViewBindings.findChildViewById(root, id);
      if (layFrontDrum == null) {
        break missingId;
      }
      ItemPlayerSettingDrumBinding binding_layFrontDrum =
          ItemPlayerSettingDrumBinding.bind(layFrontDrum);

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(root, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.switch_melody;
      AppleSwitch switchMelody = ViewBindings.findChildViewById(root, id);
      if (switchMelody == null) {
        break missingId;
      }

      id = R.id.switch_open;
      AppleSwitch switchOpen = ViewBindings.findChildViewById(root, id);
      if (switchOpen == null) {
        break missingId;
      }

      id = R.id.switch_original;
      AppleSwitch switchOriginal = ViewBindings.findChildViewById(root, id);
      if (switchOriginal == null) {
        break missingId;
      }

      id = R.id.tv_bpm_value;
      TextView tvBpmValue = ViewBindings.findChildViewById(root, id);
      if (tvBpmValue == null) {
        break missingId;
      }

      id = R.id.tv_tone_value;
      TextView tvToneValue = ViewBindings.findChildViewById(root, id);
      if (tvToneValue == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other type raises
      // ClassCastException here instead of the missing-view error.
      return new ActivityComposePublishBinding((LinearLayout) root, btnFinish, etComposer,
          etLyricist, etSingerName, etSongName, ivAddCover, ivCover, binding_layBackChord,
          binding_layBackDrum, layCover, binding_layFrontChord, binding_layFrontDrum,
          materialToolbar, switchMelody, switchOpen, switchOriginal, tvBpmValue, tvToneValue);
    }
    // getResourceName gives the package:type/entry form. For example, if btn_finish and
    // et_composer are found but et_lyricist is absent, id still equals R.id.et_lyricist and the
    // message ends in id/et_lyricist.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

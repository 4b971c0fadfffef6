/*
 * Wraps the player settings dialog layout so callers reach its views through typed fields instead
 * of repeated ID lookups. Either inflate overload builds the tree from
 * R.layout.dialog_player_setting and hands the root to bind. bind resolves each required child,
 * wraps every included item layout in its own binding type, and fills the constructor. The layout
 * holds two parallel groups, default and custom. Each group has front and back chord rows, front
 * and back drum rows, a BPM row, a tone row, a style container and a badge, and the layout also
 * has cancel and confirm texts. Once built, the object only holds references and does no further
 * lookups.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class DialogPlayerSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the root to LinearLayout, so a layout whose top
   * element is another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout badgeCustom;

  @NonNull
  public final FrameLayout badgeDefault;

  /**
   * Included rows such as this one are held as item bindings built from the included view, so
   * their own children are already resolved when this object exists.
   */
  @NonNull
  public final ItemPlayerSettingChordBinding customBackChord;

  @NonNull
  public final ItemPlayerSettingDrumBinding customBackDrum;

  @NonNull
  public final ItemPlaySettingBpmBinding customBpm;

  @NonNull
  public final ItemPlayerSettingChordBinding customFrontChord;

  @NonNull
  public final ItemPlayerSettingDrumBinding customFrontDrum;

  /**
   * Style containers and badges are held as the views themselves, not wrapped in an item binding.
   */
  @NonNull
  public final LinearLayout customStyle;

  @NonNull
  public final ItemPlaySettingToneBinding customTone;

  @NonNull
  public final ItemPlayerSettingChordBinding defaultBackChord;

  @NonNull
  public final ItemPlayerSettingDrumBinding defaultBackDrum;

  @NonNull
  public final ItemPlaySettingBpmBinding defaultBpm;

  @NonNull
  public final ItemPlayerSettingChordBinding defaultFrontChord;

  @NonNull
  public final ItemPlayerSettingDrumBinding defaultFrontDrum;

  @NonNull
  public final LinearLayout defaultStyle;

  @NonNull
  public final ItemPlaySettingToneBinding defaultTone;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Stores the references as given with no checks; bind is the path that guarantees each one is
   * non-null, so building the object directly leaves that duty to the caller.
   */
  public DialogPlayerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout badgeCustom, @NonNull FrameLayout badgeDefault,
      @NonNull ItemPlayerSettingChordBinding customBackChord,
      @NonNull ItemPlayerSettingDrumBinding customBackDrum,
      @NonNull ItemPlaySettingBpmBinding customBpm,
      @NonNull ItemPlayerSettingChordBinding customFrontChord,
      @NonNull ItemPlayerSettingDrumBinding customFrontDrum, @NonNull LinearLayout customStyle,
      @NonNull ItemPlaySettingToneBinding customTone,
      @NonNull ItemPlayerSettingChordBinding defaultBackChord,
      @NonNull ItemPlayerSettingDrumBinding defaultBackDrum,
      @NonNull ItemPlaySettingBpmBinding defaultBpm,
      @NonNull ItemPlayerSettingChordBinding defaultFrontChord,
      @NonNull ItemPlayerSettingDrumBinding defaultFrontDrum, @NonNull LinearLayout defaultStyle,
      @NonNull ItemPlaySettingToneBinding defaultTone, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.badgeCustom = badgeCustom;
    this.badgeDefault = badgeDefault;
    this.customBackChord = customBackChord;
    this.customBackDrum = customBackDrum;
    this.customBpm = customBpm;
    this.customFrontChord = customFrontChord;
    this.customFrontDrum = customFrontDrum;
    this.customStyle = customStyle;
    this.customTone = customTone;
    this.defaultBackChord = defaultBackChord;
    this.defaultBackDrum = defaultBackDrum;
    this.defaultBpm = defaultBpm;
    this.defaultFrontChord = defaultFrontChord;
    this.defaultFrontDrum = defaultFrontDrum;
    this.defaultStyle = defaultStyle;
    this.defaultTone = defaultTone;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Returns the same root object on every call, typed as View to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached; the caller
   * has to add it to a view tree itself.
   */
  @NonNull
  public static DialogPlayerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while forcing attach to false lets the root take layout params
   * suited to that parent, and the inflater then returns the layout root rather than the parent.
   * Attachment is done by hand so that bind always receives that root. With attachToParent true,
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static DialogPlayerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_player_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a required view is missing the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  private static DialogPlayerSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is the single exit for failures. Each break leaves id set to the lookup
    // that failed, and only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.badge_custom;
      FrameLayout badgeCustom = ViewBindings.findChildViewById(rootView, id);
      if (badgeCustom == null) {
        break missingId;
      }

      id = R.id.badge_default;
      FrameLayout badgeDefault = ViewBindings.findChildViewById(rootView, id);
      if (badgeDefault == null) {
        break missingId;
      }

      // Each included layout is first found as a plain View and wrapped right after, so the item
      // binding's own lookups run in this same order, before any later ID here is checked.
      id = R.id.lay_custom_back_chord;
      View layCustomBackChord = ViewBindings.findChildViewById(rootView, id);
      if (layCustomBackChord == null) {
        break missingId;
      }
      ItemPlayerSettingChordBinding customBackChord = ItemPlayerSettingChordBinding.bind(layCustomBackChord);

      id = R.id.lay_custom_back_drum;
      View layCustomBackDrum = ViewBindings.findChildViewById(rootView, id);
      if (layCustomBackDrum == null) {
        break missingId;
      }
      ItemPlayerSettingDrumBinding customBackDrum = ItemPlayerSettingDrumBinding.bind(layCustomBackDrum);

      id = R.id.lay_custom_bpm;
      View layCustomBpm = ViewBindings.findChildViewById(rootView, id);
      if (layCustomBpm == null) {
        break missingId;
      }
      ItemPlaySettingBpmBinding customBpm = ItemPlaySettingBpmBinding.bind(layCustomBpm);

      id = R.id.lay_custom_front_chord;
      View layCustomFrontChord = ViewBindings.findChildViewById(rootView, id);
      if (layCustomFrontChord == null) {
        break missingId;
      }
      ItemPlayerSettingChordBinding customFrontChord = ItemPlayerSettingChordBinding.bind(layCustomFrontChord);

      id = R.id.lay_custom_front_drum;
      View layCustomFrontDrum = ViewBindings.findChildViewById(rootView, id);
      if (layCustomFrontDrum == null) {
        break missingId;
      }
      ItemPlayerSettingDrumBinding customFrontDrum = ItemPlayerSettingDrumBinding.bind(layCustomFrontDrum);

      id = R.id.lay_custom_style;
      // findChildViewById is generic and its result is cast to the declared type on assignment, so
      // a view with this ID that is not a LinearLayout raises ClassCastException here.
      LinearLayout customStyle = ViewBindings.findChildViewById(rootView, id);
      if (customStyle == null) {
        break missingId;
      }

      id = R.id.lay_custom_tone;
      View layCustomTone = ViewBindings.findChildViewById(rootView, id);
      if (layCustomTone == null) {
        break missingId;
      }
      ItemPlaySettingToneBinding customTone = ItemPlaySettingToneBinding.bind(layCustomTone);

      id = R.id.lay_default_back_chord;
      View layDefaultBackChord = ViewBindings.findChildViewById(rootView, id);
      if (layDefaultBackChord == null) {
        break missingId;
      }
      ItemPlayerSettingChordBinding defaultBackChord = ItemPlayerSettingChordBinding.bind(layDefaultBackChord);

      id = R.id.lay_default_back_drum;
      View layDefaultBackDrum = ViewBindings.findChildViewById(rootView, id);
      if (layDefaultBackDrum == null) {
        break missingId;
      }
      ItemPlayerSettingDrumBinding defaultBackDrum = ItemPlayerSettingDrumBinding.bind(layDefaultBackDrum);

      id = R.id.lay_default_bpm;
      View layDefaultBpm = ViewBindings.findChildViewById(rootView, id);
      if (layDefaultBpm == null) {
        break missingId;
      }
      ItemPlaySettingBpmBinding defaultBpm = ItemPlaySettingBpmBinding.bind(layDefaultBpm);

      id = R.id.lay_default_front_chord;
      View layDefaultFrontChord = ViewBindings.findChildViewById(rootView, id);
      if (layDefaultFrontChord == null) {
        break missingId;
      }
      ItemPlayerSettingChordBinding defaultFrontChord = ItemPlayerSettingChordBinding.bind(layDefaultFrontChord);

      id = R.id.lay_default_front_drum;
      View layDefaultFrontDrum = ViewBindings.findChildViewById(rootView, id);
      if (layDefaultFrontDrum == null) {
        break missingId;
      }
      ItemPlayerSettingDrumBinding defaultFrontDrum = ItemPlayerSettingDrumBinding.bind(layDefaultFrontDrum);

      id = R.id.lay_default_style;
      LinearLayout defaultStyle = ViewBindings.findChildViewById(rootView, id);
      if (defaultStyle == null) {
        break missingId;
      }

      id = R.id.lay_default_tone;
      View layDefaultTone = ViewBindings.findChildViewById(rootView, id);
      if (layDefaultTone == null) {
        break missingId;
      }
      ItemPlaySettingToneBinding defaultTone = ItemPlaySettingToneBinding.bind(layDefaultTone);

      // textView14 and tv_title must exist for bind to succeed, but they are not passed to the
      // constructor, so the binding has no field for them.
      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several parameters share
      // a type, so swapping, say, customFrontChord and defaultFrontChord would still compile and
      // silently cross the two groups.
      return new DialogPlayerSettingBinding((LinearLayout) rootView, badgeCustom, badgeDefault,
          customBackChord, customBackDrum, customBpm, customFrontChord, customFrontDrum,
          customStyle, customTone, defaultBackChord, defaultBackDrum, defaultBpm, defaultFrontChord,
          defaultFrontDrum, defaultStyle, defaultTone, tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric ID into a package:type/entry name. If tv_cancel were the
    // first view missing, for example, the message would end in :id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, in line with the @NonNull fields, instead
    // of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

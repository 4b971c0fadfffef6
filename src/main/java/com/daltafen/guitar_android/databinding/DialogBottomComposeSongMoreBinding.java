package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract binding for the compose-song "more" dialog. The view fields are fixed at construction
 * and never change afterwards.
 */
public abstract class DialogBottomComposeSongMoreBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final LinearLayout changeCoverLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView draftText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView singerText;

  public DialogBottomComposeSongMoreBinding(DataBindingComponent _bindingComponent, View _root,
      ShapeableImageView coverImage, ImageView defaultImage,
      LinearLayout changeCoverLayout, LinearLayout deleteLayout, TextView draftText,
      TextView nameText, TextView singerText) {
    // The final 0 is the number of observed local fields, so this binding never tracks field
    // changes.
    super((Object) _bindingComponent, _root, 0);
    this.coverImage = coverImage;
    this.defaultImage = defaultImage;
    this.changeCoverLayout = changeCoverLayout;
    this.deleteLayout = deleteLayout;
    this.draftText = draftText;
    this.nameText = nameText;
    this.singerText = singerText;
  }

  @NonNull
  public static DialogBottomComposeSongMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to whatever default component DataBindingUtil currently holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomComposeSongMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a view
    // tree itself.
    return ViewDataBinding.<DialogBottomComposeSongMoreBinding>inflateInternal(inflater, R.layout.dialog_bottom_compose_song_more, null, false, component);
  }

  @NonNull
  public static DialogBottomComposeSongMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomComposeSongMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the root is added to the given parent. The returned binding still
    // refers to the inflated layout, not the parent.
    return ViewDataBinding.<DialogBottomComposeSongMoreBinding>inflateInternal(inflater, R.layout.dialog_bottom_compose_song_more, root, attachToRoot, component);
  }
}

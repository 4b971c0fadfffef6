package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltafen.guitar_android.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract binding for the compose-song "more" dialog. The view fields are fixed at construction
 * and never change afterwards. The layout binds no data, so it is bound like a view binding.
 */
public abstract class DialogBottomComposeSongMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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

  public DialogBottomComposeSongMoreBinding(Object _bindingComponent, View _root,
      ShapeableImageView coverImage, ImageView defaultImage,
      LinearLayout changeCoverLayout, LinearLayout deleteLayout, TextView draftText,
      TextView nameText, TextView singerText) {
    this.rootView = _root;
    this.coverImage = coverImage;
    this.defaultImage = defaultImage;
    this.changeCoverLayout = changeCoverLayout;
    this.deleteLayout = deleteLayout;
    this.draftText = draftText;
    this.nameText = nameText;
    this.singerText = singerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomComposeSongMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No binding component: the app declares no binding adapters.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static DialogBottomComposeSongMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a view
    // tree itself.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static DialogBottomComposeSongMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static DialogBottomComposeSongMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the root is added to the given parent. The returned binding still
    // refers to the inflated layout, not the parent.
    // Inflated directly rather than through DataBindingUtil, whose generated mapper this build
    // does not have.
    View view = inflater.inflate(R.layout.dialog_bottom_compose_song_more, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view, component);
  }

  @NonNull
  public static DialogBottomComposeSongMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return new DialogBottomComposeSongMoreBindingImpl(component, view,
        view.findViewById(R.id.iv_cover), view.findViewById(R.id.iv_default),
        view.findViewById(R.id.lay_change_cover), view.findViewById(R.id.lay_delete),
        view.findViewById(R.id.tv_draft), view.findViewById(R.id.tv_name),
        view.findViewById(R.id.tv_singer));
  }
}

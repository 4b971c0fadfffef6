/*
 * Binds the "mine" card layout: a LinearLayout root with an image, a name label and a number
 * label. inflate inflates the layout detached, optionally adds it to the parent, and calls bind.
 * bind looks the three children up in order, stores them in final fields, and throws a
 * NullPointerException naming the first id it cannot find.
 */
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
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

/**
 * 我的卡片
 */
public final class LayMineCardBinding implements ViewBinding {
  /**
   * This is the inflated root itself, returned by getRoot and added to the parent when inflate is
   * asked to attach.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 卡片图片
   */
  @NonNull
  public final ImageView icon;

  /**
   * 卡片名称
   */
  @NonNull
  public final TextView nameText;

  /**
   * 卡片号码
   */
  @NonNull
  public final TextView numText;

  public LayMineCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView nameText, @NonNull TextView numText) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameText = nameText;
    this.numText = numText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMineCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_mine_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayMineCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the order iv, tv_name, tv_num. If tv_name and tv_num are both absent, the
      // message names tv_name.
      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; the three children found above become the card's icon,
      // nameText and numText.
      return new LayMineCardBinding((LinearLayout) rootView, icon, nameText, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_video_play_point layout. Inflation looks up four children in order and keeps all
 * of them with the LinearLayout root. If any child is missing, a NullPointerException names the
 * first missing resource. There is no separate bind method, so these views are only reachable
 * through inflate.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;

public final class ItemVideoPlayPointBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layLineBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so any view class with id v_fg satisfies the lookup.
   */
  @NonNull
  public final View vFg;

  public ItemVideoPlayPointBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layLineBg, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull View vFg) {
    this.rootView = rootView;
    this.layLineBg = layLineBg;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vFg = vFg;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlayPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlayPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. The optional addView attaches, and
    // the lookups run against the layout root.
    View root = inflater.inflate(R.layout.item_video_play_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child breaks out to the error thrown below with its id.
    int id;
    missingId: {
      id = R.id.lay_line_bg;
      RelativeLayout layLineBg = ViewBindings.findChildViewById(root, id);
      if (layLineBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(root, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_fg;
      View vFg = ViewBindings.findChildViewById(root, id);
      if (vFg == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemVideoPlayPointBinding((LinearLayout) root, layLineBg, tvName, tvTime, vFg);
    }
    // id holds the failed lookup's id. If v_fg is absent, the first three passed and the message
    // names v_fg.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

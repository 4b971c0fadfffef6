/*
 * Gives typed access to the six views of activity_user_qr_code under its LinearLayout root. These
 * are an ImageView, two LinearLayouts, a MaterialToolbar and two TextViews. The three-argument
 * inflate builds the tree and looks up each ID in alphabetical order. It throws
 * NullPointerException naming the first absent ID, and constructs the binding only when all six
 * are found. The one-argument form delegates with no parent.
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
import com.google.android.material.appbar.MaterialToolbar;

/**
 * ViewBinding for {@code activity_user_qr_code.xml}.
 */
public final class ActivityUserQrCodeBinding implements ViewBinding {

    /**
     * inflate casts the inflated root to LinearLayout, so the layout's root element must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final LinearLayout laySave;

    @NonNull
    public final LinearLayout layScan;

    /**
     * Taken from R.id.materialToolbar although the field is called toolbar.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvNickname;

    /**
     * Copies the references without checks; fields are final, so a binding never changes which
     * views it points to.
     */
    public ActivityUserQrCodeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCode,
            @NonNull LinearLayout laySave,
            @NonNull LinearLayout layScan,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvId,
            @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.ivCode = ivCode;
        this.laySave = laySave;
        this.layScan = layScan;
        this.toolbar = toolbar;
        this.tvId = tvId;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes get no LayoutParams until the view is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so this call returns the layout root, not the parent.
        View root = inflater.inflate(R.layout.activity_user_qr_code, parent, false);
        // parent has to be non-null when the flag is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        id = R.id.iv_code;
        // The lookup searches beneath root; a non-ImageView under iv_code throws
        // ClassCastException at this assignment.
        ImageView ivCode = ViewBindings.findChildViewById(root, id);
        if (ivCode == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.lay_save;
        LinearLayout laySave = ViewBindings.findChildViewById(root, id);
        if (laySave == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.lay_scan;
        LinearLayout layScan = ViewBindings.findChildViewById(root, id);
        if (layScan == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.materialToolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_id;
        TextView tvId = ViewBindings.findChildViewById(root, id);
        if (tvId == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_nickname;
        TextView tvNickname = ViewBindings.findChildViewById(root, id);
        if (tvNickname == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // laySave and layScan are both LinearLayouts, so swapping them here would compile but bind
        // each field to the other view.
        return new ActivityUserQrCodeBinding((LinearLayout) root,
                ivCode, laySave, layScan, toolbar, tvId, tvNickname);
    }
}

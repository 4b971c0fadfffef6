/*
 * Gives typed access to the views of the activity_user_main layout, whose root is a
 * ConstraintLayout. The three-argument inflate builds the tree and looks up eighteen IDs in
 * alphabetical order. It throws on the first one absent, then passes twelve of the found views and
 * the root to the constructor. The other six are checked only to make the layout fail fast when
 * they are missing. The one-argument inflate delegates with no parent, and getRoot returns the
 * root for use as content.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * ViewBinding for {@code activity_user_main.xml}.
 */
public final class ActivityUserMainBinding implements ViewBinding {

    /**
     * The cast in inflate fixes this type, so the layout's top element must stay a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The lookup is typed as ShapeableImageView, so a plain ImageView under iv_avatar fails with
     * ClassCastException.
     */
    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final LinearLayout layFans;

    @NonNull
    public final LinearLayout layFollow;

    /**
     * Filled from R.id.materialToolbar, not R.id.toolbar; renaming either the ID or the field has
     * to be matched in inflate.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvFansNum;

    /**
     * tvFollow and tvFollowNum are two distinct TextViews, each found under its own ID, and this
     * class writes text to neither.
     */
    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvFollowNum;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Assigns the twelve views and the root without checking them; only a call made through
     * inflate is sure to pass non-null values.
     */
    public ActivityUserMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivAvatar,
            @NonNull LinearLayout layFans,
            @NonNull LinearLayout layFollow,
            @NonNull MaterialToolbar toolbar,
            @NonNull TabLayout tabLayout,
            @NonNull TextView tvFansNum,
            @NonNull TextView tvFollow,
            @NonNull TextView tvFollowNum,
            @NonNull TextView tvId,
            @NonNull TextView tvNickname,
            @NonNull TextView tvSignature,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layFans = layFans;
        this.layFollow = layFollow;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.tvFansNum = tvFansNum;
        this.tvFollow = tvFollow;
        this.tvFollowNum = tvFollowNum;
        this.tvId = tvId;
        this.tvNickname = tvNickname;
        this.tvSignature = tvSignature;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no LayoutParams until a container provides
        // them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which the cast at
        // the end depends on.
        View root = inflater.inflate(R.layout.activity_user_main, parent, false);
        // A true flag with a null parent fails at addView; once attached, the tree stays in the
        // parent even if a later lookup throws.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // The variable holds the ID being checked, so the exception text, for example
        // package:id/iv_avatar, names the one view that was not found.
        id = R.id.iv_avatar;
        ShapeableImageView ivAvatar = ViewBindings.findChildViewById(root, id);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // The next few views are required in the layout, but not kept in the binding.
        id = R.id.iv_scan;
        // Of the IDs checked from here on, iv_scan, iv_settings, lay_be_collected, lay_top,
        // linearLayout3 and tv_be_collected_num are dropped after the check. lay_fans, lay_follow,
        // materialToolbar, tabLayout and the remaining tv_ and viewPager IDs are kept.
        ImageView ivScan = ViewBindings.findChildViewById(root, id);
        if (ivScan == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.iv_settings;
        ImageView ivSettings = ViewBindings.findChildViewById(root, id);
        if (ivSettings == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.lay_be_collected;
        LinearLayout layBeCollected = ViewBindings.findChildViewById(root, id);
        if (layBeCollected == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.lay_fans;
        LinearLayout layFans = ViewBindings.findChildViewById(root, id);
        if (layFans == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.lay_follow;
        LinearLayout layFollow = ViewBindings.findChildViewById(root, id);
        if (layFollow == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.lay_top;
        // lay_top must be a ConstraintLayout nested below the root, or this assignment throws
        // ClassCastException.
        ConstraintLayout layTop = ViewBindings.findChildViewById(root, id);
        if (layTop == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.linearLayout3;
        LinearLayout linearLayout3 = ViewBindings.findChildViewById(root, id);
        if (linearLayout3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.materialToolbar;
        // The view under materialToolbar becomes the toolbar field.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_be_collected_num;
        // Checked and then discarded like iv_scan: removing tv_be_collected_num from the layout
        // breaks inflation though no field refers to it.
        TextView tvBeCollectedNum = ViewBindings.findChildViewById(root, id);
        if (tvBeCollectedNum == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_fans_num;
        TextView tvFansNum = ViewBindings.findChildViewById(root, id);
        if (tvFansNum == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_follow;
        TextView tvFollow = ViewBindings.findChildViewById(root, id);
        if (tvFollow == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_follow_num;
        TextView tvFollowNum = ViewBindings.findChildViewById(root, id);
        if (tvFollowNum == null) {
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
        id = R.id.tv_signature;
        TextView tvSignature = ViewBindings.findChildViewById(root, id);
        if (tvSignature == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.viewPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // Arguments must keep the constructor's order; the seven TextViews share a type, so a
        // misordering compiles and silently binds the wrong views.
        return new ActivityUserMainBinding((ConstraintLayout) root,
                ivAvatar, layFans, layFollow, toolbar, tabLayout,
                tvFansNum, tvFollow, tvFollowNum, tvId, tvNickname, tvSignature, viewPager);
    }
}

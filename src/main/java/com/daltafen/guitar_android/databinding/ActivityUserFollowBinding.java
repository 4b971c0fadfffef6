/*
 * Gives typed access to the three views of activity_user_follow under its LinearLayout root: a
 * back ImageView, a TabLayout and a ViewPager2. The three-argument inflate builds the tree and
 * checks each ID in turn. It throws NullPointerException on the first one missing, so a binding it
 * returns holds all three. The one-argument form delegates with no parent.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltafen.guitar_android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * ViewBinding for {@code activity_user_follow.xml}.
 */
public final class ActivityUserFollowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Performs no null checks of its own; the non-null guarantee comes only from the lookups in
     * inflate.
     */
    public ActivityUserFollowBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root receives no LayoutParams from a container at inflation
        // time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's root rather than the
        // parent; attaching is done by hand just below.
        View root = inflater.inflate(R.layout.activity_user_follow, parent, false);
        // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        id = R.id.iv_back;
        // A view under iv_back that is not an ImageView fails with ClassCastException here rather
        // than with the missing-view exception.
        ImageView ivBack = ViewBindings.findChildViewById(root, id);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // The IDs tabLayout and viewPager are camelCase, unlike iv_back; nothing here connects the
        // tabs to the pager.
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.viewPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // The cast requires the layout's root element to be a LinearLayout.
        return new ActivityUserFollowBinding((LinearLayout) root,
                ivBack, tabLayout, viewPager);
    }
}

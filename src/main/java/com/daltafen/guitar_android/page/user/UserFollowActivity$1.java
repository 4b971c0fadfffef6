package com.daltafen.guitar_android.page.user;

import com.google.android.material.tabs.TabLayout;

/**
 * All three callbacks are empty, so the mediator alone keeps tabs and pages in step.
 */
class UserFollowActivity$1 implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

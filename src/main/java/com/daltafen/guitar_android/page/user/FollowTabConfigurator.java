/*
 * Labels the two follow tabs of a pager through TabLayoutMediator, reading the counts from the
 * activity passed in. Type 0 expects an OtherUserFollowActivity and any other type expects a
 * UserFollowActivity; the wrong activity throws ClassCastException at the cast.
 */
package com.daltafen.guitar_android.page.user;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class FollowTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int type;
    public final NetworkActivity activity;

    public FollowTabConfigurator(NetworkActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (type) {
            case 0:
                OtherUserFollowActivity otherActivity = (OtherUserFollowActivity) activity;
                // Position 0 gets the fans label with fansCount appended directly, with no
                // separator added here. Every other position gets the follow label with
                // followingCount.
                if (position == 0) {
                    tab.setText(otherActivity.getString(R.string.fans) + otherActivity.fansCount);
                } else {
                    tab.setText(otherActivity.getString(R.string.follow) + otherActivity.followingCount);
                }
                break;
            default:
                UserFollowActivity userActivity = (UserFollowActivity) activity;
                // This is the same labelling as the type 0 branch, but it reads the counts from a
                // UserFollowActivity.
                if (position == 0) {
                    tab.setText(userActivity.getString(R.string.fans) + userActivity.fansCount);
                } else {
                    tab.setText(userActivity.getString(R.string.follow) + userActivity.followingCount);
                }
                break;
        }
    }
}

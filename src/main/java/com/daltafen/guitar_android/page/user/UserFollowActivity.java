/*
 * Shows a user's fans and followed users in two ViewPager2 pages linked to a TabLayout. loadData
 * reads the user number, starting tab and counts from the intent extras. It then creates one
 * FansFragment and one FollowingFragment that get the same user number and hands them to
 * FollowPagerAdapter, which serves them by position. The back button finishes the screen through
 * FinishOnClickListener type 5.
 */
package com.daltafen.guitar_android.page.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityUserFollowBinding;
import com.daltafen.guitar_android.page.fragment.follow.FansFragment;
import com.daltafen.guitar_android.page.fragment.follow.FollowingFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class UserFollowActivity extends NetworkActivity<ActivityUserFollowBinding> {
    /**
     * Fallback for missing int extras; FinishOnClickListener also reads it in its default branch.
     */
    public static final int DEFAULT_VALUE = 0;
    public String userNo;
    public int tabIndex;
    public int fansCount;
    public int followingCount;
    public FansFragment fansFragment;
    public FollowingFragment followingFragment;

    @Override
    public final void bindListeners() {

    }

    @Override
    public final void loadData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, userNo stays null and both fragments receive a null user number, while
        // tabIndex and both counts keep the int default of 0.
        if (bundle != null) {
            userNo = bundle.getString("user_no");
            tabIndex = bundle.getInt("tab_index", DEFAULT_VALUE);
            fansCount = bundle.getInt("fans_count", DEFAULT_VALUE);
            followingCount = bundle.getInt("following_count", DEFAULT_VALUE);
        }
        binding.ivBack.setOnClickListener(new FinishOnClickListener(this, 5));
        FansFragment fans = new FansFragment();
        Bundle fansArgs = new Bundle();
        fansArgs.putString("user_no", userNo);
        fans.setArguments(fansArgs);
        fansFragment = fans;
        FollowingFragment following = new FollowingFragment();
        Bundle followingArgs = new Bundle();
        followingArgs.putString("user_no", userNo);
        following.setArguments(followingArgs);
        followingFragment = following;
        FollowPagerAdapter adapter = new FollowPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new FollowTabConfigurator(this, 1))
                .attach();
        // The saved tab is selected only after the adapter and the mediator are attached; false
        // jumps there without the smooth-scroll animation.
        binding.viewPager.setCurrentItem(tabIndex, false);
        binding.tabLayout.addOnTabSelectedListener(new FollowTabSelectedListener());
    }

    public class FollowPagerAdapter extends FragmentStateAdapter {
        public FollowPagerAdapter(UserFollowActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the fragments built in loadData rather than new ones, so they must exist
            // before the pager asks. Position 0 is fans and every other position is following.
            return position == 0 ? fansFragment : followingFragment;
        }

        @Override
        public int getItemCount() {
            return 2; // 两个页面：我的粉丝、我的关注
        }
    }

    static class FollowTabSelectedListener implements TabLayout.OnTabSelectedListener {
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
}

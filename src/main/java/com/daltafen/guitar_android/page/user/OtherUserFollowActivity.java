/*
 * Shows another user's fans and following lists as two tabs over a ViewPager2. loadData reads
 * user_no, tab_index and both counts from the intent extras. It builds the two fragments with
 * user_no as their argument and attaches a TabLayoutMediator whose titles carry the counts. It
 * then jumps to the requested tab. FollowPagerAdapter hands out the two prebuilt fragments:
 * position 0 is fans and any other position is following.
 */
package com.daltafen.guitar_android.page.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityOtherUserFollowBinding;
import com.daltafen.guitar_android.page.fragment.follow.OtherUserFansFragment;
import com.daltafen.guitar_android.page.fragment.follow.OtherUserFollowingFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class OtherUserFollowActivity extends NetworkActivity<ActivityOtherUserFollowBinding> {
  public static final int DEFAULT_FLAG = 0;
  public String userNo;
  /**
   * 0 opens the fans tab and 1 the following tab; it falls back to 0 when the extra is absent.
   */
  public int tabIndex;
  public int fansCount;
  public int followingCount;

  public OtherUserFansFragment fansFragment;
  public OtherUserFollowingFragment followingFragment;

  @Override
  public final void loadData() {
    Bundle extras = getIntent().getExtras();
    // Without extras every field keeps its default: userNo null and the index and counts 0, so
    // both fragments receive a null user_no.
    if (extras != null) {
      userNo = extras.getString("user_no");
      tabIndex = extras.getInt("tab_index", 0);
      fansCount = extras.getInt("fans_count", 0);
      followingCount = extras.getInt("following_count", 0);
    }

    // 设置返回按钮
    binding.backButton.setOnClickListener(v -> finish());

    // 创建Fragment
    OtherUserFansFragment fans = new OtherUserFansFragment();
    Bundle fansArgs = new Bundle();
    fansArgs.putString("user_no", userNo);
    fans.setArguments(fansArgs);
    fansFragment = fans;
    OtherUserFollowingFragment following = new OtherUserFollowingFragment();
    Bundle followingArgs = new Bundle();
    followingArgs.putString("user_no", userNo);
    following.setArguments(followingArgs);
    followingFragment = following;

    // 设置ViewPager2
    FollowPagerAdapter pagerAdapter = new FollowPagerAdapter(this);
    binding.viewPager.setAdapter(pagerAdapter);

    // 设置TabLayout
    new TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            (tab, position) -> {
              if (position == 0) {
                tab.setText(getString(R.string.fans_with_count, fansCount));
              } else {
                tab.setText(getString(R.string.following_with_count, followingCount));
              }
            })
        .attach();

    // 设置初始tab
    binding.viewPager.setCurrentItem(tabIndex, false);

    // 设置tab切换监听
    binding.tabLayout.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {
          }

          @Override
          public void onTabReselected(TabLayout.Tab tab) {
          }
        });
  }

  @Override
  public final void bindListeners() {
    // No additional listeners needed
  }

  /** Fragment適配器 */
  public class FollowPagerAdapter extends FragmentStateAdapter {
    public FollowPagerAdapter(OtherUserFollowActivity activity) {
      super(activity);
    }

    @Override
    public final Fragment createFragment(int position) {
      if (position == 0) {
        return fansFragment;
      } else {
        return followingFragment;
      }
    }

    @Override
    public final int getItemCount() {
      // Must agree with the two branches of createFragment and the mediator's title callback.
      return 2;
    }
  }
}

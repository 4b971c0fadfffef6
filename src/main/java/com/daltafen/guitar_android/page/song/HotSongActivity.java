/*
 * Shows a two-page hot-song ranking screen, with today's ranking on page 0 and the week's on page
 * 1, each a HotSongFragment told its period through a "type" argument. loadData builds the
 * fragment list, hands it to the pager adapter, links the tabs and then jumps to the page chosen
 * by the intent's "type" extra. Every page change runs selectTab, which swaps the header
 * background, tab indicator color and title to match, so the header always follows the visible
 * page.
 */
package com.daltafen.guitar_android.page.song;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityHotSongBinding;
import com.daltafen.guitar_android.page.fragment.HotSongFragment;
import com.daltafen.guitar_android.utils.StatusBarUtil;
import com.daltafen.guitar_android.viewmodel.MusicListViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class HotSongActivity extends NetworkActivity<ActivityHotSongBinding> {

    public MusicListViewModel viewModel;
    /**
     * Filled once in loadData, in tab order. The pager adapter reads its count and pages from
     * here, so the list must be complete before setAdapter.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the title for each page index, and its length also bounds the positions selectTab
     * accepts.
     */
    public final int[] tabTitleIds = new int[] {
            R.string.today_rank,
            R.string.week_rank
    };
    private static final int DEFAULT_TYPE = 0;

    @Override
    public final void loadData() {
        // Any value other than 0 is treated as the week ranking here and below, so a type of 5
        // opens page 1 with the week title.
        int type = getIntent().getIntExtra("type", DEFAULT_TYPE);
        binding.toolbar.setNavigationOnClickListener(new ActivityFinishListener(this, 0));
        int titleResId = type == 0 ? R.string.today_rank : R.string.week_rank;
        binding.tvTitle.setText(getString(titleResId));
        viewModel = new ViewModelProvider(this).get(MusicListViewModel.class);

        Fragment hotSongFragment = new HotSongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "today");
        hotSongFragment.setArguments(bundle);
        fragments.add(hotSongFragment);

        hotSongFragment = new HotSongFragment();
        bundle = new Bundle();
        bundle.putString("type", "week");
        hotSongFragment.setArguments(bundle);
        fragments.add(hotSongFragment);

        HotSongPagerAdapter hotSongPagerAdapter = new HotSongPagerAdapter(this);
        binding.viewPager.setAdapter(hotSongPagerAdapter);
        // 关联TabLayout和ViewPager2
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new SongPageListener(this, 0)).attach();

        // Keeps the header in step with both swipes and tab taps, since both change the pager's
        // page.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }
        });

        //关闭水波纹效果
        binding.tabLayout.setTabRippleColor(null);
        // 添加Tab选择监听器
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab被选中
                int position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Tab被取消选中
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tab被重新选中
                int position = tab.getPosition();
            }
        });

        int finalIndex = type == 0 ? 0 : 1;
        // 在视图就绪后执行selectTab
        binding.getRoot().post(() -> {
            // 在主线程中执行UI操作
            binding.viewPager.setCurrentItem(finalIndex, false);
            // Called directly because moving to the page already shown, such as index 0 on a fresh
            // pager, reports no page change, and the header would otherwise keep its default look.
            selectTab(finalIndex);
        });
    }

    @Override
    public final void bindListeners() {
    }

    /**
     * 函数描述：切换选中项，改变背景
     */
    public final void selectTab(int position) {
        // Ignores positions outside the two tabs, such as -1, instead of indexing past
        // tabTitleIds.
        if (position < 0 || position >= tabTitleIds.length) {
            return;
        }
        // 设置背景、标题
        binding.layTop.setBackground(ContextCompat.getDrawable(this,
                position == 0 ? R.drawable.ic_today : R.drawable.ic_week));
        //设置tabLayout指示器颜色
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat
                .getColor(this, position == 0 ? R.color.purple : R.color.week_color));
        binding.tvTitle.setText(getString(tabTitleIds[position]));
    }

    @Override
    public final void onResume() {
        super.onResume();
        StatusBarUtil.setLightStatusBar(this);
        StatusBarUtil.setTransparentStatusBar(this);
    }

    /**
     * Serves the prebuilt fragments by position instead of creating new ones, so each page sees
     * the arguments set in loadData.
     */
    public class HotSongPagerAdapter extends FragmentStateAdapter {
        public HotSongPagerAdapter(HotSongActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }
    }
}

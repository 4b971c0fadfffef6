/*
 * Tutorial list screen with three pager pages (all, introduction, advanced), each a
 * TutorialFragment, plus a search box and the shared device-status bar. loadMedia asks
 * MediaRepository for one page's list using a type string and the current keyword. It runs once
 * after layout for the starting tab and again whenever a tab is reselected. submitSearch stores
 * the keyword that later loadMedia calls use and publishes it through the view model's step6.
 */
package com.daltafen.guitar_android.page.song;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.ble.DeviceStatusHelper;
import com.daltafen.guitar_android.databinding.ActivityTutorialBinding;
import com.daltafen.guitar_android.page.fragment.TutorialFragment;
import com.daltafen.guitar_android.repository.MediaRepository;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;
import com.daltafen.guitar_android.viewmodel.TutorialViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class TutorialActivity extends NetworkActivity<ActivityTutorialBinding> {
    /**
     * Indexed by tab position, in the same order as finalTitles and the cases in loadMedia.
     */
    public final ArrayList fragments = new ArrayList<>();
    public final int[] finalTitles = {R.string.all, R.string.introduction, R.string.advanced};
    public static final int DEFAULT_TAB = 0;
    public TutorialViewModel viewModel;
    /**
     * Empty until submitSearch; sent with every loadMedia request.
     */
    public String keyword = "";

    @Override
    public void loadData() {
        SharedBleViewModel sharedBleViewModel = ((CSCApp) getApplication()).getSharedBleViewModel();
        DeviceStatusHelper.bind(binding.layDeviceStatus, sharedBleViewModel, this, new ActivityActionRunnable(this, 1));
        sharedBleViewModel.deviceName.observe(this, new SpectralDetailResultObserver(this, 4));
        viewModel = new ViewModelProvider(this).get(TutorialViewModel.class);

        Intent intent = getIntent();
        int tab = intent.getIntExtra("type", DEFAULT_TAB);

        binding.materialToolbar.setNavigationOnClickListener(new TutorialClickListener(this, 0));
        binding.ivClearSearch.setOnClickListener(new TutorialClickListener(this, 1));
        binding.ivSearch.setOnClickListener(new TutorialClickListener(this, 2));

        binding.etTutorial.setOnEditorActionListener(new EditorActionListener(this, 1));
        TutorialFragment tutorialFragmentAll = TutorialFragment.newInstance("all");
        fragments.add(tutorialFragmentAll);
        TutorialFragment tutorialFragmentIntroduction = TutorialFragment.newInstance("introduction");
        fragments.add(tutorialFragmentIntroduction);
        TutorialFragment tutorialFragmentAdvanced = TutorialFragment.newInstance("advanced");
        fragments.add(tutorialFragmentAdvanced);

        TutorialPagerAdapter adapter = new TutorialPagerAdapter(TutorialActivity.this);
        binding.viewPager.setAdapter(adapter);

        // TabLayout 和 ViewPager2 绑定
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new SongPageListener(this, 2)).attach();
        binding.tabLayout.setTabRippleColor(null);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already-selected tab reloads its list with the current keyword.
                loadMedia(tab.getPosition());
            }
        });
        // 等待 rootLayout 测量完布局后再设置 currentItem
        int finalTab = (tab == DEFAULT_TAB) ? 0 : 1;

        // Any non-zero type opens position 1, so type 2 lands on introduction rather than
        // advanced.
        binding.getRoot().post(() -> {
            binding.viewPager.setCurrentItem(finalTab, false);
            loadMedia(finalTab);
            TabLayout.Tab selectedTab = binding.tabLayout.getTabAt(finalTab);
            if (selectedTab != null) {
                selectedTab.select(); // 确保tab也正确选中
            }
        });
    }

    @Override
    public void bindListeners() {
    }

    public void loadMedia(int position) {
        switch (position) {
            case 0:
                // Type "" is used for all, "1" and "2" for the other tabs, each filling its own
                // live data; any other position requests nothing.
                MediaRepository.loadStudyList(viewModel.step1, viewModel.resultLiveData, "",  keyword);
                break;
            case 1:
                MediaRepository.loadStudyList(viewModel.step2, viewModel.resultLiveData, "1",  keyword);
                break;
            case 2:
                MediaRepository.loadStudyList(viewModel.step3, viewModel.resultLiveData, "2",  keyword);
                break;
        }
    }

    public class TutorialPagerAdapter extends FragmentStateAdapter {
        public TutorialPagerAdapter(TutorialActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance for the position, so the pages on screen are the ones
            // held in fragments.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    public void submitSearch(String keyword) {
        this.keyword = keyword;
        // LiveData.setValue must be called on the main thread; submitSearch does not reload any
        // tab itself.
        viewModel.step6.setValue(keyword);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etTutorial.getWindowToken(), 0);
    }
}

/*
 * Hosts the home screen: a two-tab selector over a ViewPager2 whose pages are a
 * HomeContentFragment and a HomeActiveFragment, plus a device status bar and toggles bound to the
 * app-wide SharedBleViewModel. The BLE bindings are set up only when the host activity is
 * MainActivity, while the tabs and pager are set up in every case. onResume reapplies the light,
 * transparent status bar.
 */
package com.daltafen.guitar_android.page.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.ble.DeviceStatusHelper;
import com.daltafen.guitar_android.databinding.FragmentHomeBinding;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.utils.StatusBarUtil;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;

import java.util.ArrayList;

public class HomeFragment extends NetworkFragment<FragmentHomeBinding> {

    /**
     * Created once per HomeFragment and returned by position from the pager adapter. Index 0 is
     * the content page and index 1 the activity page, matching the tab order built in loadData.
     */
    public final Fragment[] fragments = {new HomeContentFragment(), new HomeActiveFragment()};

    @Override
    public final void loadData() {

        StatusBarUtil.applyTopPadding(binding.rootView);
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            // 1. 获取共享 ViewModel
            SharedBleViewModel bleViewModel = ((CSCApp)
                    activity.getApplication()).getSharedBleViewModel();
            // 2. 调用 Helper 方法，绑定状态数据和点击事件
            DeviceStatusHelper.bind(
                    binding.layDeviceStatus,
                    bleViewModel,
                    getViewLifecycleOwner(),
                    new FragmentTaskRunnable(this, 1)
            );
            // The monitoring and harmony toggles each get a HomeToggleObserver, told apart by 0 or
            // 1 and tied to the view lifecycle.
            bleViewModel.monitoringLiveData.observe(getViewLifecycleOwner(), new HomeToggleObserver(this, 0));
            bleViewModel.harmonyLiveData.observe(getViewLifecycleOwner(), new HomeToggleObserver(this, 1));
            binding.ivMic.setOnClickListener(new LibraryClickListener(this, 2));

        }
        ArrayList tabs = new ArrayList<>();
        tabs.add(getString(R.string.home));
        tabs.add(getString(R.string.active));
        binding.horizontalSelector.setItems(tabs);
        binding.horizontalSelector.setOnItemSelectedListener(new FragmentItemListener(this));

        // 设置 ViewPager2 的适配器
        binding.viewPager.setOffscreenPageLimit(1);
        // With swipes disabled, the visible page can change only through code.
        binding.viewPager.setUserInputEnabled(false); // 禁用滑动手势
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });
    }

    @Override
    public final void bindListeners() {
    }
    // 重写 onResume() 方法，实现状态栏处理逻辑
    @Override
    public final void onResume() {
        super.onResume();
        // 获取宿主Activity
        Activity activity = getActivity();
        if (activity != null) {
            // 调用 StatusBarUtil 的静态方法
            StatusBarUtil.setLightStatusBar(activity);
            StatusBarUtil.setTransparentStatusBar(activity);
        }
    }
}

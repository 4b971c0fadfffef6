/*
 * loadData builds the tab pager, connects it to the bottom navigation and starts the repository
 * requests. Each request writes into a LiveData of MainViewModel. bindListeners then observes
 * those results, the shared BLE core and the shared BLE view model. Each observer is a
 * MainActivityObserver whose index picks the source it handles. bindListeners reads viewModel, so
 * it depends on loadData having run first. refreshPage and showConnectDevice both lead to the
 * nearby-device tip of the base activity.
 */
package com.daltafen.guitar_android.page;

import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityMainBinding;
import com.daltafen.guitar_android.page.fragment.HomeFragment;
import com.daltafen.guitar_android.page.fragment.LibraryFragment;
import com.daltafen.guitar_android.page.fragment.ListFragment;
import com.daltafen.guitar_android.page.fragment.MineFragment;
import com.daltafen.guitar_android.page.song.SearchActivity;
import com.daltafen.guitar_android.repository.MediaRepository;
import com.daltafen.guitar_android.repository.VersionRepository;
import com.daltafen.guitar_android.utils.VersionManager;
import com.daltafen.guitar_android.viewmodel.MainViewModel;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;

/**
 * Main screen: four tabs (home, library, list, mine) in a non-swipe ViewPager2 driven by the
 * bottom navigation. Requests the home banner, the home study list and the app version check.
 */
public class MainActivity extends NetworkActivity<ActivityMainBinding> {

    /**
     * Assigned in loadData; bindListeners observes its updateResult.
     */
    public MainViewModel viewModel;
    /**
     * Page order must match the menu order of bnv_main_bottom.
     */
    public final Fragment[] fragments = {new HomeFragment(), new LibraryFragment(), new ListFragment(), new MineFragment()};

    @Override
    public final void loadData() {
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // Switches off swiping, so pages change only through the bottom navigation listener below.
        binding.vp2Container.setUserInputEnabled(false);
        // A limit equal to the page count keeps every tab alive once created, so switching tabs
        // does not rebuild them.
        binding.vp2Container.setOffscreenPageLimit(fragments.length);
        binding.vp2Container.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instances built in the fragments array rather than creating new
                // ones.
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });
        binding.bnvMainBottom.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            // Any id not matched below, including the home item, selects page 0.
            int position = 0;
            if (id == R.id.menu_library) {
                position = 1;
            } else if (id == R.id.menu_list) {
                position = 2;
            } else if (id == R.id.menu_mine) {
                position = 3;
            }
            // Passing false jumps straight to the page without the scroll animation.
            binding.vp2Container.setCurrentItem(position, false);
            // Returning true lets the navigation view show the tapped item as selected.
            return true;
        });

        // 首页轮播图与教程列表，结果由 HomeContentFragment 观察
        MediaRepository.loadPicList(viewModel.mainResult, viewModel.resultLiveData);
        // The two filter arguments are passed as empty strings.
        MediaRepository.loadStudyList(viewModel.bannerResult, viewModel.resultLiveData, "", "");

        // 检查APP更新
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        VersionManager.VersionInfo versionInfo = VersionManager.getVersionInfo(this);
        // An empty version string is sent when the version info cannot be read.
        String currentVersion = (versionInfo != null) ? versionInfo.versionName : "";
        // The result lands in updateResult, which bindListeners observes with index 0.
        VersionRepository.checkAppVersion2(viewModel.updateResult, viewModel.versionState, deviceId, currentVersion);
    }

    @Override
    public final void bindListeners() {
        // The index tells MainActivityObserver which LiveData it handles.
        viewModel.updateResult.observe(this, new MainActivityObserver(this, 0));
        // One shared BLE core, taken with the application context, feeds indexes 1, 2, 4 and 7.
        CSCBLECore bleCore = CSCBLECore.getInstance(CSCApp.appContext);
        bleCore.getDataAnalysis().observe(this, new MainActivityObserver(this, 1));
        bleCore.getConnectionState().observe(this, new MainActivityObserver(this, 2));
        bleCore.getBleData().observe(this, new MainActivityObserver(this, 4));
        // The shared view model comes from the application, so tone and speed are the same values
        // other screens see.
        SharedBleViewModel sharedBleViewModel = ((CSCApp) getApplication()).getSharedBleViewModel();
        sharedBleViewModel.tone.observe(this, new MainActivityObserver(this, 5));
        sharedBleViewModel.speed.observe(this, new MainActivityObserver(this, 6));
        bleCore.getBattery().observe(this, new MainActivityObserver(this, 7));
    }

    // 设备状态栏点击：连接设备
    public final void refreshPage() {
        showConnectDevice();
    }

    public final void showConnectDevice() {
        showNearbyEquipmentTip();
    }

    public final void switchToSearch() {
        openActivity(SearchActivity.class);
    }
}

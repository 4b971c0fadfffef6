/*
 * Builds the home tab's main content: a search entry, a banner carousel, a horizontal tutorial
 * list and a set of device feature tiles. These are first filled from ContentCacheManager and then
 * updated through observers on the shared MainViewModel. loadData must run before bindListeners,
 * because only loadData assigns mainViewModel, and it does so only when the host is MainActivity.
 * Clicks on the tiles go to onClick, which starts another activity, opens a bottom-sheet picker,
 * or shows a toast instead when the BLE core reports no connection. onResume reapplies the light,
 * transparent status bar each time the fragment resumes.
 */
package com.daltafen.guitar_android.page.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.BannerAdapter;
import com.daltafen.guitar_android.adapter.HomeStudyAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.DialogBottomToneBinding;
import com.daltafen.guitar_android.databinding.FragmentHomeContentBinding;
import com.daltafen.guitar_android.model.StudyListResponse;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.device.SingleToneActivity;
import com.daltafen.guitar_android.page.device.StyleSettingActivity;
import com.daltafen.guitar_android.page.device.VolumeActivity;
import com.daltafen.guitar_android.page.song.BottomSheetShowListener;
import com.daltafen.guitar_android.page.song.SearchActivity;
import com.daltafen.guitar_android.page.song.TutorialActivity;
import com.daltafen.guitar_android.page.song.TutorialDetailActivity;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.BottomSheetDismissClickListener;
import com.daltafen.guitar_android.utils.ContentCacheManager;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SpeedToneSendClickListener;
import com.daltafen.guitar_android.utils.StatusBarUtil;
import com.daltafen.guitar_android.view.ChordPickerView;
import com.daltafen.guitar_android.viewmodel.MainViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeContentFragment extends NetworkFragment<FragmentHomeContentBinding> implements View.OnClickListener {

    /**
     * Process-wide BLE core taken from getInstance in loadData. onClick reads its isConnected
     * flag, so loadData must have run before any tile is clicked.
     */
    public CSCBLECore bleManager;
    public MainViewModel mainViewModel;
    /**
     * Holds the tutorial items shown in rvTutorial, not banner pages.
     */
    public final ArrayList bannerList = new ArrayList<>();
    /**
     * Holds the banner pages; loadData copies cached banners in here and passes this list to
     * bannerView.create.
     */
    public final ArrayList cardList = new ArrayList<>();
    public HomeStudyAdapter studyAdapter;
    public BannerViewPager bannerView;

    // 缓存管理器不需要 Application Context，可在成员变量初始化。
    public final ContentCacheManager cacheManager = new ContentCacheManager();

    @Override
    public final void loadData() {
        // 蓝牙核心类保持这种直接调用方式，无需使用 View Binding
        bleManager = CSCBLECore.getInstance(CSCApp.appContext);

        // --- 1. ViewModel 初始化 ---
        // 从 MainActivity 获取共享的 MainViewModel
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            // bindListeners dereferences mainViewModel, so this fragment needs a MainActivity
            // host.
            mainViewModel = activity.viewModel;
        }

        // --- 2. 歌曲搜索 ---
        // 使用 View Binding 访问 LaySongSearchBinding
        binding.laySongSearch.rootView.setText(R.string.list_search_hint);
        // The whole search box is clickable, and onClick routes it to SearchActivity.
        binding.laySongSearch.rootView.setOnClickListener(this);

        // --- 3. 轮播图 ---
        bannerView = binding.bannerView;
        bannerView.setAdapter(new BannerAdapter());
        bannerView.setPageStyle(4, 0.9f)
                .setRevealWidth(BannerUtils.dp2px(0F)) // 设置隐藏宽度（可选）
                .setInterval(3000) // 设置间隔时间（可选）
                .setIndicatorSlideMode(3) // 设置指示器滑动模式
                .setIndicatorGravity(4) // 设置指示器位置
                .setIndicatorSliderColor(
                        ContextCompat.getColor(getActivity(), R.color.gray_8F),
                        ContextCompat.getColor(getActivity(), R.color.purple)
                ) // 设置指示器颜色
                .disallowParentInterceptDownEvent(true);
        bannerView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
            }
        });

        // Taps on banner pages go to a BannerClickListener. onClick also builds a
        // BannerClickListener as the change listener for the tone and speed pickers.
        bannerView.setOnPageClickListener(new BannerClickListener(this));

        // --- 4. 教学专区入口 ---
        // 使用 View Binding 访问 id
        binding.layTutorialZone.setOnClickListener(this);

        // --- 5. 默认教学入口 ---
        // 使用 View Binding 访问 id
        binding.layDefaultTutorial.rootView.setOnClickListener(this);

        // --- 6. RecyclerView & Adapter ---
        studyAdapter = new HomeStudyAdapter();
        // The list is assigned by reference, so later clear and addAll calls on bannerList,
        // followed by notifyDataSetChanged, change what the adapter shows.
        studyAdapter.items = bannerList;
        // Horizontal and not reversed, so tutorial cards scroll sideways from the start.
        LinearLayoutManager mLLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        binding.rvTutorial.setLayoutManager(mLLayoutManager);
        binding.rvTutorial.setAdapter(studyAdapter);
        // 创建点击监听器并设置给 Adapter 。
        studyAdapter.onItemClickListener = new HomeStudyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(StudyListResponse.DataBean temp) {
                // The item's id and cover URL travel as the extras "id" and "imageUrl". These keys
                // must match what the detail page reads.
                int id = temp.getId();
                String url = temp.getCoverFileUrl();
                // 创建 Bundle 携带数据。
                Bundle b = new Bundle();
                b.putInt("id", id);
                b.putString("imageUrl", url);
                // 调用父类的跳转方法。
                startPageWithExtras(TutorialDetailActivity.class, b);
            }
        };

        // --- 7. 功能入口设置 ---

        // 丰富动人的表演 (DrumItem) -> 鼓设置
        // 使用嵌套 View Binding 访问
        binding.layDurmItem.containerLayout.setBackgroundResource(R.mipmap.ic_bmp_bg);
        // Every feature tile is a nested binding with the same shape: a background, a title and a
        // root click target. All of them send clicks to this fragment's onClick, which dispatches
        // by view id.
        binding.layDurmItem.titleText.setText(R.string.drum_settings);
        binding.layDurmItem.contentText.setText(R.string.enrich_the_performance_levels);
        binding.layDurmItem.rootView.setOnClickListener(this);

        // 个人独有的音乐风格 (ChordItem) -> 和弦设置
        // 使用嵌套 View Binding 访问
        binding.layChordItem.containerLayout.setBackgroundResource(R.mipmap.ic_style_bg);
        binding.layChordItem.titleText.setText(R.string.chord_setting);
        binding.layChordItem.contentText.setText(R.string.personal_exclusive_music_style);
        binding.layChordItem.rootView.setOnClickListener(this);

        // 音色设置
        // 使用嵌套 View Binding 访问
        binding.layHomeTone.background.setBackgroundResource(R.mipmap.ic_home_yindiao);
        binding.layHomeTone.titleText.setText(R.string.tone);
        binding.layHomeTone.rootView.setOnClickListener(this);

        // 速度 (BPM) 设置
        // 使用嵌套 View Binding 访问
        binding.layHomeBpm.background.setBackgroundResource(R.mipmap.ic_home_guji);
        binding.layHomeBpm.titleText.setText(R.string.bpm);
        binding.layHomeBpm.rootView.setOnClickListener(this);

        // 单音设置
        // 使用嵌套 View Binding 访问
        binding.layHomeSingleTone.background.setBackgroundResource(R.mipmap.ic_home_danyin);
        binding.layHomeSingleTone.titleText.setText(R.string.monophonic_setting);
        binding.layHomeSingleTone.rootView.setOnClickListener(this);

        // 音量设置
        // 使用嵌套 View Binding 访问
        binding.layHomeVolume.background.setBackgroundResource(R.mipmap.ic_home_yinliang);
        binding.layHomeVolume.titleText.setText(R.string.volumeSet);
        binding.layHomeVolume.rootView.setOnClickListener(this);

        // --- 8. 首页缓存数据加载 ---
        // 尝试读取首页缓存并展示（无需绑定服务器）
        List cachedBanner = cacheManager.getCachedHomeBanner();
        // Only a non-null, non-empty cache replaces cardList and builds the banner. Otherwise no
        // banner is created here.
        if (cachedBanner != null && !cachedBanner.isEmpty()) {
            cardList.clear();
            cardList.addAll(cachedBanner);
            bannerView.create(cardList);
        }

        // --- 9.首页教程缓存数据加载 ---
        List cachedStudy = cacheManager.getCachedHomeStudy();
        // Tutorials follow the same rule. With cached items the list is refilled and the default
        // placeholder is hidden; with none, the placeholder stays visible.
        if (cachedStudy != null && !cachedStudy.isEmpty()) {
            bannerList.clear();
            bannerList.addAll(cachedStudy);
            // Needed because the shared list was changed directly rather than through the adapter.
            studyAdapter.notifyDataSetChanged();
            // 隐藏默认占位
            binding.layDefaultTutorial.rootView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public final void bindListeners() {
        // 绑定 ViewModel 观察者
        mainViewModel.mainResult.observe(getViewLifecycleOwner(), new HomeListObserver(this, 0));
        mainViewModel.bannerResult.observe(getViewLifecycleOwner(), new HomeListObserver(this, 1));
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lay_connect_device || id == R.id.lay_song_info) {
            // The connect dialog belongs to MainActivity, so with any other host this click does
            // nothing.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showConnectDevice();
            }
        } else if (id == R.id.lay_song_search) {
            // 歌曲搜索
            startPage(SearchActivity.class);

        } else if (id == R.id.lay_tutorial_zone) {
            // 教学专区入口
            startPage(TutorialActivity.class);

        } else if (id == R.id.lay_default_tutorial) {
            // 默认教学入口不做处理
        } else if (id == R.id.lay_durm_item) {
            // Drum and chord settings both need a live BLE connection. Without one, the click
            // shows a toast and returns before any Bundle is built.
            if (bleManager.isConnected == false) {
                showToast(getString(R.string.please_connect_device));
                return;
            }
            // 鼓设置 (0)
            Bundle bundle = new Bundle();
            // StyleSettingActivity gets type 0 here and type 1 for the chord tile; this value is
            // the only thing that tells the two entries apart.
            bundle.putInt("type", 0);
            startPageWithExtras(StyleSettingActivity.class, bundle);

        } else if (id == R.id.lay_chord_item) {
            if (bleManager.isConnected == false) {
                showToast(getString(R.string.please_connect_device));
                return;
            }
            // 和弦设置 (1)
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            startPageWithExtras(StyleSettingActivity.class, bundle);

        } else if (id == R.id.lay_home_tone) {
            // 音色设置
            SPUtils spUtils = SPUtils.getInstance();
            // The picker starts at the saved "tone" preference, or at index 0 when none is stored.
            int selectedIndex = spUtils.preferences.getInt("tone", 0);
            // The connection state is copied into a boolean when the dialog opens. The confirm
            // listener therefore sees that snapshot, even if the device connects or disconnects
            // while the sheet is shown.
            boolean iseconnected = bleManager.isConnected;
            BannerClickListener changeToneListener = new BannerClickListener(this);
            FragmentActivity mContext = getActivity();
            // 使用 LayoutInflater 加载新的统一弹窗布局
            BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogBg);
            DialogBottomToneBinding dialogBinding = DialogBottomToneBinding.inflate(LayoutInflater.from(mContext));
            // 设置取消按钮的点击事件
            dialogBinding.tvCancel.setOnClickListener(new BottomSheetDismissClickListener(dialog, 5));
            // 设置确定按钮的点击事件逻辑
            dialogBinding.tvConfirm.setOnClickListener(
                    new SpeedToneSendClickListener(
                            iseconnected,
                            changeToneListener,
                            dialog,
                            1
                    )
            );
            // 初始化并设置 ChordPickerView
            ChordPickerView chordPickerView = dialogBinding.chordView;
            chordPickerView.setSelectedIndex(selectedIndex);
            chordPickerView.setOnChordSelectedListener(new androidx.camera.camera2.internal.compat.workaround.c(15));
            // The content view is set and the show listener is registered before showBottomSheet,
            // so both apply to this display.
            dialog.setContentView(dialogBinding.getRoot());
            dialog.setOnShowListener(new BottomSheetShowListener(11));
            BottomDialogUtils.showBottomSheet(dialog);
        } else if (id == R.id.lay_home_bpm) {
            SPUtils spUtils = SPUtils.getInstance();
            // The speed picker starts at the saved "speed" preference, or 40 when none is stored.
            // It gets the same connection snapshot and the same kind of listener as the tone
            // dialog.
            int selectedIndex = spUtils.preferences.getInt("speed", 40);
            boolean iseconnected = bleManager.isConnected;
            BannerClickListener changeToneListener = new BannerClickListener(this);
            BottomDialogUtils.showSpeedDialogForFragment(
                    getActivity(),
                    iseconnected,
                    selectedIndex,
                    changeToneListener
            );
        } else if (id == R.id.lay_home_single_tone) {
            // 单音设置
            startPage(SingleToneActivity.class);
        } else if (id == R.id.lay_home_volume) {
            // 音量设置
            startPage(VolumeActivity.class);
        }
    }

    // 实现onResume中的状态栏逻辑
    @Override
    public final void onResume() {
        super.onResume();
        // 获取宿主Activity
        FragmentActivity activity = getActivity();
        // getActivity returns null once the fragment is detached, and in that case the status bar
        // calls are skipped.
        if (activity != null) {
            // 调用 StatusBarUtil 的静态方法
            StatusBarUtil.setLightStatusBar(activity);
            StatusBarUtil.setTransparentStatusBar(activity);
        }
    }
}

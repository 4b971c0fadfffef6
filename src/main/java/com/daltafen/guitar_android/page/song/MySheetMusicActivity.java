/*
 * Hosts the user's three music pages (collection, spectral lists and singing records) in a pager
 * driven only by tab taps, together with the bottom sheets used to create a spectral list or act
 * on a record. loadData builds the pages and starts the first load. bindListeners subscribes eight
 * view-model streams, each to a MySheetMusicObserver told which stream it serves by its int. Photo
 * and permission results come back through the launchers set up in registerPermissionLaunchers,
 * whose callbacks are MySheetMusicListener instances tagged the same way. onResume reloads the
 * sheet music and total counts each time the screen returns to the front.
 */
package com.daltafen.guitar_android.page.song;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.SpectraAdapter;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityMySheetMusicBinding;
import com.daltafen.guitar_android.databinding.DialogBottomAddSpectralBinding;
import com.daltafen.guitar_android.databinding.DialogBottomRecordMoreBinding;
import com.daltafen.guitar_android.databinding.DialogBottomSpectralListBinding;
import com.daltafen.guitar_android.databinding.DialogBottomSpectralMoreBinding;
import com.daltafen.guitar_android.page.fragment.sheet.MusicCollectionFragment;
import com.daltafen.guitar_android.page.fragment.sheet.MusicRecordFragment;
import com.daltafen.guitar_android.page.fragment.sheet.MusicSpectralFragment;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.SelectPhotoContract;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.utils.TakePhotoContract;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class MySheetMusicActivity extends NetworkActivity<ActivityMySheetMusicBinding> {
    public static final int DEFAULT_TYPE = 0;

    /**
     * Page order is fixed at collection 0, spectral 1 and record 2; the intent's "type" extra and
     * the tab positions index into this list.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public String[] tabTitles;
    /**
     * Holds the same three strings as tabTitles, in the same page order.
     */
    public String[] tabLabels;
    public int selectedIndex = 0;
    public int currentPage = 0;
    public String keyword = "";
    public SheetMusicViewModel viewModel;
    /**
     * Kept as a field, unlike the other two pages, so the instance placed in the pager stays
     * reachable from the activity.
     */
    public MusicCollectionFragment collectionFragment;
    public List recordList;
    public String pendingImagePath;

    public DialogBottomAddSpectralBinding addSpectralBinding;
    public BottomSheetDialog bottomDialog;
    public SpectraAdapter spectraAdapter;
    public QuickAdapterHelper quickAdapterHelper;
    public DialogBottomSpectralListBinding spectralListBinding;
    public DialogBottomSpectralMoreBinding spectralMoreBinding;
    public String pendingName;
    public AlertDialog alertDialog2;

    /**
     * Each launcher stays null until registerPermissionLaunchers runs.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    public ActivityResultLauncher<String[]> requestPermissionsLauncher;
    public ActivityResultLauncher<String> requestPermissionLauncher;
    public ActivityResultLauncher takePhotoLauncher;
    public ActivityResultLauncher selectPhotoLauncher;
    public ActivityResultLauncher cropLauncher;

    @Override
    public final void loadData() {
        viewModel = new ViewModelProvider(this).get(SheetMusicViewModel.class);
        Intent intent = getIntent();
        // Defaults to 1, the spectral page. ViewPager2 clamps the index to the page range, so 7
        // opens the record page and -1 the collection page.
        int type = intent.getIntExtra("type", 1);
        binding.toolbar.setNavigationOnClickListener(new SheetMusicActionClickListener(this, 1));
        // 初始化标签和标题
        tabTitles = new String[] {getString(R.string.my_collection),
                getString(R.string.my_spectral), getString(R.string.singing_record)};
        tabLabels = new String[] {getString(R.string.my_collection),
                getString(R.string.my_spectral), getString(R.string.singing_record)};
        collectionFragment = new MusicCollectionFragment();
        Fragment spectralFragment = new MusicSpectralFragment();
        Fragment recordFragment = new MusicRecordFragment();
        // 添加Fragment到列表
        fragments.add(collectionFragment);
        fragments.add(spectralFragment);
        fragments.add(recordFragment);
        // 设置适配器
        MySheetMusicPagerAdapter pagerAdapter = new MySheetMusicPagerAdapter(this);
        // The adapter must be set before setCurrentItem, since the index is clamped against its
        // item count. It must also be set before the mediator attaches, because attach throws when
        // the pager has no adapter.
        binding.viewPager.setAdapter(pagerAdapter);
        // 设置默认选中的标签
        binding.viewPager.setCurrentItem(type, false);
        // 关联TabLayout和ViewPager2
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                true, false, new MySheetMusicListener(this, 2)).attach();
        // 设置为不可滑动
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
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
                int position = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tab被重新选中
                int position = tab.getPosition();
            }
        });
        viewModel.loadSheetMusic();
    }

    @Override
    public final void bindListeners() {
        // Observers receive values only while this activity is at least started, and each one gets
        // the latest value when it subscribes.
        viewModel.loadingLiveData.observe(this, new MySheetMusicObserver(this, 4));
        viewModel.pages.observe(this, new MySheetMusicObserver(this, 5));
        viewModel.deleteSpectralLiveData.observe(this, new MySheetMusicObserver(this, 6));
        viewModel.editSpectralLiveData.observe(this, new MySheetMusicObserver(this, 7));
        viewModel.addSongToSpectralLiveData.observe(this, new MySheetMusicObserver(this, 0));
        viewModel.addSpectralLiveData.observe(this, new MySheetMusicObserver(this, 1));
        viewModel.spectralList.observe(this, new MySheetMusicObserver(this, 2));
        viewModel.resultLiveData.observe(this, new MySheetMusicObserver(this, 3));
    }

    /**
     * Builds a fresh sheet on each call. The binding is stored in addSpectralBinding so code
     * outside this method can reach the sheet's views while it is open.
     */
    public final void showAddSpectralDialog() {
        // 创建自定义布局的View
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogBg);
        addSpectralBinding = DialogBottomAddSpectralBinding.inflate(LayoutInflater.from(this));
        // With both settings off, the sheet stays open on the back key or an outside tap; the
        // listeners below receive the dialog so they can act on it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        addSpectralBinding.backImage.setOnClickListener(new DialogDismissClickListener(dialog, 0));
        addSpectralBinding.addSpectralPicLayout.setOnClickListener(new SheetMusicActionClickListener(this, 0));
        addSpectralBinding.confirmButton.setOnClickListener(new PlayerDialogClickListener(this, dialog, 0));
        // 设置自定义的View
        dialog.setContentView(addSpectralBinding.rootView);
        dialog.setOnShowListener(new BottomSheetShowListener(2));
        showBottomSheetSafely(dialog);
    }

    /**
     * 函数描述：我的收录记录的更多弹窗
     */
    public final void showRecordMoreDialog(int isCollect, String name, String artist, String id) {
        // 创建自定义布局的View
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogBg);
        DialogBottomRecordMoreBinding recordMoreBinding =
                DialogBottomRecordMoreBinding.inflate(LayoutInflater.from(this));
        TextView songNameText = recordMoreBinding.songNameText;
        View deleteRecordLayout = recordMoreBinding.deleteRecordLayout;
        View cancelLikeLayout = recordMoreBinding.cancelLikeLayout;
        songNameText.setText(name);
        recordMoreBinding.singerText.setText(artist);

        // All three actions share the song id and dialog and differ only by the kind int, 0, 1 or
        // 2, each matching the layout it is attached to.
        recordMoreBinding.addSpectralLayout.setOnClickListener(new SpectralDialogClickListener(this, id, dialog, 0));
        // An isCollect of 1 marks a collected song, so the sheet offers cancel-like and hides
        // delete. Any other value, 0 or 2 alike, offers delete instead.
        if (isCollect == 1) {
            cancelLikeLayout.setVisibility(View.VISIBLE);
            deleteRecordLayout.setVisibility(View.GONE);
        } else {
            cancelLikeLayout.setVisibility(View.GONE);
            deleteRecordLayout.setVisibility(View.VISIBLE);
        }
        recordMoreBinding.cancelLikeLayout.setOnClickListener(new SpectralDialogClickListener(this, id, dialog, 1));
        recordMoreBinding.deleteRecordLayout.setOnClickListener(new SpectralDialogClickListener(this, id, dialog, 2));
        // 设置自定义布局到弹窗中
        dialog.setContentView(recordMoreBinding.rootView);
        dialog.setOnShowListener(new BottomSheetShowListener(1));
        showBottomSheetSafely(dialog);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the front, so lists changed on other screens are refreshed. The
        // repository call is handed the pages and resultLiveData streams that bindListeners
        // observes.
        viewModel.loadSheetMusic();
        SongRepository.getTotalNum2(viewModel.pages, viewModel.resultLiveData);
    }

    /**
     * Launchers must be registered before the activity reaches STARTED; registering them later
     * throws IllegalStateException.
     */
    @Override
    public final void registerPermissionLaunchers() {
        // 注册 Activity Results API
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                new MySheetMusicListener(this, 0));
        // 注册 Activity Results API 以动态请求多个权限
        requestPermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new MySheetMusicListener(this, 1));
        // 注册 Activity Results API 以动态请求单个权限
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new MySheetMusicListener(this, 4));
        // takePhotoLauncher and selectPhotoLauncher are launched with a null input by
        // MySheetMusicAvatarListener, and each result goes to the MySheetMusicListener kind given
        // here.
        takePhotoLauncher = registerForActivityResult(new TakePhotoContract(),
                new MySheetMusicListener(this, 5));
        selectPhotoLauncher = registerForActivityResult(new SelectPhotoContract(),
                new MySheetMusicListener(this, 6));
        cropLauncher = registerForActivityResult(new SquareCropContract(),
                new MySheetMusicListener(this, 7));
    }

    /**
     * 内部类：适配器
     */
    public class MySheetMusicPagerAdapter extends FragmentStateAdapter {
        public MySheetMusicPagerAdapter(MySheetMusicActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            // Returns the fragments built in loadData rather than new instances.
            return fragments.get(position);
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }
    }
}

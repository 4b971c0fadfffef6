package com.daltafen.guitar_android.page.user;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.OwnerSongAdapter;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityMySheetMusicListBinding;
import com.daltafen.guitar_android.repository.ComposeRepository;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SelectPhotoContract;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.utils.TakePhotoContract;
import com.daltafen.guitar_android.viewmodel.ComposeViewModel;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;

/**
 * Lists the user's sheet music page by page. pageNo is the next page to request and advances only
 * when a page arrives with records.
 */
public class MySheetMusicListActivity extends NetworkActivity<ActivityMySheetMusicListBinding> {

  public static final int DEFAULT_FLAG = 0;
  public SheetMusicViewModel sheetMusicViewModel;
  public ComposeViewModel composeViewModel; // 撰写页面数据源
  public OwnerSongAdapter ownerSongAdapter;
  public ActivityResultLauncher pickImageLauncher;
  public ActivityResultLauncher permissionsLauncher;
  public ActivityResultLauncher permissionLauncher;
  public ActivityResultLauncher takePhotoLauncher;
  public ActivityResultLauncher selectPhotoLauncher;
  public ActivityResultLauncher squareCropLauncher;
  public String currentAvatarPath;
  public int pageNo = 1;

  @Override
  public final void loadData() {
    hideSystemUi();
    sheetMusicViewModel = new ViewModelProvider(this).get(SheetMusicViewModel.class);
    composeViewModel = new ViewModelProvider(this).get(ComposeViewModel.class);
    binding.toolbar.setNavigationOnClickListener(v -> finish());
    ownerSongAdapter = new OwnerSongAdapter();
    ownerSongAdapter.setStateViewEnable(true);
    ownerSongAdapter.setStateViewLayout(this, R.layout.lay_empty_data);
    binding.sheetMusicList.setLayoutManager(new LinearLayoutManager(this));
    binding.sheetMusicList.setAdapter(ownerSongAdapter);

    ownerSongAdapter.setOnItemClickListener((adapter, view, position) -> {});

    // Each tap on an item's more icon opens the photo dialog with a new listener bound to this
    // activity.
    ownerSongAdapter.addOnItemChildClickListener(
        R.id.iv_more,
        (adapter, view, position) -> {
          BottomDialogUtils.showAvatarDialog(this, new AvatarListener(this));
        });

    binding.sheetMusicList.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls can load more, and not while selectionMode or editMode is set.
            // Example: with 20 items and the last visible at index 17, 3 remain, so the next page
            // is requested.
            if (dy > 0) {
              LinearLayoutManager layoutManager =
                  (LinearLayoutManager) recyclerView.getLayoutManager();
              // 距离底部不超过 3 项时加载下一页
              if (layoutManager != null
                  && layoutManager.getItemCount()
                          - layoutManager.findLastVisibleItemPosition()
                      <= 3
                  && !ownerSongAdapter.selectionMode
                  && !ownerSongAdapter.editMode) {
                loadSheetMusic(false);
              }
            }
          }
        });
  }

  @Override
  public final void bindListeners() {
    //我的谱列表
    sheetMusicViewModel.sheetMusicResult.observe(
        this,
        response -> {
          if (response != null && response.getRecords() != null) {
            // Null entries are dropped before a later page is appended; the first page is appended
            // without this step.
            if (pageNo > 1) ownerSongAdapter.getData().removeIf(i -> i == null);
            ownerSongAdapter.addData(response.getRecords());
            // Advancing only here means an empty or failed response leaves pageNo unchanged, so
            // the same page is asked for again.
            pageNo++;
          } else if (pageNo > 1) {
            ownerSongAdapter.getData().removeIf(i -> i == null);
          }
        });
    //作品草稿
    composeViewModel.draftResult.observe(this, res -> {
      if(!res.isSuccess()) showErrorDialog(res);
    });
    composeViewModel.publishResult.observe(this, result -> {
      hideProgress();
      if(result.isSuccess()){
        // A successful publish reloads from page one.
        loadSheetMusic( true);
      }else{showErrorDialog(result);}
    });
    composeViewModel.uploadResult.observe(this, uploadTokenResponse -> {});
    composeViewModel.resultLiveData.observe(this, res -> {
      this.hideProgress();
      if(res.isSuccess()){loadSheetMusic(true);}
    });
    sheetMusicViewModel.resultLiveData.observe(
        this,
        r -> {
          if (!r.isSuccess()) {
            showErrorDialog(r);
          }
        });
  }

  /**
   * A refresh restarts at page one and clears editMode. Every call sets selectionMode, which the
   * scroll listener treats as a reason not to request more.
   */
  public final void loadSheetMusic(boolean isRefresh) {
    if (isRefresh) {
      pageNo = 1;
      ownerSongAdapter.editMode = false;
    }
    ownerSongAdapter.selectionMode = true;
    ComposeRepository.loadSheetMusicList(
        sheetMusicViewModel.sheetMusicResult, sheetMusicViewModel.resultLiveData, pageNo);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Runs each time the activity comes to the foreground, so the list is requested again from
    // page one.
    loadSheetMusic(true);
  }

  @Override
  public final void registerPermissionLaunchers() {
    super.registerPermissionLaunchers();
    // Launchers must be registered before the activity is started, as the Activity Result API
    // requires. The lambdas read the launcher fields only when a result arrives, so the order of
    // assignment here does not matter.
    pickImageLauncher =
        registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> {
              if (uri != null) squareCropLauncher.launch(uri);
            });
    permissionsLauncher =
        registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
              // The photo picker opens only when every requested permission was granted.
              if (!result.containsValue(false)) selectPhotoLauncher.launch(null);
            });
    permissionLauncher =
        registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            granted -> {
              if (granted) takePhotoLauncher.launch(null);
            });
    takePhotoLauncher =
        registerForActivityResult(
            new TakePhotoContract(),
            uri -> {
              if (uri != null) squareCropLauncher.launch(uri);
            });
    selectPhotoLauncher =
        registerForActivityResult(
            new SelectPhotoContract(), uri -> { squareCropLauncher.launch(uri); });
    // Every image, picked or taken, ends in this crop step; a cancelled crop leaves
    // currentAvatarPath as it was.
    squareCropLauncher =
        registerForActivityResult(
            new SquareCropContract(),
            croppedUri -> {
              // 记录裁剪后的图片
              if (croppedUri != null) currentAvatarPath = croppedUri.toString();
            });
  }
}

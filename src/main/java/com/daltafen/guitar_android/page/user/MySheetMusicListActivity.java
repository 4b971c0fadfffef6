/*
 * Shows a paged sheet music list and drives the cover-change flow for its songs. loadData builds
 * the view models, the adapter and a load-more scroll listener. bindListeners sends six LiveData
 * streams to MySheetMusicListObserver, told apart by an index. onResume reloads page one each time
 * the activity comes to the front. registerPermissionLaunchers wires the launchers so that
 * permission grants lead to the camera or the selector and returned images lead on to cropping.
 * AvatarListener and the item listeners reach in through the public launcher fields and paging
 * flags.
 */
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

public class MySheetMusicListActivity extends NetworkActivity<ActivityMySheetMusicListBinding> {

  public static final int DEFAULT_FLAG = 0;
  public SheetMusicViewModel sheetMusicViewModel;
  public ComposeViewModel composeViewModel; // 撰写页面数据源
  public OwnerSongAdapter ownerSongAdapter;
  /**
   * Each launcher is null until registerPermissionLaunchers assigns it, so AvatarListener may use
   * them only after registration.
   */
  public ActivityResultLauncher pickImageLauncher;
  public ActivityResultLauncher permissionsLauncher;
  public ActivityResultLauncher permissionLauncher;
  public ActivityResultLauncher takePhotoLauncher;
  public ActivityResultLauncher selectPhotoLauncher;
  public ActivityResultLauncher squareCropLauncher;
  public String currentAvatarPath;
  /** Id of the song whose cover is being changed. */
  public String photoPath;
  /**
   * Page sent with the next list request; reset to 1 on every refresh.
   */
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

    // Index 0 makes MySheetMusicListCallback act as the item-click handler; the same class with
    // index 1 handles crop results further down.
    ownerSongAdapter.setOnItemClickListener(new MySheetMusicListCallback(this, 0));

    // Each tap on an item's more icon opens the song's "more" sheet (change cover, delete).
    ownerSongAdapter.addOnItemChildClickListener(R.id.iv_more, new MySheetMusicItemClickListener(this));

    binding.sheetMusicList.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls can trigger a load. Example: 20 items with position 17 last
            // visible gives 20 - 17 = 3, which loads; position 16 gives 4, which does not. Because
            // loadSheetMusic sets selectionMode, later scroll events are ignored while that flag
            // stays true, so requests do not pile up.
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
    // The index tells MySheetMusicListObserver which stream it handles.
    //我的谱列表
    sheetMusicViewModel.sheetMusicResult.observe(this, new MySheetMusicListObserver(this, 3));
    sheetMusicViewModel.resultLiveData.observe(this, new MySheetMusicListObserver(this, 2));
    //作品草稿
    composeViewModel.draftResult.observe(this, new MySheetMusicListObserver(this, 4));
    composeViewModel.publishResult.observe(this, new MySheetMusicListObserver(this, 5));
    composeViewModel.uploadResult.observe(this, new MySheetMusicListObserver(this, 0));
    composeViewModel.resultLiveData.observe(this, new MySheetMusicListObserver(this, 1));
  }

  /**
   * Requests page pageNo; a refresh first resets it to 1 and clears editMode. selectionMode is set
   * before the call and blocks the scroll listener's next-page trigger while true. Results arrive
   * in the two view-model fields that bindListeners observes.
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
    // Loading here rather than in loadData fetches page one on first show and again on every
    // return to the activity.
    loadSheetMusic(true);
  }

  @Override
  public final void registerPermissionLaunchers() {
    // registerForActivityResult has to run before the activity is started. The lambdas read the
    // other launcher fields only when they fire, so assigning squareCropLauncher last still works.
    super.registerPermissionLaunchers();
    pickImageLauncher =
        registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> {
              // The picker returns null when closed without a choice, and then the flow stops.
              if (uri != null) squareCropLauncher.launch(uri);
            });
    permissionsLauncher =
        registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
              // Opens the selector only when no requested permission in the result map was
              // refused.
              if (!result.containsValue(false)) selectPhotoLauncher.launch(null);
            });
    permissionLauncher =
        registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            granted -> {
              // A refused camera permission ends the flow without any message.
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
    // Every image, picked or taken, ends in this crop step; the cropped image becomes the cover of
    // the song in photoPath.
    squareCropLauncher =
        registerForActivityResult(
            new SquareCropContract(), new MySheetMusicListCallback(this, 1));
  }
}

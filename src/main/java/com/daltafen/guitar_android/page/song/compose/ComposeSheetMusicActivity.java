/*
 * Lists the user's composed songs in two sections: local drafts parsed from the "compose_drafts"
 * preference, and server songs fetched page by page through ComposeRepository into
 * SheetMusicViewModel's LiveData. loadData builds both lists and routes taps to numbered
 * ComposeSheetMusicResultHandler and SongItemClickListener instances. bindListeners feeds six
 * LiveData streams to ComposeSheetMusicObserver, so it relies on loadData having created the view
 * models first. Each onResume reloads the drafts and restarts the server list at page 1, and
 * updateEmptyState switches between the empty layout and the scroll view using both adapters'
 * counts.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.ComposeDraftAdapter;
import com.daltafen.guitar_android.adapter.OwnerSongAdapter;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityComposeSheetMusicBinding;
import com.daltafen.guitar_android.databinding.DialogBottomComposeSongMoreBinding;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.page.song.BottomSheetShowListener;
import com.daltafen.guitar_android.repository.ComposeRepository;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SelectPhotoContract;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.utils.TakePhotoContract;
import com.daltafen.guitar_android.viewmodel.ComposeViewModel;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ComposeSheetMusicActivity extends NetworkActivity<ActivityComposeSheetMusicBinding> {
    public static final int defaultFlag = 0;

    public SheetMusicViewModel sheetMusicViewModel;
    public ComposeViewModel composeViewModel;
    public ComposeDraftAdapter draftAdapter;
    public OwnerSongAdapter ownerSongAdapter;
    /**
     * Page sent with the next fetchOwnerSongList call; loadSongs(true) puts it back to 1.
     */
    public int pageIndex = 1;
    public SongDetail pendingSongDetail;
    public String pendingSongName;
    /**
     * Each launcher below is null until registerPermissionLaunchers assigns it;
     * ComposeCoverAvatarListener launches pickMediaLauncher, selectPhotoLauncher and
     * takePhotoLauncher.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public ActivityResultLauncher<String[]> multiplePermissionsLauncher;
    public ActivityResultLauncher<String> permissionLauncher;
    public ActivityResultLauncher takePhotoLauncher;
    public ActivityResultLauncher selectPhotoLauncher;
    public ActivityResultLauncher cropLauncher;

    @Override
    public final void bindListeners() {
        // Each LiveData gets its own code, 0 to 5. The number is the only thing telling
        // ComposeSheetMusicObserver which source fired, so keep each pairing as it is.
        sheetMusicViewModel.songListLiveData.observe(this, new ComposeSheetMusicObserver(this, 0));
        sheetMusicViewModel.resultLiveData.observe(this, new ComposeSheetMusicObserver(this, 1));
        composeViewModel.publishResult.observe(this, new ComposeSheetMusicObserver(this, 2));
        composeViewModel.uploadResult.observe(this, new ComposeSheetMusicObserver(this, 3));
        composeViewModel.resultLiveData.observe(this, new ComposeSheetMusicObserver(this, 4));
        composeViewModel.draftResult.observe(this, new ComposeSheetMusicObserver(this, 5));
    }

    @Override
    public final void loadData() {
        hideSystemUi();
        // Scoped to this activity, so both view models outlive configuration changes.
        sheetMusicViewModel = new ViewModelProvider(this).get(SheetMusicViewModel.class);
        composeViewModel = new ViewModelProvider(this).get(ComposeViewModel.class);

        binding.materialToolbar.setNavigationOnClickListener((v) -> finish());

        draftAdapter = new ComposeDraftAdapter();
        binding.rvDrafts.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDrafts.setAdapter(draftAdapter);
        draftAdapter.setOnItemClickListener(new ComposeSheetMusicResultHandler(this, 2));
        // Code 0 marks the more button of a draft row and code 1 below marks that of a server row,
        // letting the shared listener class tell the two lists apart.
        draftAdapter.addOnItemChildClickListener(R.id.iv_more, new SongItemClickListener(this, 0));

        ownerSongAdapter = new OwnerSongAdapter();
        binding.rvServerSongs.setLayoutManager(new LinearLayoutManager(this));
        binding.rvServerSongs.setAdapter(ownerSongAdapter);
        ownerSongAdapter.addOnItemChildClickListener(R.id.iv_more, new SongItemClickListener(this, 1));
        ownerSongAdapter.setOnItemClickListener(new ComposeSheetMusicResultHandler(this, 3));
        binding.rvServerSongs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy <= 0) return;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int itemCount = layoutManager.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // No paging while rows are being selected or edited; because loadSongs itself sets
                // selectionMode, this also blocks repeated loads until that flag is cleared again.
                if (ownerSongAdapter.selectionMode || ownerSongAdapter.editMode) return;
                // For example, with 20 items the threshold is 17, so a load starts once the last
                // visible row is at index 17 or later, that is, within the final three rows.
                int threshold = itemCount - 3;
                if (lastVisible >= threshold) {
                    loadSongs(false);
                }
            }
        });
        binding.btnStartCompose.setOnClickListener(new ComposeSheetMusicClickListener(this, 1));
    }

    public final void loadDrafts() {
        // A missing key reads as the empty default, which skips parsing and leaves the draft list
        // empty.
        String json = SPUtils.getInstance().preferences.getString("compose_drafts", "");
        List<SongDetail> songDetails = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            // Malformed JSON or a null result leaves the list empty instead of crashing the
            // screen.
            try {
                // The TypeToken subclass carries the full List<SongDetail> type, so Gson builds
                // SongDetail elements instead of generic maps.
                Type type = new SongDetailListTypeToken2().getType();
                List<SongDetail> parsed = new Gson().fromJson(json, type);
                if (parsed != null) {
                    songDetails.addAll(parsed);
                }
            } catch (Exception ignored) {
            }
        }
        draftAdapter.submitList(songDetails);
        // The drafts list is hidden when empty, so only the server section shows.
        if (songDetails.isEmpty()) {
            binding.rvDrafts.setVisibility(View.GONE);
        } else {
            binding.rvDrafts.setVisibility(View.VISIBLE);
        }
        updateEmptyState();
    }

    public final void loadSongs(boolean refresh) {
        // A refresh restarts at page 1 and leaves edit mode; selectionMode is then set on every
        // call, and the scroll listener treats it as a stop for further paging.
        if (refresh) {
            pageIndex = 1;
            ownerSongAdapter.editMode = false;
        }
        ownerSongAdapter.selectionMode = true;
        // Results and status arrive through these two LiveData objects, which the observers with
        // codes 0 and 1 from bindListeners handle.
        ComposeRepository.fetchOwnerSongList(sheetMusicViewModel.songListLiveData, sheetMusicViewModel.resultLiveData, pageIndex);
    }

    public final void showMoreDialog(boolean isDraft, String songName, String singerName, String pictureUrl, Runnable deleteAction, Runnable changeAction) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogBg);
        DialogBottomComposeSongMoreBinding dialogBinding = DialogBottomComposeSongMoreBinding.inflate(LayoutInflater.from(this));
        // A non-empty cover URL loads through Glide with the logo as placeholder and hides the
        // default image; otherwise the default image is shown.
        if (!TextUtils.isEmpty(pictureUrl)) {
            Glide.with(this).load(pictureUrl).placeholder(R.drawable.logo).into(dialogBinding.coverImage);
            dialogBinding.defaultImage.setVisibility(View.GONE);
        } else dialogBinding.defaultImage.setVisibility(View.VISIBLE);
        // draftText is shown for drafts only.
        dialogBinding.draftText.setVisibility(isDraft ? View.VISIBLE : View.GONE);
        // Empty song or singer names fall back to the unnamed and unknown-singer strings.
        dialogBinding.nameText.setText(TextUtils.isEmpty(songName) ? getString(R.string.unnamed) : songName);
        dialogBinding.singerText.setText(TextUtils.isEmpty(singerName) ? getString(R.string.unknown_singer) : singerName);

        // The caller's Runnables are handed to the change-cover and delete rows together with the
        // dialog, with codes 0 and 1 selecting each row's behaviour.
        dialogBinding.changeCoverLayout.setOnClickListener(new DialogDismissClickListener2(changeAction, dialog, 0));
        dialogBinding.deleteLayout.setOnClickListener(new DialogDismissClickListener2(deleteAction, dialog, 1));
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setOnShowListener(new BottomSheetShowListener(9));
        showBottomSheetSafely(dialog);
    }

    public final void updateEmptyState() {
        boolean hasDrafts = draftAdapter.getItemCount() > 0;
        boolean hasServer = ownerSongAdapter.getItemCount() > 0;
        // The empty layout shows only when both lists have no items; for example, 0 drafts and 5
        // server songs still show the scroll view.
        if (!hasDrafts && !hasServer) {
            binding.layEmptyData.getRoot().setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.GONE);
        } else {
            binding.layEmptyData.getRoot().setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both lists reload on every return to the foreground, so changes to the stored drafts
        // show up, and the server list restarts from page 1.
        loadDrafts();
        loadSongs(true);
    }

    @Override
    public final void registerPermissionLaunchers() {
        super.registerPermissionLaunchers();
        // The ComposeSheetMusicResultHandler codes used for launchers (0, 1, 4–7) are distinct from the codes
        // for item clicks (2, 3). Keep each number paired with its launcher.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ComposeSheetMusicResultHandler(this, 4));
        multiplePermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ComposeSheetMusicResultHandler(this, 5));
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ComposeSheetMusicResultHandler(this, 6));
        takePhotoLauncher = registerForActivityResult(new TakePhotoContract(), new ComposeSheetMusicResultHandler(this, 7));
        // Code 1 handles the legacy photo selection result and code 0 the square crop result.
        selectPhotoLauncher = registerForActivityResult(new SelectPhotoContract(), new ComposeSheetMusicResultHandler(this, 1));
        cropLauncher = registerForActivityResult(new SquareCropContract(), new ComposeSheetMusicResultHandler(this, 0));
    }
}

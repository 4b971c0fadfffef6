/*
 * Reacts to MySheetMusicActivity's LiveData updates, with the integer type fixed at construction
 * choosing how each value is cast and handled. Add, create, delete and edit responses dismiss the
 * loading dialog and, on code 200, toast and reload the sheet music list; create, delete and the
 * type 4 response also re-request the like and collect totals, whose reply rewrites the tab labels
 * with counts. Failures dismiss the dialog and show either the server message or a generic network
 * error. The spectral list branch stores the list on the activity and pushes it into the bottom
 * dialog when that is open.
 */
package com.daltafen.guitar_android.page.song;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.ActivityMySheetMusicBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.song.SpectralListResponse;
import com.daltafen.guitar_android.model.song.TotalNumResponse;
import com.daltafen.guitar_android.repository.SongRepository;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class MySheetMusicObserver implements Observer {

    public final int type;
    public final MySheetMusicActivity activity;
    public MySheetMusicObserver(MySheetMusicActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BaseResponse addSongResponse = (BaseResponse) obj;
                this.activity.dismissLoadingDialog();
                // Any code other than 200 only dismisses the dialog, with no toast and no reload.
                if (addSongResponse.getCode() == 200) {
                    this.activity.showToast(this.activity.getString(R.string.the_song_was_added_successfully));
                    this.activity.viewModel.loadSheetMusic();
                }
                break;
            case 1:
                BaseResponse createResponse = (BaseResponse) obj;
                this.activity.dismissLoadingDialog();
                if (createResponse.getCode() == 200) {
                    this.activity.showToast(this.activity.getString(R.string.the_spectral_set_was_successfully_created));
                    this.activity.viewModel.loadSheetMusic();
                    // The totals come back through totalNumLiveData to the type 5 branch, which
                    // updates the tab labels.
                    SongRepository.getTotalNum2(this.activity.viewModel.totalNumLiveData, this.activity.viewModel.failedLiveData);
                }
                break;
            case 2:
                SpectralListResponse spectralListResponse = (SpectralListResponse) obj;
                if (spectralListResponse != null) {
                    List<SpectralListResponse.Data> data = spectralListResponse.getData();
                    if (data != null) {
                        // recordList is stored whether or not the bottom dialog is showing; the
                        // adapter and RecyclerView are touched only while it is open and all
                        // bindings exist.
                        this.activity.recordList = data;
                        if (this.activity.bottomDialog != null && this.activity.bottomDialog.isShowing() && this.activity.spectraAdapter != null && this.activity.spectralListBinding != null) {
                            this.activity.spectraAdapter.submitList(data);
                            // The adapter is attached only once, so later submissions just replace
                            // its list.
                            if (this.activity.spectralListBinding.recyclerView.getAdapter() == null) {
                                this.activity.spectralListBinding.recyclerView.setAdapter(this.activity.spectraAdapter);
                            }
                            if (!data.isEmpty()) {
                                // Posting runs ActivityActionRunnable with type 0 on a later pass
                                // of the main thread, after the list has been handed to the view;
                                // an empty list skips it.
                                this.activity.spectralListBinding.recyclerView.post(new ActivityActionRunnable(this.activity, 0));
                            }
                        }
                    }
                }
                break;

            case 3:
                BaseFailed baseFailed = (BaseFailed) obj;
                this.activity.dismissLoadingDialog();

                // Only failures from the add-spectral, add-song-to-list and edit calls show the
                // server's own message; every other API type gets the generic network error
                // string.
                if (baseFailed.getApiType() == ApiType.ADD_SPECTRAL || baseFailed.getApiType() == ApiType.ADD_SONG_SPECTRAL_LIST || baseFailed.getApiType() == ApiType.EDIT_SPECTRAL) {
                    this.activity.showToast(baseFailed.getMessage());
                } else {
                    this.activity.showToast(this.activity.getString(R.string.network_error_sever_error));
                }
                break;
            case 4:
                BaseResponse refreshResponse = (BaseResponse) obj;
                // No loading dialog is dismissed here; on success the totals are re-requested and
                // the collection fragment is refreshed only if it is attached.
                if (refreshResponse.getCode() == 200) {
                    SongRepository.getTotalNum2(this.activity.viewModel.totalNumLiveData, this.activity.viewModel.failedLiveData);
                    if (this.activity.collectionFragment != null && this.activity.collectionFragment.isAdded()) {
                        this.activity.collectionFragment.refreshData();
                    }
                }
                break;
            case 5:
                TotalNumResponse totalNumResponse = (TotalNumResponse) obj;
                if (totalNumResponse.getCode() == 200) {
                    if (totalNumResponse.getData() == null) {
                        // Returning leaves the tab labels unchanged when the body carries no data.
                        return;
                    }
                    // selectedIndex and currentPage are reused to hold the like count and the
                    // collect count.
                    this.activity.selectedIndex = totalNumResponse.getData().getLikeNum();
                    this.activity.currentPage = totalNumResponse.getData().getCollectNum();
                    String title = this.activity.tabTitles[0];
                    // A count is appended right after the base title only when above zero; a like
                    // count of 3 gives tabTitles[0] followed by 3, while 0 leaves the bare title.
                    if (this.activity.selectedIndex > 0) {
                        title = this.activity.tabTitles[0] + this.activity.selectedIndex;
                    }
                    String secondTitle = this.activity.tabTitles[1];
                    if (this.activity.currentPage > 0) {
                        secondTitle = this.activity.tabTitles[1] + this.activity.currentPage;
                    }
                    String[] labels = this.activity.tabLabels;
                    labels[0] = title;
                    labels[1] = secondTitle;
                    // The third tab never carries a count.
                    labels[2] = this.activity.tabTitles[2];
                    // Existing tabs are relabeled directly from the updated tabLabels; the
                    // mediator's strategy reads the same array when tabs are rebuilt.
                    for (int i = 0; i < this.activity.binding.tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tabAt = this.activity.binding.tabLayout.getTabAt(i);
                        if (tabAt != null) {
                            tabAt.setText(this.activity.tabLabels[i]);
                        }
                    }
                }
                break;
            case 6:
                BaseResponse deleteResponse = (BaseResponse) obj;
                this.activity.dismissLoadingDialog();
                if (deleteResponse.getCode() == 200) {
                    this.activity.showToast(this.activity.getString(R.string.the_spectral_set_was_successfully_deleted));
                    this.activity.viewModel.loadSheetMusic();
                    SongRepository.getTotalNum2(this.activity.viewModel.totalNumLiveData, this.activity.viewModel.failedLiveData);
                }
                break;
            default:
                // Every type above 6 lands here and handles the edit-spectral response.
                BaseResponse editResponse = (BaseResponse) obj;
                this.activity.dismissLoadingDialog();
                if (editResponse.getCode() == 200) {
                    if (this.activity.pendingImagePath != null) {

                        // On success the name view takes the text held in pendingImagePath, and
                        // the cover is reloaded from keyword with the logo as placeholder.
                        this.activity.spectralMoreBinding.tvName.setText(this.activity.pendingImagePath);
                    }
                    if (this.activity.keyword != null) {
                        Glide.with(this.activity).load(this.activity.keyword).placeholder(R.drawable.logo).into(this.activity.spectralMoreBinding.cover);
                    }
                    // Clearing pendingName means later crop results no longer send an edit
                    // request.
                    this.activity.pendingName = null;
                    this.activity.showToast(this.activity.getString(R.string.the_modification_of_the_spectral_set_was_successful));
                    this.activity.viewModel.loadSheetMusic();
                }
                break;
        }
    }
}

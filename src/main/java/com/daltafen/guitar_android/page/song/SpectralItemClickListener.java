/*
 * Adds the item identified by text to the collection the user taps in the collection picker sheet.
 * It reads the tapped row from the adapter, shows the loading dialog, starts the request and
 * closes the activity's current bottomDialog. That dialog is the one SpectralDialogClickListener
 * builds and stores on the activity just before it attaches this listener.
 */
package com.daltafen.guitar_android.page.song;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.model.song.SpectralListResponse;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;

public final class SpectralItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final MySheetMusicActivity activity;
    public final String text;

    public SpectralItemClickListener(final MySheetMusicActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        int type = MySheetMusicActivity.DEFAULT_TYPE;
        // The row object must be a SpectralListResponse.Data; its collect id chooses the target
        // collection.
        SpectralListResponse.Data item = (SpectralListResponse.Data) adapter.getItem(position);
        activity.showLoadingDialog();
        SheetMusicViewModel model = activity.viewModel;
        // The request runs asynchronously, and its outcome comes back through the view model's
        // addSongToSpectral and result LiveData.
        SongRepository.addSongToSpectral(item.getCollectId(), model.addSongToSpectralLiveData, model.resultLiveData, text);
        activity.bottomDialog.dismiss();
    }
}

/*
 * Deletes a song entry when its bottom-sheet option is tapped. It shows the loading dialog, asks
 * SongRepository to delete the entry named by key with the given type, and closes the sheet.
 */
package com.daltafen.guitar_android.page.song;

import android.view.View;

import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SongOptionClickListener implements View.OnClickListener {
    public final int type;
    public final SpectralDetailActivity activity;
    public final String key;
    public final BottomSheetDialog dialog;

    public SongOptionClickListener(SpectralDetailActivity spectralDetailActivity, int i, String str, BottomSheetDialog bottomSheetDialog) {
        this.activity = spectralDetailActivity;
        this.type = i;
        this.key = str;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = SpectralDetailActivity.DEFAULT_VALUE;
        activity.showLoadingDialog();
        SheetMusicViewModel sheetMusicViewModel = activity.viewModel;
        // The outcome comes back through the view model's deleteSongResult and failedData passed
        // here, not as a return value, so the loading dialog must be dismissed by whatever
        // observes them.
        SongRepository.deleteSongToSpectral2(this.type, sheetMusicViewModel.deleteSongResult, sheetMusicViewModel.failedData, this.key);
        // The sheet closes at once, without waiting for the delete result.
        this.dialog.dismiss();
    }
}

/*
 * Handles taps on the options of a song's action sheet, using the String text as the item
 * identifier. Code 0 replaces the dialog with a new bottom sheet listing the user's collections,
 * headed by a separate header row. Tapping a collection there adds the item to it through
 * SpectralItemClickListener. Code 1 deletes a liked song and any other code deletes a play-log
 * entry. Each branch then dismisses the original dialog.
 */
package com.daltafen.guitar_android.page.song;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.SpectraAdapter;
import com.daltafen.guitar_android.adapter.SpectraHeaderAdapter;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.databinding.DialogBottomSpectralListBinding;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public final class SpectralDialogClickListener implements View.OnClickListener {

    public final int action;
    public final MySheetMusicActivity activity;
    public final String text;
    public final BottomSheetDialog dialog;

    public SpectralDialogClickListener(final MySheetMusicActivity activity, final String text, final BottomSheetDialog dialog, final int action) {
        this.action = action;
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // A null recordList leaves the new adapter empty, and the list shows only the
                // header row.
                List tempList = activity.recordList;
                // The activity's dialog, binding, adapter and helper fields are replaced on each
                // tap, so later code that scrolls the list or dismisses bottomDialog acts on this
                // newest sheet.
                activity.bottomDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogBg);
                activity.spectralListBinding = DialogBottomSpectralListBinding.inflate(LayoutInflater.from(activity));
                activity.spectraAdapter = new SpectraAdapter();
                if (tempList != null) {
                    activity.spectraAdapter.addAll(tempList);
                }
                QuickAdapterHelper spectralHelper = new QuickAdapterHelper.Builder(activity.spectraAdapter).build();
                activity.quickAdapterHelper = spectralHelper;
                // Hides the per-row more icon, which this picker does not use.
                activity.spectraAdapter.showMoreIcon = false;
                activity.spectralListBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                activity.spectralListBinding.recyclerView.setAdapter(spectralHelper.getAdapter());
                BaseQuickAdapter headerAdapter = new SpectraHeaderAdapter();
                headerAdapter.setOnItemClickListener(new MySheetMusicListener(activity, 3));
                // Index 0 places the header adapter ahead of every collection row; its clicks go
                // to MySheetMusicListener with code 3.
                spectralHelper.addBeforeAdapter(0, headerAdapter);
                // Each row tap receives the same text, so the chosen collection gets the item this
                // sheet was opened for.
                activity.spectraAdapter.setOnItemClickListener(new SpectralItemClickListener(activity, text));
                activity.bottomDialog.setContentView(activity.spectralListBinding.rootView);
                // Show listener code 3 makes the sheet non-hideable, so swiping down does not
                // close the picker.
                activity.bottomDialog.setOnShowListener(new BottomSheetShowListener(3));
                activity.showBottomSheetSafely(activity.bottomDialog);
                // The original dialog is dismissed only after the new sheet has been asked to
                // show.
                dialog.dismiss();
                return;
            case 1:
                BaseViewModel m = this.activity.viewModel;
                // The result goes to loadingLiveData, while the play-log delete below posts to
                // recordListLiveData.
                SongRepository.deleteLikeSong2(m.loadingLiveData, m.resultLiveData, text);
                dialog.dismiss();
                return;
            default:
                SheetMusicViewModel model = this.activity.viewModel;
                SongRepository.deletePlayLog2(model.recordListLiveData, model.resultLiveData, text);
                dialog.dismiss();
                return;
        }
    }
}

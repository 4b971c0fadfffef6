/*
 * Handles clicks on the search screen, with type picking the action. 0 clears the search text and
 * keyword, 1 opens a bottom-sheet confirmation dialog, 2 closes the screen, and any other value
 * runs SearchActivity.search().
 */
package com.daltafen.guitar_android.page.song;

import android.view.LayoutInflater;
import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivitySearchBinding;
import com.daltafen.guitar_android.databinding.DialogBottomDeleteTipBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SearchClickListener implements View.OnClickListener {
    public final int type;
    public final SearchActivity host;

    public SearchClickListener(SearchActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.host.binding.etSong.setText("");
                // Nulls the stored keyword as well as the text field, so the previous query is not
                // kept after clearing.
                this.host.keyword = null;
                break;
            case 1:
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(host, R.style.BottomSheetDialogBg);
                DialogBottomDeleteTipBinding sheetViewBinding = DialogBottomDeleteTipBinding.inflate(LayoutInflater.from(host));
                View rootView = sheetViewBinding.getRoot();

                // Confirm goes to PlayerDialogClickListener with type 1 and cancel to
                // DialogDismissClickListener. Both are given the same sheet instance.
                sheetViewBinding.confirmText.setOnClickListener(new PlayerDialogClickListener(host, bottomSheetDialog, 1));
                sheetViewBinding.cancelText.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 1));

                bottomSheetDialog.setContentView(rootView);
                bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(4));
                // The sheet is shown through the host's showBottomSheetSafely rather than by
                // calling show() directly.
                host.showBottomSheetSafely(bottomSheetDialog);
                break;
            case 2:
                this.host.finish();
                break;
            default:
                this.host.search();
                break;
        }
    }
}

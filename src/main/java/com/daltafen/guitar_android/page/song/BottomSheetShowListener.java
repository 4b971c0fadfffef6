/*
 * Configures a bottom sheet dialog as soon as it is shown, picking the configuration from an
 * integer action code fixed at construction. Every branch casts the dialog to BottomSheetDialog
 * and looks up the Material library's bottom sheet container by the design_bottom_sheet id. It
 * then turns off hiding so a swipe down cannot dismiss the sheet. Cases 5 and 8 also size the
 * sheet to its content, open it fully expanded and disable dragging. Codes 0 to 15 and the default
 * all reach one of these two behaviours.
 */
package com.daltafen.guitar_android.page.song;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.daltafen.guitar_android.page.song.compose.ComposeChordEditorActivity;
import com.daltafen.guitar_android.page.song.compose.ComposeSheetMusicActivity;
import com.daltafen.guitar_android.page.user.MySheetMusicListActivity;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Registered through setOnShowListener, so onShow runs after the dialog window is attached and its
 * sheet view exists, which the lookup depends on.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    /**
     * Selects the branch in onShow; codes outside 0 to 15 fall to the default branch, which
     * behaves like the plain cases.
     */
    public final int action;

    public BottomSheetShowListener(final int action) {
        this.action = action;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        switch (action) {
            case 0: {
                // The cast throws ClassCastException if this listener is set on anything other
                // than a BottomSheetDialog.
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                int type = MySheetMusicActivity.DEFAULT_TYPE;
                // The id comes from the Material library's R, not the app's, because the container
                // is created by BottomSheetDialog itself.
                View sheet = d.findViewById(R.id.design_bottom_sheet);
                // A null result means the dialog has no sheet container yet, in which case the
                // branch changes nothing and returns.
                if (sheet != null) {
                    // With hideable false, swiping the sheet down stops at its collapsed or
                    // expanded state instead of closing the dialog.
                    BottomSheetBehavior.from(sheet).setHideable(false);
                }
                return;
            }
            case 1: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                int item = MySheetMusicActivity.DEFAULT_TYPE;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            case 2: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                int type = MySheetMusicActivity.DEFAULT_TYPE;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            case 3: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                int item = MySheetMusicActivity.DEFAULT_TYPE;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            case 4: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                int type = SearchActivity.DEFAULT_POSITION;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            case 5: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                int type = SongPlayerActivity.INITIAL_FLAG;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    // Setting the height to WRAP_CONTENT before reading the behavior makes the
                    // sheet measure to its content rather than fill the parent.
                    ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bottomSheet.setLayoutParams(params);
                    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setHideable(false);
                    // Skipping the collapsed state means the sheet moves only between expanded and
                    // hidden, and hiding is already off.
                    behavior.setSkipCollapsed(true);
                    // Requested after skipCollapsed so the sheet opens straight into the
                    // full-height state.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // Disabling drag keeps the sheet fixed at expanded; the dialog can then be
                    // closed only by code or outside touches.
                    behavior.setDraggable(false);
                }
                return;
            }
            case 6: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                int item = SongPlayerActivity.INITIAL_FLAG;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            case 7: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                int item = SpectralDetailActivity.DEFAULT_VALUE;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            case 8: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    // Same sequence as case 5: content height, no hiding, no collapsed state,
                    // expanded, no dragging.
                    ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bottomSheet.setLayoutParams(params);
                    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setHideable(false);
                    behavior.setSkipCollapsed(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setDraggable(false);
                }
                return;
            }
            case 9: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                int position = ComposeSheetMusicActivity.defaultFlag;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            case 10: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            case 11: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            case 12: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            case 13: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            case 14: {
                BottomSheetDialog d2 = (BottomSheetDialog) dialog;
                View sheet = d2.findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior.from(sheet).setHideable(false);
                }
                return;
            }
            case 15: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
                return;
            }
            default: {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
            }
        }
    }
}

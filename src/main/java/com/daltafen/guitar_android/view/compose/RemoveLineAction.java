/*
 * Deletes one editor line at a fixed position, then keeps the selection indices and the list
 * display in step with the shifted rows.
 */
package com.daltafen.guitar_android.view.compose;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveLineAction implements Function0 {
    public final LyricsEditView view;
    public final int position;
    
    public final LyricsEditView.LyricsAdapter adapter;

    public RemoveLineAction(LyricsEditView view, int position, LyricsEditView.LyricsAdapter adapter) {
        this.view = view;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        ArrayList linesList = view.lines;
        linesList.remove(position);
        RecyclerView.Adapter adapter = this.adapter;
        adapter.notifyItemRemoved(position);
        // Also rebinds the position equal to the new list size, the slot just past the last
        // remaining line.
        adapter.notifyItemChanged(linesList.size());
        int selectdPos = view.selectedLine;
        // The selection follows the removal. Removing the selected line clears both indices to -1,
        // and removing a line above it shifts it up by one (selected 5, removed 2, gives 4).
        // Removing a line below leaves it unchanged.
        if (selectdPos == position) {
            selectdPos = -1;
            view.selectedLine = selectdPos;
            view.selectedChar = selectdPos;
        } else if (selectdPos > position) {
            --selectdPos;
            view.selectedLine = selectdPos;
        }

        view.updateOperationVisibility();
        view.updatePreview();
        int newSelectdPos = view.selectedLine;
        // The possibly shifted selected row is rebound so its highlight matches the new index.
        if (newSelectdPos != -1) {
            adapter.notifyItemChanged(newSelectdPos);
        }

        return Unit.INSTANCE;
    }
}

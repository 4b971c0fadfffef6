package com.daltafen.guitar_android.view.compose;

import android.view.View;

import com.daltafen.guitar_android.model.song.LyricsLineModel;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class LyricsEditClickListener implements View.OnClickListener {
    public final int action;
    public final LyricsEditView view;

    public LyricsEditClickListener(LyricsEditView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        LyricsEditView editView = this.view;
        switch (action) {
            case 0: {
                // Remove the chord at the selected character of the selected line
                ArrayList lines = editView.lines;
                LyricsLineModel line = (LyricsLineModel) CollectionsKt.getOrNull(lines, editView.selectedLine);
                if (line != null) {
                    int lineSize = line.getCharacters().size();
                    int selectedChar = editView.selectedChar;
                    if (selectedChar >= 0 && selectedChar < lineSize) {
                        line.removeChord(selectedChar);
                        Map chordOverrides = editView.chordOverrides;
                        Integer lineIndex = editView.selectedLine;
                        Integer charIndex = editView.selectedChar;
                        chordOverrides.remove(new Pair(lineIndex, charIndex));
                        editView.updatePreview();
                        editView.lyricsAdapter.notifyItemChanged(editView.selectedLine);
                    }
                }
                return;
            }
            case 1: {
                // Clear the current selection
                int previousLine = editView.selectedLine;
                editView.selectedLine = -1;
                editView.selectedChar = -1;
                editView.updateOperationVisibility();
                editView.updatePreview();
                if (previousLine != -1) {
                    editView.lyricsAdapter.notifyItemChanged(previousLine);
                }
                return;
            }
            case 2: {
                editView.addSpace(true);
                return;
            }
            case 3: {
                editView.addSpace(false);
                return;
            }
            case 4: {
                editView.insertLine(true);
                return;
            }
            default: {
                editView.insertLine(false);
                return;
            }
        }
    }
}

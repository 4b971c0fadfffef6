/*
 * Runs the lyrics editor's buttons by action code against the shared LyricsEditView state. Action
 * 0 removes a chord and updates the line model, the chord override map, the preview and the edited
 * row. Action 1 clears the selection by setting selectedLine and selectedChar to -1 and refreshing
 * the controls. Actions 2 to 5 hand off to addSpace and insertLine with true or false.
 */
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
        switch (action) {
            case 0: {
                // Remove the chord at the selected character of the selected line
                ArrayList lines = view.lines;
                // getOrNull yields null when selectedLine is -1 or past the end of the list, so
                // without a selected line nothing happens.
                LyricsLineModel line = (LyricsLineModel) CollectionsKt.getOrNull(lines, view.selectedLine);
                if (line != null) {
                    int lineSize = line.getCharacters().size();
                    int selectedChar = view.selectedChar;
                    // selectedChar must index a character of that line; after a cleared selection
                    // it is -1 and fails this check.
                    if (selectedChar >= 0 && selectedChar < lineSize) {
                        line.removeChord(selectedChar);
                        Map chordOverrides = view.chordOverrides;
                        Integer lineIndex = view.selectedLine;
                        Integer charIndex = view.selectedChar;
                        // Overrides are keyed by a (line, char) Pair, which compares by value, so
                        // the override for the removed chord is dropped too.
                        chordOverrides.remove(new Pair(lineIndex, charIndex));
                        view.updatePreview();
                        // Only the edited row is rebound, not the whole list.
                        view.lyricsAdapter.notifyItemChanged(view.selectedLine);
                    }
                }
                return;
            }
            case 1: {
                // Clear the current selection
                int previousLine = view.selectedLine;
                // The old index was kept in previousLine so the formerly highlighted row can still
                // be redrawn after this reset.
                view.selectedLine = -1;
                view.selectedChar = -1;
                view.updateOperationVisibility();
                view.updatePreview();
                // With no previous selection there is no row to refresh.
                if (previousLine != -1) {
                    view.lyricsAdapter.notifyItemChanged(previousLine);
                }
                return;
            }
            case 2: {
                view.addSpace(true);
                return;
            }
            case 3: {
                view.addSpace(false);
                return;
            }
            case 4: {
                view.insertLine(true);
                return;
            }
            default: {
                view.insertLine(false);
                return;
            }
        }
    }
}

/*
 * Drives LyricsEditView through its own buttons and row views. Tapping a row selects that line at
 * its first character and shows the operation bar. The numbered control buttons then insert
 * spaces, delete characters or add lines relative to that selection, and a row's delete button
 * removes the line. The second test checks how chord modifiers combine with the selected cell's
 * chord.
 */
package com.daltafen.guitar_android.view.compose;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.LyricsLineModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Line and character editing in the compose chord editor's lyrics view. */
public class LyricsEditViewTest extends AppTestCase {

    @Test
    public void selectedLineGetsSpacesDeletesAndNewLines() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LyricsEditView edit = new LyricsEditView(activity);
        activity.setContentView(edit);
        edit.setLines(Arrays.asList(LyricsLineModel.fromText("ab"), LyricsLineModel.fromText("cd")));
        // Idling lets the RecyclerView lay out its rows, so view holders exist for the clicks
        // below.
        ShadowLooper.idleMainLooper();
        View operations = edit.findViewById(R.id.layout_operation);
        assertEquals(View.GONE, operations.getVisibility());

        RecyclerView rows = edit.findViewById(R.id.recycler_lyrics);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, edit.selectedLine);
        assertEquals(0, edit.selectedChar);
        assertEquals(View.VISIBLE, operations.getVisibility());

        edit.findViewById(R.id.btn_control_4).performClick(); // space after "c"
        edit.findViewById(R.id.btn_control_3).performClick(); // space before the new space
        // Trace from "cd" with "c" selected. Control 4 adds a space after "c" and moves the
        // selection onto it. Control 3 then adds another space before that one, giving "c  d" with
        // the selection at index 1.
        assertEquals("c  d", edit.lines.get(1).getText());
        assertEquals(1, edit.selectedChar);
        // Four deletes at the selection: "c  d" becomes "c d", then "cd", then "c" with the
        // selection falling back to 0. Deleting that last character leaves one space rather than
        // an empty line.
        edit.findViewById(R.id.btn_control_5).performClick();
        edit.findViewById(R.id.btn_control_5).performClick();
        edit.findViewById(R.id.btn_control_5).performClick(); // "c" is left, then a lone space
        edit.findViewById(R.id.btn_control_5).performClick();
        assertEquals(" ", edit.lines.get(1).getText());
        assertEquals(0, edit.selectedChar);

        edit.findViewById(R.id.btn_control_1).performClick(); // new line above the selected one
        assertEquals(3, edit.lines.size());
        // The selection still reads 1, which is now the new line, and the " " line has moved to
        // index 2. The delete below removes the new line.
        assertEquals(1, edit.selectedLine);
        ShadowLooper.idleMainLooper();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete).performClick();
        assertEquals(Arrays.asList("ab", " "), Arrays.asList(edit.getEditedLines().get(0).getText(), edit.getEditedLines().get(1).getText()));
        // Deleting a row clears the selection and hides the operation bar.
        assertEquals(-1, edit.selectedLine);
        assertEquals(View.GONE, operations.getVisibility());
    }

    @Test
    public void modifierExtendsTheCellsChordAndEditsForgetOldCells() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LyricsEditView edit = new LyricsEditView(activity);
        activity.setContentView(edit);
        LyricsLineModel line = LyricsLineModel.fromText("ab");
        line.setChord(0, "C");
        edit.setLines(Arrays.asList(line));
        ShadowLooper.idleMainLooper();
        RecyclerView rows = edit.findViewById(R.id.recycler_lyrics);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView modifiers = edit.findViewById(R.id.rv_modifiers);
        // Position 3 of the modifier list is "m7", and it is appended to the cell's chord C.
        modifiers.findViewHolderForAdapterPosition(3).itemView.performClick(); // "m7"
        assertEquals("Cm7", edit.lines.get(0).getCharacters().get(0).getChord());

        edit.findViewById(R.id.btn_control_5).performClick(); // "b" moves to the first cell
        // After the delete, the first cell holds "b", which has no chord. So "m" is stored on its
        // own, with no trace of the deleted cell's C.
        modifiers.findViewHolderForAdapterPosition(1).itemView.performClick(); // "m"
        assertEquals("m", edit.lines.get(0).getCharacters().get(0).getChord());
    }
}

/*
 * Exercises RangeSeekBar, NumberPickerView, ChordPickerView and ExpandableFlowLayout in a
 * Robolectric activity. Each view is laid out at a fixed size and fed synthetic touch sequences.
 * The helpers measure with EXACTLY specs, lay out at the origin and draw once into a bitmap, then
 * dispatch DOWN, any MOVEs and UP. Views that animate are brought to rest by advancing the main
 * looper and calling computeScroll. Results are read from the views' listeners and their
 * package-visible fields.
 */
package com.daltafen.guitar_android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltafen.guitar_android.AppTestCase;
import com.daltafen.guitar_android.view.flowlayout.ExpandableFlowLayout;
import com.daltafen.guitar_android.view.range.RangeSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules of the custom views the screens rest on: bounds, wrap, selection, expand/collapse. */
public class ViewRulesTest extends AppTestCase {
    /**
     * JUnit creates a new instance for every test method, so each test gets a freshly started
     * activity as the context for its views.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // Drawing once after layout means any state a view sets up in onDraw already exists before
        // touches arrive.
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    /**
     * moveXY holds x,y pairs, and x and y are overwritten by each pair, so the UP lands where the
     * last MOVE ended. MOVE times start at 10 and UP comes at 500.
     */
    private static void touch(View view, float x, float y, float... moveXY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < moveXY.length; i += 2) {
            x = moveXY[i];
            y = moveXY[i + 1];
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10 + i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void rangeSeekBarKeepsValuesInBoundsAndThumbsUncrossed() {
        RangeSeekBar bar = new RangeSeekBar(activity);
        bar.setRange(40f, 240f, bar.minInterval);
        // Both 0 and 500 lie outside 40..240, so the two thumbs are clamped to the ends of the
        // range.
        bar.setValue(0f, 500f);
        assertEquals(40f, bar.getLeftSeekBar().getValue(), 0.01f);
        assertEquals(240f, bar.getRightSeekBar().getValue(), 0.01f);

        float[] reported = new float[2];
        // Copies both thumb values on every change, so the last report shows where the drag ended.
        bar.setOnRangeChangedListener(b -> {
            reported[0] = b.getLeftSeekBar().getValue();
            reported[1] = b.getRightSeekBar().getValue();
        });
        bar.setValue(100f, 200f);
        // Layout gives the thumbs the x and y read next as the drag's start. The drag goes right
        // to 300 px and then left to 0.
        layout(bar, 600, 120);
        // Dragging the right thumb far past the left one stops it on the left thumb.
        touch(bar, bar.getRightSeekBar().x, bar.getRightSeekBar().y, 300f, bar.getRightSeekBar().y, 0f, bar.getRightSeekBar().y);
        // Both values read 100. The left thumb never moved, and the right thumb was stopped at it
        // instead of crossing.
        assertEquals(100f, reported[0], 0.01f);
        assertEquals(100f, reported[1], 0.01f);
    }

    @Test
    public void numberPickerWrapsOnlyWhenItHoldsMoreThanItShows() {
        NumberPickerView picker = new NumberPickerView(activity);
        List<Integer> changes = new ArrayList<>();
        picker.setOnValueChangedListener((p, oldVal, newVal) -> changes.add(newVal));
        // Only two values in a picker that shows three rows, so a tap on the top or bottom row
        // moves one step only where a value exists in that direction.
        picker.setDisplayedValues(new String[]{"Male", "Female"});
        picker.setPickedIndexRelativeToMin(0);
        // The picker is three rows tall, so 0.1 of its height hits the row above the picked value
        // and 0.9 hits the row below.
        layout(picker, 300, picker.itemHeight * 3);
        tapRow(picker, 0.1f); // above the first value: nothing to wrap to
        tapRow(picker, 0.9f);
        tapRow(picker, 0.9f); // below the last value
        // Only the middle tap changed anything, from 0 to 1. The first tap had nothing above index
        // 0, and the last had nothing below index 1.
        assertEquals(Arrays.asList(1), changes);

        // Five values are more than the three shown, so the picker wraps: up from 0 gives 4, and
        // down from 4 gives 0. setPickedIndexRelativeToMin adds nothing to changes, so only the
        // taps are reported.
        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e"});
        picker.setPickedIndexRelativeToMin(0);
        tapRow(picker, 0.1f);
        assertEquals(4, picker.getValue());
        tapRow(picker, 0.9f);
        assertEquals(0, picker.getValue());
        assertEquals(Arrays.asList(1, 4, 0), changes);
    }

    private static void tapRow(NumberPickerView picker, float heightFraction) {
        touch(picker, 150f, picker.getHeight() * heightFraction);
        // 400 ms lets the tap's scroll animation run on the main looper. computeScroll then
        // applies the scroller's final position.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        picker.computeScroll();
    }

    @Test
    public void chordPickerSnapsToNearestNoteWithinTheList() {
        ChordPickerView picker = new ChordPickerView(activity, null);
        List<String> picked = new ArrayList<>();
        picker.setOnChordSelectedListener((position, chord) -> picked.add(position + chord));
        layout(picker, 300, 600);
        // Dragging 170 px up moves one step, to C# at position 1. The second drag goes far past
        // the end and stops on the last chord, B at 11.
        touch(picker, 150f, 400f, 150f, 300f, 150f, 230f); // 170 px up
        touch(picker, 150f, 590f, 150f, 0f, 150f, -3000f); // far past the end
        // Index 12 is past the end: no listener call follows and B stays selected.
        picker.setSelectedIndex(12);
        assertEquals(Arrays.asList("1C#", "11B"), picked);
        assertEquals("B", picker.getSelectedChord());
    }

    @Test
    public void chordPickerKeepsTheDragFromAParentThatTakesDrags() {
        ChordPickerView picker = new ChordPickerView(activity, null);
        FrameLayout sheet = new FrameLayout(activity) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return event.getActionMasked() == MotionEvent.ACTION_MOVE; // as a bottom sheet does
            }
        };
        sheet.addView(picker);
        layout(sheet, 300, 600);
        // The parent claims every MOVE, so reaching C# shows the picker keeps the parent from
        // intercepting during its drag, as requestDisallowInterceptTouchEvent does. Otherwise the
        // picker would get a CANCEL and stay on its first chord.
        touch(sheet, 150f, 400f, 150f, 300f, 150f, 230f); // 170 px up
        assertEquals("C#", picker.getSelectedChord());
    }

    @Test
    public void expandableFlowLayoutFoldsToTwoLinesAndReportsKeywords() {
        ExpandableFlowLayout flow = new ExpandableFlowLayout(activity);
        activity.setContentView(flow, new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<String> keywords = new ArrayList<>();
        // Twelve repeats of the phrase are far wider than 400 px, so every chip fills a whole
        // line. Twelve lines are well over the two shown when folded.
        for (int i = 0; i < 12; i++) keywords.add(i + " " + "a long keyword".repeat(12)); // one chip a line
        flow.setItems(keywords);
        List<String> clicked = new ArrayList<>();
        flow.setOnItemClickListener(clicked::add);
        // Idling runs the layout passes queued by setContentView and setItems before any height is
        // read.
        ShadowLooper.idleMainLooper();
        int collapsed = flow.getHeight();
        assertEquals(View.VISIBLE, flow.arrowView.getVisibility());
        // The folded height is exactly two rows plus one gap, and the arrow is shown because there
        // are lines to expand.
        assertEquals(2 * flow.itemHeight + flow.verticalSpacing, collapsed);

        flow.arrowView.performClick();
        // 500 ms covers the expand animation before expanded and the new height are checked. The
        // last chip, which was folded away before, then reports its own keyword.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(flow.expanded);
        assertTrue(flow.getHeight() > collapsed);
        flow.getChildAt(11).performClick();
        assertEquals(keywords.subList(11, 12), clicked);
    }
}

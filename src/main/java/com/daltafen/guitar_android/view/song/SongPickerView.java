/*
 * Draws a vertically scrolling list of song lines, each with a chord band above a lyrics row, and
 * keeps one selected line plus a current note index within it, centered in a highlight band placed
 * at 30% of the view height. setSongDetail loads data and resets all state. After that,
 * advanceNote, selectNote, setSelectedLine, taps and drag-then-snap gestures move the selection,
 * recentering through clampScroll and reporting through the listener interfaces. Layout state is
 * shared: onSizeChanged fixes centerY, updateRowSizes derives row heights from the paint sizes,
 * and updateContentBounds turns both into contentTop, contentBottom and maxScrollY, so size or
 * text changes must run in that order before drawing. onDraw lays every line out with
 * measureLineWidth and toIndexMap, drawing colored note chips and chord labels on the selected
 * line, underline bars under the next one, and a pulse on the current note.
 */
package com.daltafen.guitar_android.view.song;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.utils.ChordUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Song lines are stacked at a fixed pitch of rowHeight + lineHeight pixels, and every position
 * computation here (drawing, hit tests, snapping, scrolling) relies on that pitch.
 */
public class SongPickerView extends View {

    private static final int DEFAULT_BG_COLOR = Color.BLACK;
    /**
     * Text sizes are kept in sp and converted with spToPx only when applied to a paint; the chord
     * and suffix defaults are fixed fractions of this lyrics size, the same ratios
     * setLyricsTextSize applies.
     */
    private static final float DEFAULT_LYRICS_TEXT_SIZE = 16;


    private static final float DEFAULT_CHORD_TEXT_SIZE = DEFAULT_LYRICS_TEXT_SIZE * 0.625f; // 10
    /**
     * These bounds are used by setLyricsTextSize for the derived chord size; setChordTextSize
     * clamps to its own 20 sp ceiling instead of MAX_CHORD_TEXT_SIZE.
     */
    private static final float MIN_CHORD_TEXT_SIZE = 6;

    private static final float   MAX_CHORD_TEXT_SIZE      = 17;

    private static final float DEFAULT_SUFFIX_TEXT_SIZE = DEFAULT_LYRICS_TEXT_SIZE * 0.5625f; // 9

    /**
     * setLyricsTextSize clamps its argument into 12..28 sp before deriving the chord and suffix
     * sizes from it.
     */
    private static final float MIN_LYRICS_TEXT_SIZE     = 12;

    private static final float MAX_LYRICS_TEXT_SIZE = 28;

    /**
     * Range for the suffix size derived in setLyricsTextSize; setSuffixTextSize allows up to 16 sp
     * instead.
     */
    private static final float MIN_SUFFIX_TEXT_SIZE = 5;

    private static final float MAX_SUFFIX_TEXT_SIZE = 15;

    /**
     * Filled over the whole canvas at the start of every draw that has song data; it comes from
     * the songPickerBgColor XML attribute or setSongPickerBgColor.
     */
    public int bgColor = DEFAULT_BG_COLOR;


    /**
     * Current sizes in sp, kept in step with textPaint, chordPaint and suffixPaint by the size
     * setters.
     */
    public float lyricsTextSize = DEFAULT_LYRICS_TEXT_SIZE;

    public float chordTextSize = DEFAULT_CHORD_TEXT_SIZE;

    public float suffixTextSize = DEFAULT_SUFFIX_TEXT_SIZE;

    /**
     * rowHeight is the lyrics row and lineHeight the chord band drawn above it, so one song line
     * occupies rowHeight + lineHeight; bandHeight is the highlight band height and charSpacing the
     * gap added after every character or chip.
     */
    public float rowHeight;
    public float lineHeight;
    public float bandHeight;
    public float charSpacing;

    /**
     * When null, onDraw shows the empty-state message and the navigation methods return early.
     */
    public SongDetail songDetail;
    /**
     * Index of the selected line in songDetail's content and of the current note in that line's
     * notes list; the selection setters clamp them before storing.
     */
    public int selectedLine = 0;
    public int selectedNote = 0;

    /**
     * The paints are shared across lines, and onDraw changes color, size and the bold flag per
     * line and per character, so each draw pass sets what it needs before drawing.
     */
    public Paint textPaint;
    public Paint chordPaint;
    public Paint suffixPaint;
    public Paint emptyPaint;
    public Paint highlightPaint;
    public Paint shadePaint;
    public Paint cursorPaint;
    public Paint noteFillPaint;
    public Paint underlinePaint;

    /**
     * Reused for every chip and underline rectangle in onDraw, so no rectangle is allocated per
     * note.
     */
    public final RectF tmpRect = new RectF();
    /**
     * Inset of a chip from the lyrics row edges; a chip is rowHeight - 2 * chipPadding tall.
     */
    public float chipPadding;

    // contentHeight is the total scrollable height including the top and bottom margins
    public float contentTop, contentBottom, contentHeight;
    /**
     * Scroll offset in pixels, kept within 0..maxScrollY by the scroll paths; a content y equals
     * the view y plus scrollY.
     */
    public float scrollY = 0f;
    public float maxScrollY = 0f;
    /**
     * Set in onSizeChanged: the band spans highlightTop..highlightBottom, and centerY is its
     * middle, where clampScroll places the selected line's center.
     */
    public float highlightTop, highlightBottom, centerY;
    /**
     * scrolling turns true once the pointer passes touchSlop, touchActive is true while the
     * highlight band is shown, and tapPending stays true until the press turns into a drag.
     */
    public boolean scrolling = false;
    public boolean touchActive = false;

    public boolean tapPending = false;
    /**
     * Last applied pointer position, the anchor for the next move delta.
     */
    public float touchY, touchX;
    public int touchSlop;
    /**
     * While pulsing is true, pulseScale runs between 0.9 and 1.1 and scales the current note's
     * chip and character in onDraw; otherwise it is reset to 1.
     */
    public ValueAnimator pulseAnimator;
    public float pulseScale = 1f;
    public boolean pulsing = false;

    /**
     * chordMode swaps digit and letter roots in chord labels; showSuffix splits longer labels into
     * a root and a smaller suffix.
     */
    public boolean chordMode = false;
    public boolean showSuffix = true;

    /**
     * setSongDetail sets these three listeners to null, leaving only blinkListener, so they must
     * be registered again after loading a song.
     */
    public OnLineSelectedListener lineSelectedListener;
    public OnSongFinishedListener songFinishedListener;

    public OnNotePlayedListener notePlayedListener;

    public OnBlinkListener blinkListener;

    /**
     * Every constructor ends in initPaints, which must run before any sizing or drawing, because
     * those read the paints and row sizes it creates.
     */
    public SongPickerView(Context context) {
        super(context);
        initPaints();
    }

    public SongPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Only the background color is read from XML, and the TypedArray is recycled right
            // after.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SongPickerView);
            bgColor = ta.getColor(R.styleable.SongPickerView_songPickerBgColor, DEFAULT_BG_COLOR);
            ta.recycle();
        }
        initPaints();
    }

    public SongPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SongPickerView);
            bgColor = ta.getColor(R.styleable.SongPickerView_songPickerBgColor, DEFAULT_BG_COLOR);
            ta.recycle();
        }
        initPaints();
    }

    public float getChordTextSize() {
        return chordTextSize;
    }

    public int getCurrentNoteIndex() {
        return selectedNote;
    }

    /**
     * Returns null instead of throwing when there is no song, the selected line is past the end,
     * the line lacks notes or positions, or selectedNote is out of range; otherwise it returns a
     * new snapshot of the current position.
     */
    public NoteInfo getCurrentNoteInfo() {
        if (songDetail == null || songDetail.getContent() == null) return null;
        if (selectedLine >= songDetail.getContent().size()) return null;
        SongDetail.Content content = songDetail.getContent().get(selectedLine);
        if (content.getNotePositions() == null || content.getNotes() == null) return null;
        List<String> notes = content.getNotes();
        if (selectedNote < 0 || selectedNote >= notes.size()) return null;
        String note = notes.get(selectedNote);
        return new NoteInfo(selectedLine, selectedNote, note);
    }

    public float getLyricsTextSize() {
        return lyricsTextSize;
    }

    public int getSelectedLineIndex() {
        return selectedLine;
    }

    public int getSongPickerBgColor() {
        return bgColor;
    }

    public float getSuffixTextSize() {
        return suffixTextSize;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinitely repeating pulse so its update listener no longer invalidates a view
        // that has left the window.
        if (pulseAnimator != null) pulseAnimator.cancel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no song, only the message is drawn, centered at half height; the background color
        // is not applied either.
        if (songDetail == null || songDetail.getContent() == null) {
            // 空状态
            String str = getContext().getString(R.string.no_song_data);
            float w = emptyPaint.measureText(str);
            canvas.drawText(str, (getWidth() - w) / 2f, getHeight() / 2, emptyPaint);
            return;
        }

        canvas.drawColor(bgColor);

        // Light shade above the first line; once scrolled so that contentTop - scrollY is
        // negative, this rectangle is empty.
        canvas.drawRect(0, 0, getWidth(), contentTop - scrollY, shadePaint);

        // contentHeight - contentBottom equals contentTop plus all line pitches, so this is the
        // screen y of the last line's bottom edge; the area below it is shaded when it is on
        // screen.
        float bottomShadeTop = contentHeight - contentBottom - scrollY;

        if (bottomShadeTop < getHeight()) {

            canvas.drawRect(0, bottomShadeTop, getWidth(), getHeight(), shadePaint);
        }

        // The band is drawn only while touchActive is set, from a press until the gesture ends,
        // and is inset 8 dp from both sides.
        if (touchActive) {
            RectF highlightRect = new RectF(dpToPx(8), highlightTop,
                    getWidth() - dpToPx(8), highlightBottom);
            canvas.drawRoundRect(highlightRect, dpToPx(6), dpToPx(6), highlightPaint);
        }

        List<SongDetail.Content> contentList = songDetail.getContent();
        // The top of line i is at contentTop + i * (rowHeight + lineHeight) - scrollY on screen;
        // drawY advances by one pitch per iteration, including skipped lines.
        float drawY = contentTop - scrollY;

        for (int i = 0; i < contentList.size(); i++) {
            SongDetail.Content line = contentList.get(i);

            float lineBottom = drawY + rowHeight + lineHeight;
            // Lines entirely above the screen are skipped, and the first line starting below the
            // screen ends the loop, so only visible lines are laid out.
            if (lineBottom < 0) {
                drawY += rowHeight + lineHeight;
                continue;
            }

            if (drawY > getHeight()) break;

            // Four passes follow for each line, in this order: chips for the selected line, its
            // chord labels, lyrics for every line, and underlines for the next line. Chips come
            // before lyrics so the characters are painted on top of them.
            boolean isSelected = (i == selectedLine);
            boolean isNext = (i == selectedLine + 1);

            RectF rect = tmpRect;

            if (isSelected && line.getCharacters() != null && line.getNotePositions() != null && line.getNotes() != null) {
                List<String> chars = line.getCharacters();
                List<Integer> positions = line.getNotePositions();
                List<String> notes = line.getNotes();

                // Character index to note index; a character with an entry gets a chip, and any
                // other character only advances x by its glyph width.
                Map<Integer, Integer> pos2note = toIndexMap(positions);
                float lineWidth = measureLineWidth(chars, positions);
                // measureLineWidth includes a trailing charSpacing after the last character, and
                // adding it back centers the visible text: in a 1000 px view with two 40 px
                // characters and 20 px spacing, lineWidth is 120, startX is 450, and the content
                // spans 450..550.
                float startX = (getWidth() - lineWidth + charSpacing) / 2f;
                float x = startX;
                float rowTop = drawY;

                for (int j = 0; j < chars.size(); j++) {
                    String ch = chars.get(j);
                    float w = textPaint.measureText(ch);

                    if (pos2note.containsKey(j)) {
                        // A chip fills the lyrics row minus chipPadding on each side. Its width is
                        // the glyph plus padding, or three quarters of its height for a blank
                        // character, but never less than its height: with chipH 54 px, a 20 px
                        // glyph gets 54, not 36.
                        float chipH = rowHeight - chipPadding * 2;
                        float chipW = (ch != null && !ch.trim().isEmpty()) ? w + chipPadding * 2 : chipH * 0.75f;
                        if (chipW < chipH) chipW = chipH;

                        float chipTop = rowTop + lineHeight + chipPadding;
                        float chipLeft = x;
                        float chipRight = x + chipW;
                        float chipBottom = chipTop + chipH;

                        int noteIdx = pos2note.get(j);
                        // A position whose index has no matching entry in notes gets the fallback
                        // color.
                        int color = noteIdx < notes.size()
                                ? colorForNote(notes.get(noteIdx))
                                : Color.parseColor("#666666");

                        noteFillPaint.setColor(color);
                        // The pulsing chip is scaled around its own center: with chipW 54 and
                        // pulseScale 1.1, the width becomes 59.4 and the left edge moves 2.7 px to
                        // the left, and the corner radius scales along with it.
                        if (pulsing && noteIdx == selectedNote) {
                            float scaledW = chipW * pulseScale;
                            float scaledH = chipH * pulseScale;
                            float deltaW = (chipW - scaledW) / 2f;
                            float deltaH = (chipH - scaledH) / 2f;
                            chipLeft = x + deltaW;
                            chipTop = rowTop + lineHeight + chipPadding + deltaH;
                            rect.set(chipLeft, chipTop, chipLeft + scaledW, chipTop + scaledH);
                            canvas.drawRoundRect(rect, dpToPx(4) * pulseScale, dpToPx(4) * pulseScale, noteFillPaint);
                        } else {
                            rect.set(chipLeft, chipTop, chipRight, chipBottom);
                            canvas.drawRoundRect(rect, dpToPx(4), dpToPx(4), noteFillPaint);
                        }

                        // Chips advance x by their chip width rather than the glyph width; every
                        // pass repeats this arithmetic so that chips, labels and characters line
                        // up.
                        x += chipW + charSpacing;
                    } else {
                        x += w + charSpacing;
                    }
                }
            }

            if (isSelected && line.getCharacters() != null && line.getNotePositions() != null && line.getNotes() != null) {
                List<String> chars = line.getCharacters();
                List<Integer> positions = line.getNotePositions();
                List<String> notes = line.getNotes();

                Map<Integer, Integer> pos2note = toIndexMap(positions);
                float lineWidth = measureLineWidth(chars, positions);
                float startX = (getWidth() - lineWidth + charSpacing) / 2f;
                float x = startX;
                float rowTop = drawY;

                // Chord labels are drawn in white on every draw, replacing chordPaint's initial
                // color; the baseline sits one chord text size below the line top, inside the
                // chord band.
                chordPaint.setColor(Color.WHITE);
                float yC = rowTop + chordPaint.getTextSize();

                for (int j = 0; j < chars.size(); j++) {
                    String ch = chars.get(j);
                    float w = textPaint.measureText(ch);

                    Integer noteIdx = pos2note.get(j);
                    if (noteIdx != null && noteIdx < notes.size()) {
                        String noteVal = notes.get(noteIdx);
                        if (noteVal != null && !noteVal.isEmpty()) {
                            // Chord mode swaps only the first character, between digits 1 to 7 and
                            // letters C to B in both directions, and keeps the rest, so "Am7"
                            // shows as "6m7" and "5" as "G"; any other first character is left
                            // unchanged.
                            if (chordMode && !noteVal.isEmpty()) {
                                StringBuilder sb = new StringBuilder(noteVal);
                                char first = sb.charAt(0);
                                switch (first) {
                                    case '1':
                                        sb.setCharAt(0, 'C');
                                        break;
                                    case '2':
                                        sb.setCharAt(0, 'D');
                                        break;
                                    case '3':
                                        sb.setCharAt(0, 'E');
                                        break;
                                    case '4':
                                        sb.setCharAt(0, 'F');
                                        break;
                                    case '5':
                                        sb.setCharAt(0, 'G');
                                        break;
                                    case '6':
                                        sb.setCharAt(0, 'A');
                                        break;
                                    case '7':
                                        sb.setCharAt(0, 'B');
                                        break;
                                    case 'C':
                                        sb.setCharAt(0, '1');
                                        break;
                                    case 'D':
                                        sb.setCharAt(0, '2');
                                        break;
                                    case 'E':
                                        sb.setCharAt(0, '3');
                                        break;
                                    case 'F':
                                        sb.setCharAt(0, '4');
                                        break;
                                    case 'G':
                                        sb.setCharAt(0, '5');
                                        break;
                                    case 'A':
                                        sb.setCharAt(0, '6');
                                        break;
                                    case 'B':
                                        sb.setCharAt(0, '7');
                                        break;
                                }
                                noteVal = sb.toString();
                            }
                        }
                        // Same chip width as in the chip pass, so the label is centered over the
                        // chip below it.
                        float chipH = rowHeight - chipPadding * 2;
                        float chipW = (ch != null && !ch.trim().isEmpty()) ? w + chipPadding * 2 : chipH * 0.75f;
                        if (chipW < chipH) chipW = chipH;
                        float centerX = x + chipW / 2f;
                        if (noteVal != null && !noteVal.isEmpty()) {
                            // Single-character labels are always drawn whole; longer ones are
                            // split into root and suffix only when showSuffix is set.
                            if (showSuffix && noteVal.length() != 1) {

                                String rootStr;
                                String suffixStr;

                                if (noteVal.isEmpty()) {
                                    rootStr = "";
                                    suffixStr = "";
                                } else if (noteVal.length() > 1) {
                                    // A second character of '#' or 'b' belongs to the root, so
                                    // "C#m7" splits into "C#" and "m7", and "Am" into "A" and "m".
                                    char device = noteVal.charAt(1);
                                    if (device == '#' || device == 'b') {
                                        rootStr = noteVal.substring(0, 2);
                                    } else {
                                        rootStr = noteVal.substring(0, 1);
                                    }
                                    suffixStr = noteVal.substring(rootStr.length());
                                } else {
                                    rootStr = noteVal.substring(0, 1);
                                    suffixStr = "";
                                }
                                if (suffixStr.isEmpty()) {
                                    canvas.drawText(rootStr, centerX, yC, chordPaint);
                                } else {
                                    // Both paints center their text, so each part is drawn at its
                                    // left edge plus half its width; the measured pair is centered
                                    // on the chip, and the suffix starts 1 dp after the root in
                                    // the smaller suffix paint.
                                    float rootW = chordPaint.measureText(rootStr);
                                    float suffixW = suffixPaint.measureText(suffixStr);
                                    float totalW = rootW + suffixW;
                                    float rootLeft = centerX - totalW / 2f;
                                    canvas.drawText(rootStr, rootLeft + rootW / 2f, yC, chordPaint);
                                    float suffixLeft = rootLeft + rootW + dpToPx(1);
                                    canvas.drawText(suffixStr, suffixLeft + suffixW / 2f, yC, suffixPaint);
                                }
                            } else {
                                canvas.drawText(noteVal, centerX, yC, chordPaint);
                            }
                        }
                        x += chipW + charSpacing;
                    } else {
                        x += w + charSpacing;
                    }
                }
            }


            // The lyrics row starts below the chord band of the same line.
            float lyricsY = drawY + lineHeight;
            boolean shouldDrawLyrics = (line.getCharacters() != null);
            if (shouldDrawLyrics) {
                List<String> chars = line.getCharacters();
                List<Integer> positions = line.getNotePositions();


                // Line styling: the selected line is bold black, the next line bold in a lighter
                // gray, and all other lines regular gray; the selected line's color is changed
                // again per character below.
                if (isSelected) {

                    textPaint.setFakeBoldText(true);
                    textPaint.setColor(Color.BLACK);
                } else if (isNext) {

                    textPaint.setFakeBoldText(true);
                    textPaint.setColor(Color.parseColor("#888888"));
                } else {

                    textPaint.setFakeBoldText(false);
                    textPaint.setColor(Color.parseColor("#666666"));
                }

                float lineWidth = measureLineWidth(chars, positions);
                float startX = (getWidth() - lineWidth + charSpacing) / 2f;
                float xDraw = startX;
                // 歌词中心纵坐标
                float lyricsCenterY = lyricsY + rowHeight / 2f;

                // Adding a third of the text size to the row center approximates a baseline that
                // puts the glyphs vertically in the middle of the row.
                float lyricsBaselineY = lyricsCenterY + textPaint.getTextSize() / 3f;

                // positions may be null here; toIndexMap then returns an empty map, and every
                // character takes the plain path.
                Map<Integer, Integer> pos2note = toIndexMap(positions);

                for (int j = 0; j < chars.size(); j++) {
                    String ch = chars.get(j);
                    float w = textPaint.measureText(ch);
                    // Only the selected line's note characters are laid out over chips in this
                    // pass.
                    boolean hasNote = isSelected && pos2note.containsKey(j);

                    if (hasNote) {
                        float chipH = rowHeight - chipPadding * 2;
                        float chipW = (ch != null && !ch.trim().isEmpty()) ? w + chipPadding * 2 : chipH * 0.75f;
                        if (chipW < chipH) chipW = chipH;

                        int noteIdx = pos2note.get(j);
                        boolean isScaled = pulsing && (noteIdx == selectedNote);
                        float centerX = xDraw + chipW / 2f;

                        // Note characters are black over their colored chip. The current note's
                        // character scales with the pulse, and the paint size is restored right
                        // after so later characters are unaffected.
                        textPaint.setColor(Color.BLACK);
                        if (isScaled) {
                            float originalSize = textPaint.getTextSize();
                            textPaint.setTextSize(originalSize * pulseScale);
                            canvas.drawText(ch, centerX, lyricsBaselineY, textPaint);
                            textPaint.setTextSize(originalSize);
                        } else {
                            canvas.drawText(ch, centerX, lyricsBaselineY, textPaint);
                        }
                        xDraw += chipW + charSpacing;
                    } else {
                        // Selected-line characters without a note are drawn white on the
                        // background.
                        if (isSelected) {
                            textPaint.setColor(Color.WHITE);
                            float cxText = xDraw + w / 2f;
                            canvas.drawText(ch, cxText, lyricsBaselineY, textPaint);
                            xDraw += w + charSpacing;
                        } else if (isNext && pos2note.containsKey(j)) {
                            float chipH = rowHeight - chipPadding * 2;
                            float chipW = (ch != null && !ch.trim().isEmpty()) ? w + chipPadding * 2 : chipH * 0.75f;
                            if (chipW < chipH) chipW = chipH;
                            float centerX = xDraw + chipW / 2f;

                            canvas.drawText(ch, centerX, lyricsBaselineY, textPaint);
                            xDraw += chipW + charSpacing;
                        } else {
                            float centerX = xDraw + w / 2f;

                            canvas.drawText(ch, centerX, lyricsBaselineY, textPaint);
                            xDraw += w + charSpacing;
                        }
                    }
                }
            }

            // Previews the next line's notes with a 4 dp bar in each note's color just below its
            // lyrics row, using the same x arithmetic as the lyrics pass.
            if (isNext && line.getCharacters() != null && line.getNotePositions() != null && line.getNotes() != null) {
                List<String> chars = line.getCharacters();
                List<Integer> positions = line.getNotePositions();
                List<String> notes = line.getNotes();

                Map<Integer, Integer> pos2note = toIndexMap(positions);
                float lineWidth = measureLineWidth(chars, positions);
                float startX = (getWidth() - lineWidth + charSpacing) / 2f;
                float x = startX;
                float rowTop = lyricsY;

                for (int j = 0; j < chars.size(); j++) {
                    String ch = chars.get(j);
                    float w = textPaint.measureText(ch);

                    if (pos2note.containsKey(j)) {
                        float chipH = rowHeight - chipPadding * 2;
                        float chipW = (ch != null && !ch.trim().isEmpty()) ? w + chipPadding * 2 : chipH * 0.75f;
                        if (chipW < chipH) chipW = chipH;


                        int noteIdx = pos2note.get(j);
                        int color = noteIdx < notes.size()
                                ? colorForNote(notes.get(noteIdx))
                                : Color.parseColor("#666666");

                        underlinePaint.setColor(color);
                        rect.set(x, rowTop + rowHeight, x + chipW, rowTop + rowHeight + dpToPx(4));
                        canvas.drawRoundRect(rect, dpToPx(2), dpToPx(2), underlinePaint);

                        x += chipW + charSpacing;
                    } else {
                        x += w + charSpacing;
                    }
                }
            }

            drawY += rowHeight + lineHeight;
        }
    }

    /**
     * EXACTLY uses the given size; AT_MOST and UNSPECIFIED use padding plus the suggested minimum,
     * capped by the given size for AT_MOST, so wrap_content gives the view only that minimum.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minW = getPaddingLeft() + getSuggestedMinimumWidth() + getPaddingRight();

        int minH = getPaddingTop() + getSuggestedMinimumHeight() + getPaddingBottom();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;

        if (widthMode == MeasureSpec.EXACTLY) {

            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {

            width = Math.min(minW, widthSize);

        } else {
            width = minW;
        }

        int height;

        if (heightMode == MeasureSpec.EXACTLY) {

            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {

            height = Math.min(minH, heightSize);
        } else {
            height = minH;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The band top is fixed at 30% of the height: for h = 2000 and a 120 px band, highlightTop
        // is 600 and centerY 660. Content bounds depend on centerY and the height, so they are
        // recomputed after it, and the scroll is then recentered on the selected line.
        highlightTop = h * 0.3f;
        highlightBottom = highlightTop + bandHeight;
        centerY = highlightTop + bandHeight / 2f;

        updateContentBounds();

        clampScroll();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        float y = event.getY();

        float x = event.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchY = y;
                touchX = x;
                scrolling = false;
                tapPending = true;
                touchActive = true;
                // Stops ancestors from intercepting the rest of the gesture, so vertical drags
                // scroll this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                float dy = y - touchY;
                float dx = x - touchX;
                // A move becomes a drag once either axis passes the system touch slop, and from
                // then on the press can no longer count as a tap.
                if (!scrolling && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    scrolling = true;
                    tapPending = false;
                }
                if (scrolling) {
                    // The scroll follows the finger. A step that would leave 0..maxScrollY is
                    // dropped without moving the anchor, so the delta keeps building from the last
                    // applied point until the finger returns into range.
                    float newScrollY = scrollY - dy;
                    if (newScrollY >= 0 && newScrollY <= maxScrollY) {
                        scrollY = newScrollY;
                        touchY = y;
                        touchX = x;
                        invalidate();
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;

            case MotionEvent.ACTION_UP:
            // Cancel is handled like up: a press that never passed the slop selects the line under
            // it, a drag snaps to the nearest line, and either way the highlight band is hidden.
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);

                if (tapPending) {
                    handleTap(y);
                    touchActive = false;
                } else if (scrolling) {
                    snapToNearestLine();
                    touchActive = false;
                }
                scrolling = false;
                invalidate();
                return true;
        }
        return true;
    }

    public void setChordDisplayMode(boolean enabled) {
        this.chordMode = enabled;
        invalidate();
    }

    /**
     * Clamps to 6..20 sp and rebuilds the row sizes, because lineHeight follows the chord size.
     */
    public void setChordTextSize(float sp) {
        this.chordTextSize = Math.max(MIN_CHORD_TEXT_SIZE, Math.min(sp, 20f));
        if (chordPaint != null) chordPaint.setTextSize(spToPx(this.chordTextSize));
        updateRowSizes();
        invalidate();
    }

    public void setLyricsTextSize(float sp) {
        // 钳制主歌词
        lyricsTextSize = Math.max(MIN_LYRICS_TEXT_SIZE, Math.min(sp, MAX_LYRICS_TEXT_SIZE));

        // 比例
        chordTextSize = lyricsTextSize * 0.625f;      // 10 当 base = 16
        // The derived sizes are clamped to their own ranges: a request of 40 sp becomes 28 for
        // lyrics, 17.5 clamped to 17 for chords, and 15.75 clamped to 15 for the suffix.
        chordTextSize = Math.max(MIN_CHORD_TEXT_SIZE, Math.min(chordTextSize, MAX_CHORD_TEXT_SIZE));

        suffixTextSize = lyricsTextSize * 0.5625f;    // 9  当 base = 16
        suffixTextSize = Math.max(MIN_SUFFIX_TEXT_SIZE, Math.min(suffixTextSize, MAX_SUFFIX_TEXT_SIZE));

        if (textPaint != null) textPaint.setTextSize(spToPx(lyricsTextSize));
        if (chordPaint != null) chordPaint.setTextSize(spToPx(chordTextSize));
        if (suffixPaint != null) suffixPaint.setTextSize(spToPx(suffixTextSize));
        // Row heights depend on the lyrics and chord paints, so they and the content bounds are
        // rebuilt before redrawing.
        updateRowSizes();
        invalidate();
    }

    /**
     * The listener setters only store the reference; setSongDetail resets every listener except
     * the blink listener to null.
     */
    public void setOnBlinkListener(OnBlinkListener listener) {
        this.blinkListener = listener;
    }

    public void setOnLineSelectedListener(OnLineSelectedListener listener) {
        this.lineSelectedListener = listener;
    }

    public void setOnNotePlayedListener(OnNotePlayedListener listener) {
        this.notePlayedListener = listener;
    }

    public void setOnSongFinishedListener(OnSongFinishedListener listener) {
        this.songFinishedListener = listener;
    }

    /**
     * Clamps the index into the content, and empty content resolves to 0. Selecting the current
     * line does nothing and fires no callbacks; otherwise the note resets to 0, the line is
     * recentered, and the note listener fires before the line listener.
     */
    public void setSelectedLine(int index) {
        if (songDetail == null || songDetail.getContent() == null) return;
        int newLine = Math.max(0, Math.min(index, songDetail.getContent().size() - 1));
        if (newLine == selectedLine) return;
        selectedLine = newLine;
        selectedNote = 0;

        clampScroll();

        notifyNotePlayed();
        invalidate();
        if (lineSelectedListener != null) {
            lineSelectedListener.onLineSelected(selectedLine);
        }
    }

    public void setShowGraySuffix(boolean enabled) {
        this.showSuffix = enabled;
        invalidate();
    }

    public void setSongDetail(SongDetail detail) {
        // Stops a running pulse before the reset; it is started again at the end of this method.
        if (pulsing) {
            pulsing = false;
            pulseAnimator.cancel();
            pulseScale = 1f;
            invalidate();
        }
        // Resets selection, scroll, gesture flags and display modes to their defaults and drops
        // three listeners, so callers register those listeners after loading a song.
        selectedLine = 0;
        selectedNote = 0;
        scrollY = 0;
        touchActive = false;
        scrolling = false;
        tapPending = false;
        pulseScale = 1f;
        pulsing = false;
        chordMode = false;
        showSuffix = true;
        songDetail = null;
        lineSelectedListener = null;
        songFinishedListener = null;
        notePlayedListener = null;
        invalidate();

        if (getWidth() > 0 && getHeight() > 0) {
            updateContentBounds();
        }
        // 设置新数据
        songDetail = detail;
        // Bounds and scroll are recomputed for the new line count; before the first layout,
        // centerY still holds its initial value, and onSizeChanged recomputes both later.
        updateContentBounds();
        clampScroll();

        // 默认第一行
        selectedLine = 0;
        selectedNote = 0;

        notifyNotePlayed();
        // pulsing was reset to false above, so the pulse starts here for every loaded song,
        // including a null one.
        if (!pulsing) {
            pulsing = true;
            if (pulseAnimator != null) {
                pulseAnimator.start();
            }
        }
        invalidate();
    }

    public void setSongPickerBgColor(int color) {
        this.bgColor = color;
        invalidate();
    }

    public void setSuffixTextSize(float sp) {
        this.suffixTextSize = Math.max(MIN_SUFFIX_TEXT_SIZE, Math.min(sp, 16f));
        if (suffixPaint != null) suffixPaint.setTextSize(spToPx(this.suffixTextSize));
        invalidate();
    }

    /**
     * Steps to the next note in the line, otherwise to note 0 of the next line. At the last note
     * of the last line it stops the pulse, reports the song as finished and returns null. With
     * three notes, selectedNote 1 becomes 2, and from 2 the selection moves to the next line.
     */
    public final NoteInfo advanceNote() {
        if (songDetail == null || songDetail.getContent() == null)
            return null;
        SongDetail.Content curLine = songDetail.getContent().get(selectedLine);
        boolean hasNotes = curLine.getNotePositions() != null && curLine.getNotes() != null;

        List<String> notes = curLine.getNotes();
        if (hasNotes && selectedNote < notes.size() - 1) {
            selectedNote++;
            String note = notes.get(selectedNote);
            NoteInfo info = new NoteInfo(selectedLine, selectedNote, note);
            if (notePlayedListener != null) {
                notePlayedListener.onNotePlayed(selectedLine, selectedNote, note);
            }
            invalidate();
            return info;
        }

        // Moving to another line here recenters the view but does not call the line listener,
        // unlike setSelectedLine.
        if (selectedLine < songDetail.getContent().size() - 1) {
            selectedLine++;
            selectedNote = 0;

            clampScroll();

            SongDetail.Content nextLine = songDetail.getContent().get(selectedLine);
            // A next line without positions or notes is still selected, but the result carries
            // note 0 with an empty string, and no listener is called.
            if (nextLine.getNotePositions() != null && nextLine.getNotes() != null && !nextLine.getNotePositions().isEmpty()) {
                String note = nextLine.getNotes().get(selectedNote);
                NoteInfo info = new NoteInfo(selectedLine, selectedNote, note);
                if (notePlayedListener != null) {
                    notePlayedListener.onNotePlayed(selectedLine, selectedNote, note);
                }
                invalidate();
                return info;
            } else {
                invalidate();
                return new NoteInfo(selectedLine, 0, "");
            }
        } else {
            // The pulse stays stopped until setSongDetail starts it again; further calls at the
            // end keep returning null and firing the finished listener.
            if (pulsing) {
                pulsing = false;
                pulseAnimator.cancel();
                pulseScale = 1f;
                invalidate();
            }
            if (songFinishedListener != null) {
                songFinishedListener.onSongFinished();
            }
            return null;
        }
    }

    public final void selectNote(int lineIndex, int noteIndex) {
        if (songDetail == null || songDetail.getContent() == null) return;
        int lineCount = songDetail.getContent().size();
        int newLine = Math.max(0, Math.min(lineIndex, lineCount - 1));
        SongDetail.Content line = songDetail.getContent().get(newLine);
        int newNote;
        if (line.getNotePositions() != null && line.getNotes() != null
                && !line.getNotePositions().isEmpty() && !line.getNotes().isEmpty()) {
            newNote = Math.max(0, Math.min(noteIndex, line.getNotePositions().size() - 1));
        } else {
            newNote = 0;
        }
        boolean lineChanged = newLine != selectedLine;
        boolean noteChanged = newNote != selectedNote;
        selectedLine = newLine;
        selectedNote = newNote;
        clampScroll();
        // The note listener fires only on an actual change, but the blink listener fires on every
        // call whose target note exists, even when nothing moved.
        if (lineChanged || noteChanged) {
            notifyNotePlayed();
        }
        invalidate();
        if (blinkListener != null && line.getNotes() != null && !line.getNotes().isEmpty()) {
            if (selectedNote >= 0 && selectedNote < line.getNotes().size()) {
                blinkListener.onBlink(line.getNotes().get(selectedNote));
            }
        }
    }

    /**
     * Both conversions use the current display metrics, so results scale with screen density, and
     * sp values also follow the user's font scale.
     */
    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    public final float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, getResources().getDisplayMetrics());
    }

    public final void updateContentBounds() {
        if (songDetail == null || songDetail.getContent() == null) return;

        // contentTop puts the first line's center at centerY when scrollY is 0, and contentBottom
        // leaves room for the last line to reach centerY. The two sum to the view height, so
        // maxScrollY equals line count times pitch: 10 lines of 180 px give 1800.
        contentTop = centerY - (rowHeight + lineHeight) / 2f;

        contentBottom = (getHeight() - centerY) + (rowHeight + lineHeight) / 2f;
        contentHeight = (rowHeight + lineHeight) * songDetail.getContent().size() + contentTop + contentBottom;
        maxScrollY = Math.max(0, contentHeight - getHeight());
    }

    /**
     * Must run after initPaints has created the paints. Each height grows with its text but has a
     * floor: at density 3, 16 sp lyrics give max(48 + 48, 105) = 105 px, and 28 sp give 132 px.
     */
    public final void updateRowSizes() {
        float maxText = textPaint.getTextSize();
        float maxChord = chordPaint.getTextSize();
        rowHeight = Math.max(maxText + dpToPx(16), dpToPx(35));
        lineHeight = Math.max(maxChord + dpToPx(8), dpToPx(25));
        updateContentBounds();
    }

    /**
     * Sums, for every character, either its glyph width or, at a note position, its padded chip
     * width, plus charSpacing each time, so the total includes one trailing spacing that onDraw's
     * centering adds back.
     */
    public final float measureLineWidth(List<String> chars, List<Integer> positions) {
        Map<Integer, Integer> pos2note = toIndexMap(positions);
        float lineWidth = 0f;
        for (int j = 0; j < chars.size(); j++) {
            String ch = chars.get(j);
            float w = textPaint.measureText(ch);
            boolean hasNote = pos2note.containsKey(j);
            if (hasNote) {
                float chipH = rowHeight - chipPadding * 2;
                float chipW = (ch != null && !ch.trim().isEmpty()) ? w + chipPadding * 2 : chipH * 0.75f;
                lineWidth += chipW + charSpacing;
            } else {
                lineWidth += w + charSpacing;
            }
        }
        return lineWidth;
    }

    public final void clampScroll() {
        if (songDetail == null || songDetail.getContent() == null) return;

        float currentLineLeft = contentTop + selectedLine * (rowHeight + lineHeight);

        float desiredScrollY = currentLineLeft + (rowHeight + lineHeight) / 2f - centerY;

        desiredScrollY = Math.max(0, Math.min(desiredScrollY, maxScrollY));

        if (Math.abs(scrollY - desiredScrollY) > 1) {
            scrollY = desiredScrollY;
        }
    }

    /**
     * Names that ChordUtils splits are colored by root, and each listed sharp shares its natural's
     * color. Single digits 1 to 7 get the same colors as C to B in that order. Null, unlisted
     * roots and anything else get the fallback gray.
     */
    public static int colorForNote(String note) {
        if (note == null) return Color.parseColor("#666666");
        String[] chordParts = ChordUtils.splitChordName(note);

        if (chordParts != null) {
            switch (chordParts[0]) {
                case "C":
                case "C#":
                    return Color.parseColor("#FF0000");
                case "D":
                case "D#":
                    return Color.parseColor("#FF7D00");
                case "E":
                    return Color.parseColor("#FFFF00");
                case "F":
                case "F#":
                    return Color.parseColor("#00FF00");
                case "G":
                case "G#":
                    return Color.parseColor("#00FFFF");
                case "A":
                case "A#":
                    return Color.parseColor("#398BFF");
                case "B":
                    return Color.parseColor("#FF00FF");
                default:
                    break;
            }
        }

        String n = note.trim();
        if (n.length() == 1) {
            switch (n) {
                case "1":
                    return Color.parseColor("#FF0000");
                case "2":
                    return Color.parseColor("#FF7D00");
                case "3":
                    return Color.parseColor("#FFFF00");
                case "4":
                    return Color.parseColor("#00FF00");
                case "5":
                    return Color.parseColor("#00FFFF");
                case "6":
                    return Color.parseColor("#398BFF");
                case "7":
                    return Color.parseColor("#FF00FF");
            }
        }
        return Color.parseColor("#666666");
    }

    public final void initPaints() {
        float mainTextSize = spToPx(DEFAULT_LYRICS_TEXT_SIZE);
        float chordSize = spToPx(DEFAULT_CHORD_TEXT_SIZE);
        float suffixSize = spToPx(DEFAULT_SUFFIX_TEXT_SIZE);

        // Default pixel metrics; the row heights here are replaced by updateRowSizes whenever a
        // text size setter runs.
        rowHeight = dpToPx(35);
        lineHeight = dpToPx(25);
        bandHeight = dpToPx(40);
        charSpacing = dpToPx(8);
        chipPadding = dpToPx(4);

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(mainTextSize);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);

        chordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chordPaint.setTextSize(chordSize);
        chordPaint.setColor(Color.parseColor("#2196F3"));
        chordPaint.setTypeface(Typeface.DEFAULT_BOLD);
        chordPaint.setTextAlign(Paint.Align.CENTER);

        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setTextSize(spToPx(12));
        emptyPaint.setColor(Color.DKGRAY);

        highlightPaint = new Paint();
        highlightPaint.setColor(Color.argb(16, 255, 255, 255));
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);

        shadePaint = new Paint();
        shadePaint.setColor(Color.argb(10, 0, 0, 0));
        shadePaint.setStyle(Paint.Style.FILL);

        cursorPaint = new Paint();
        cursorPaint.setColor(Color.parseColor("#FF4081"));
        cursorPaint.setStrokeWidth(dpToPx(2));
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setAntiAlias(true);

        noteFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        noteFillPaint.setStyle(Paint.Style.FILL);

        underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        underlinePaint.setStyle(Paint.Style.FILL);

        suffixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        suffixPaint.setTextSize(suffixSize);
        suffixPaint.setColor(Color.parseColor("#888888"));
        suffixPaint.setTypeface(Typeface.DEFAULT);
        suffixPaint.setTextAlign(Paint.Align.CENTER);


        // The pulse oscillates between 0.9 and 1.1 over 350 ms each way and repeats forever; every
        // frame stores the value and redraws. It is created here but started only by
        // setSongDetail.
        pulseAnimator = ValueAnimator.ofFloat(0.9f, 1.1f);
        pulseAnimator.setDuration(350);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.addUpdateListener(animation -> {
            pulseScale = (float) animation.getAnimatedValue();
            invalidate();
        });


        selectedLine = 0;
        selectedNote = 0;
        touchActive = false;
    }

    private void handleTap(float tapY) {
        if (songDetail == null || songDetail.getContent() == null) return;

        // Adds scrollY to turn the tap's view y into content y before the hit test; taps outside
        // every line are ignored.
        int tappedLine = findLineAtY(tapY + scrollY);
        if (tappedLine >= 0 && tappedLine < songDetail.getContent().size()) {
            setSelectedLine(tappedLine);
            clampScroll();
            invalidate();
            if (lineSelectedListener != null) {
                lineSelectedListener.onLineSelected(selectedLine);
            }
        }
    }

    private int findLineAtY(float y) {
        if (songDetail == null || songDetail.getContent() == null) return -1;

        for (int i = 0; i < songDetail.getContent().size(); i++) {
            float lineTop = contentTop + i * (rowHeight + lineHeight);
            float lineBottom = lineTop + rowHeight + lineHeight;
            if (y >= lineTop && y <= lineBottom) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks the line whose center is closest to centerY + scrollY, the content y under the band's
     * middle, and ties keep the earlier line. A different line goes through setSelectedLine, which
     * recenters and notifies; the same line is only recentered.
     */
    private void snapToNearestLine() {
        if (songDetail == null || songDetail.getContent() == null) return;

        float minDistance = Float.MAX_VALUE;
        int nearestLine = selectedLine;

        for (int i = 0; i < songDetail.getContent().size(); i++) {
            float lineTop = contentTop + i * (rowHeight + lineHeight);
            float lineCenter = lineTop + (rowHeight + lineHeight) / 2f;
            float distance = Math.abs(lineCenter - centerY - scrollY);
            if (distance < minDistance) {
                minDistance = distance;
                nearestLine = i;
            }
        }

        if (nearestLine != selectedLine) {
            setSelectedLine(nearestLine);
        } else {
            clampScroll();
        }

        invalidate();
    }

    /**
     * Reports the current position only when the selected line has a note at selectedNote and a
     * listener is set; otherwise nothing happens.
     */
    public final void notifyNotePlayed() {
        if (songDetail == null || songDetail.getContent() == null) return;
        if (selectedLine >= songDetail.getContent().size()) return;
        SongDetail.Content line = songDetail.getContent().get(selectedLine);
        if (line.getNotes() == null || line.getNotes().isEmpty()) return;
        if (selectedNote < 0 || selectedNote >= line.getNotes().size()) return;
        String note = line.getNotes().get(selectedNote);
        if (notePlayedListener != null) {
            notePlayedListener.onNotePlayed(selectedLine, selectedNote, note);
        }
    }

    /**
     * Maps each character position to its index in the list, so [0, 3, 5] gives {0=0, 3=1, 5=2}; a
     * repeated position keeps the later index, and null gives an empty map.
     */
    public static HashMap<Integer, Integer> toIndexMap(List<Integer> positions) {
        if (positions == null) return new HashMap<>();
        HashMap<Integer, Integer> map = new HashMap<>(positions.size());
        for (int i = 0; i < positions.size(); i++) {
            map.put(positions.get(i), i);
        }
        return map;
    }

    /**
     * Called by selectNote with the note string at the new selection.
     */
    public interface OnBlinkListener {
        void onBlink(String chord);
    }

    /**
     * Called by setSelectedLine and handleTap with the selected line index.
     */
    public interface OnLineSelectedListener {
        void onLineSelected(int index);
    }


    /**
     * Called with the current position by advanceNote directly and through notifyNotePlayed.
     */
    public interface OnNotePlayedListener {
        void onNotePlayed(int lineIndex, int noteIndex, String note);
    }


    /**
     * Called by advanceNote when it is asked to move past the last note of the last line.
     */
    public interface OnSongFinishedListener {
        void onSongFinished();
    }

    /**
     * Immutable snapshot of a line index, a note index and a note string; the note is an empty
     * string when advanceNote lands on a line without notes.
     */
    public static class NoteInfo {
        public final int lineIndex;
        public final int noteIndex;
        public final String note;

        public NoteInfo(int lineIndex, int noteIndex, String note) {
            this.lineIndex = lineIndex;
            this.noteIndex = noteIndex;
            this.note = note;
        }

        @Override
        public final String toString() {
            return "NoteInfo{" +
                    "lineIndex=" + lineIndex +
                    ", noteIndex=" + noteIndex +
                    ", note='" + note + '\'' +
                    '}';
        }
    }
}

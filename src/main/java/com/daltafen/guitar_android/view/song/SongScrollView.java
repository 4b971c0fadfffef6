/*
 * Draws a horizontal strip of chord cards that the user scrolls past a fixed vertical divider,
 * with each card's lyric fragment beneath it. setSongDetail flattens the song's lines into the
 * parallel lists chordNames and chordInfos, and updateLayout lays out one rectangle per chord,
 * starting at the divider. onDraw paints these cards shifted by scrollOffset. Drags, flings, taps
 * and the scrollTo methods change scrollOffset, either directly or through a Scroller that
 * computeScroll advances frame by frame. When an animation ends, the view snaps the nearest gap
 * between cards onto the divider and reports the card to its right through OnScrollResultListener,
 * unless scrollToNote started the scroll.
 */
package com.daltafen.guitar_android.view.song;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.utils.ChordUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * scrollOffset is never written into the View's own scroll position; it is applied only as a
 * canvas translation in onDraw and added to the stored rects in hit tests and divider checks.
 */
public class SongScrollView extends View {

    private static final String TAG = "SongScrollView";

    /**
     * Last value passed to setSongDetail, stored as given, so it may be null.
     */
    public SongDetail songDetail;
    /**
     * The song's content lines, which scrollToNote reads to turn a line and note index into a flat
     * card index; null until a song with content is set.
     */
    public List<SongDetail.Content> contents;
    

    /**
     * One entry per flattened chord, built by setSongDetail in the same order as chordNames, so
     * entry i describes card i.
     */
    public static class ChordInfo {
        public int lineIndex;     // 和弦所在行索引
        public int noteIndex;     // 和弦在该行中的索引
        public int globalIndex;   // 和弦的全局索引（在所有和弦中的位置）
        public String lyric;      // 当前和弦对应的歌词

    }

    // 滚动动画时长
    public int animationDuration = 300;

    /**
     * Invoked only from notifySnapComplete, and only while isExternalScroll is false; the argument
     * is null when no card lies right of the divider.
     */
    public interface OnScrollResultListener {
        void onChordSnapped(ChordInfo chordInfo); // chordInfo 是吸附完成后分割线右侧第一个item的和弦信息
    }

    // 滚动结果监听器
    public OnScrollResultListener scrollResultListener;

    /**
     * Read from getWidth/getHeight in updateLayout; both are zero until the view has a size, and
     * setSongDetail zeroes them before updateLayout reads them again.
     */
    public float viewHeight = 0;
    public float viewWidth = 0;

    /**
     * Screen x of the divider, equal to viewWidth * config.dividerPosition; every snap, tap and
     * scrollTo target aligns a card edge or a gap midpoint to this x.
     */
    public float dividerX = 0;

    /**
     * markerHeight holds the divider stroke width and markerWidth the triangle's base width, both
     * in px, and both feed markerPath in updateLayout; the small bars under the lyrics use
     * separate locals in onDraw.
     */
    public float markerHeight = 0;
    public float markerWidth = 0;
    public final Path markerPath = new Path(); // 三角形path
    public float markerY = 0; // 三角形下边缘的Y坐标
    public final RectF gradientRect = new RectF();
    /**
     * Start colour of the gradient shader; updateLayout reads this field rather than config, and
     * setConfig copies config.gradientColor into it.
     */
    public int gradientColor = Color.argb(40, 255, 255, 255);
    public float gradientWidth = 0;

    //以下为和弦数据变量
    public final ArrayList<String> chordNames = new ArrayList<>();
    /**
     * After setSongDetail this has the same length and order as chordNames; onDraw falls back to
     * an empty lyric for any index it lacks.
     */
    public final ArrayList<ChordInfo> chordInfos = new ArrayList<>(); // 存储扁平化的和弦信息列表
    public final HashMap<Integer, Integer> noteCountPerLine = new HashMap<>(); // 存储每一行的和弦数量
    /**
     * Unscrolled card positions, rebuilt by updateLayout; null when there are no chords or the
     * view has no width.
     */
    public RectF[] itemRects; // 每个和弦item的矩形区域
    /**
     * Card width and height, gap between cards, and first card left, all in px; updateLayout sets
     * the width as a fraction of viewWidth and converts the others from dp.
     */
    public float itemWidth = 0;
    public float itemHeight = 0;
    public float itemSpacing = 0;
    public float firstItemX = 0; // 第一个item的初始X坐标
    /**
     * Horizontal translation of all cards; drag, fling and animated scrolls clamp it to
     * [getMinScrollOffset(), 0], so cards only move left of their laid-out positions.
     */
    public float scrollOffset = 0; // 当前滚动偏移量

    // 滚动管理
    public Scroller scroller;
    /**
     * True from ACTION_DOWN until UP or CANCEL; computeScroll skips the snap while it is set.
     */
    public boolean isTouching = false; // 是否处于触摸状态
    /**
     * Updated only on moves handled as horizontal, so the next horizontal delta also covers motion
     * made during a move that looked vertical.
     */
    public float lastTouchX = 0;
    public VelocityTracker velocityTracker; // 速度跟踪器

    /**
     * Press position; the horizontal-drag test and the 10 px tap test both measure total travel
     * from here.
     */
    public float downX = 0;
    public float downY = 0;
    /**
     * initPaints replaces both defaults with the system's scaled fling velocities in px per
     * second; the maximum caps computeCurrentVelocity and the minimum is the fling threshold.
     */
    public float minFlingVelocity = 50; // 最小滑动速度
    public float maxFlingVelocity = 800; // 最大滑动速度
    /**
     * True while a Scroller animation started by this view runs; computeScroll uses the change
     * from true to false to run its end-of-animation step once.
     */
    public boolean scrolling = false; // 是否正在滚动动画中（惯性滑动或点击滚动）
    /**
     * Set on the first move whose total horizontal travel exceeds vertical travel; UP copies and
     * clears it, so a slow drag ends with a snap.
     */
    public boolean isHorizontalDrag = false; // 是否已判断为横向拖动

    // 记录已经经过分割线左边的和弦位置（支持多个item同时经过）
    public boolean[] passedItems;

    // 样式配置
    public static class ScrollConfig {
        public int backgroundColor = 0;              // 背景颜色
        public int gradientColor = Color.argb(40, 255, 255, 255);  // 渐变颜色（带透明度）
        public int chordItemColor = 0xFFFF0000;              // 和弦item颜色（红色）
        public int chordTextColor = 0xFFFFFFFF;              // 和弦文字颜色（白色）
        public float dividerPosition = 0.25f;               // 分割线位置（0.0-1.0，表示从左到右的比例）
        public float gradientWidthRatio = 0.75f;               // 渐变宽度与视图宽度的比例（0.0-1.0）
        /**
         * dividerStrokeWidth, markerSize, itemHeight, itemSpacing and chordTextSize are dp values
         * converted with dpToPx; the ratio fields are fractions of the view width.
         */
        public float dividerStrokeWidth = 0.8f;        // 分割线宽度
        public float markerSize = 8f;                    // 标记三角形大小
        public float itemWidthRatio = 0.5f;                    // 和弦item宽度与视图宽度的比例（0.0-1.0）
        public float itemHeight = 36f;                         // 和弦item高度
        public float itemSpacing = 1.6f;                         // 和弦item间距
        public float chordTextSize = 18f;                      // 和弦文字大小
        
        /**
         * Copies all twelve primitive settings one by one, so getConfig and setConfig never share
         * a mutable instance with the caller.
         */
        public final ScrollConfig copy() {
            ScrollConfig copy = new ScrollConfig();
            copy.backgroundColor = this.backgroundColor;
            copy.gradientColor = this.gradientColor;
            copy.chordItemColor = this.chordItemColor;
            copy.chordTextColor = this.chordTextColor;
            copy.dividerPosition = this.dividerPosition;
            copy.gradientWidthRatio = this.gradientWidthRatio;
            copy.dividerStrokeWidth = this.dividerStrokeWidth;
            copy.markerSize = this.markerSize;
            copy.itemWidthRatio = this.itemWidthRatio;
            copy.itemHeight = this.itemHeight;
            copy.itemSpacing = this.itemSpacing;
            copy.chordTextSize = this.chordTextSize;
            return copy;
        }
    }
    /**
     * setConfig stores a copy of its argument and getConfig returns a copy, so objects passed
     * through those methods are not shared with the view.
     */
    public ScrollConfig config = new ScrollConfig();

    // 画笔声明
    public Paint backgroundPaint;
    /**
     * Created once in initPaints; afterwards the setters and setConfig change only colour, size or
     * stroke, and updateLayout attaches the gradient shader to gradientPaint.
     */
    public Paint gradientPaint;
    public Paint dividerPaint;
    public Paint markerPaint;
    public Paint chordItemPaint;
    public Paint chordTextPaint;
    public Paint lyricPaint;
    public Paint passedOverlayPaint;
    /**
     * Null when the view has no size; onDraw skips the gradient rectangle in that case.
     */
    public LinearGradient gradientShader;

    /**
     * Set by scrollToNote to keep the snap that follows from reaching the listener; ACTION_DOWN, a
     * tap, setPlayProgress and an out-of-range scrollToItem clear it.
     */
    public boolean isExternalScroll = false; // 是否自动滚动到和弦

    /**
     * Every constructor calls initPaints, so the paints and the Scroller exist before any setter
     * or touch handler runs.
     */
    public SongScrollView(Context context) {
        super(context);
        initPaints();
    }

    public SongScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SongScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 设置视图背景颜色
     * @param color 颜色值（ARGB格式）
     */
    public void setViewBackgroundColor(int color) {
        // Also stored in config, so getConfig reflects the new colour.
        config.backgroundColor = color;
        backgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置视图背景颜色
     * @param color 颜色字符串（如 #RRGGBB）
     */
    public void setViewBackgroundColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; in that
        // case the colour stays unchanged and only a log line is written.
        try {
            setViewBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid color format: " + color);
        }
    }

    /**
     * Lower scroll bound: the smaller of a screen-fit bound and the offset that puts the last
     * card's right edge on the divider. Example: a 1000 px view with divider 250, 500 px cards and
     * 4 px spacing, three cards → screen bound min(0, 1000 - (250 + 504 * 3)) = -762, divider
     * bound 250 - 1758 = -1508, result -1508.
     */
    public final float getMinScrollOffset() {
        if (itemRects == null || itemRects.length == 0) return 0;
        float lastItemRight = firstItemX + (itemWidth + itemSpacing) * itemRects.length;
        float minScrollToScreen = Math.min(0, viewWidth - lastItemRight);
        float lastItemRightPos = itemRects[itemRects.length - 1].right;
        float minScrollToDivider = dividerX - lastItemRightPos;
        return Math.min(minScrollToScreen, minScrollToDivider);
    }

    /**
     * Recomputes every size-dependent value from the current getWidth/getHeight: divider,
     * triangle, gradient and card rects. When either side is zero it returns right after storing
     * the sizes and leaves the other geometry untouched; onSizeChanged, onMeasure, setConfig and
     * setSongDetail call it.
     */
    public final void updateLayout() {
        viewHeight = getHeight();
        viewWidth = getWidth();
        if (viewHeight <= 0 || viewWidth <= 0) {
            // 尺寸无效，不初始化
            return;
        } else {
            // With a 1000 px wide view and the default 0.25, the divider sits at x = 250.
            dividerX = viewWidth * config.dividerPosition;
            markerHeight = dpToPx(config.dividerStrokeWidth);
            markerWidth = dpToPx(config.markerSize);
            
            // markerY is 0 here, so the triangle's base lies on the view's top edge.
            markerY = viewHeight * 0f;
            
            // markerPath 三角形的points
            markerPath.reset();
            float halfHeight = markerHeight / 2;
            float halfWidth = markerWidth / 2;
            
            // 调整三角形的三个顶点
            markerPath.moveTo(dividerX, markerY + markerWidth - halfHeight); // 顶点
            markerPath.lineTo(dividerX - halfWidth , markerY); // 左下角
            markerPath.lineTo(dividerX + halfWidth , markerY); // 右下角

            markerPath.close();
        }
        // 初始化渐变相关参数
        // 检查viewWidth和viewHeight是否有效
        if (viewHeight <= 0 || viewWidth <= 0) {
            gradientShader = null;
        } else {
            // With the defaults 0.25 and 0.75, dividerX + gradientWidth equals viewWidth exactly,
            // so the gradient spans from the divider to the right edge.
            gradientWidth = viewWidth * config.gradientWidthRatio;
            float gradientEndX = dividerX + gradientWidth;
            float validGradientEndX = Math.min(gradientEndX, viewWidth);
            // Runs when the clamped end does not pass the divider, for example with
            // dividerPosition 1; the recomputed end is clamped to viewWidth again.
            if (validGradientEndX <= dividerX) {
                validGradientEndX = dividerX + gradientWidth;
                if (validGradientEndX > viewWidth) {
                    validGradientEndX = viewWidth;
                }
            }
            // 更新渐变矩形位置
            gradientRect.set(dividerX, 0, validGradientEndX, viewHeight);
            // 创建渐变着色器
            gradientShader = new LinearGradient(
                dividerX,
                0,
                validGradientEndX,
                0,
                gradientColor,      // 起始颜色
                Color.TRANSPARENT, // 结束颜色
                Shader.TileMode.CLAMP
            );
            gradientPaint.setShader(gradientShader);
        }
        // 如果没有和弦数据，不计算item位置
        if (chordNames.isEmpty() || viewWidth <= 0) {
            itemRects = null;
        } else {
            // With the default ratio 0.5, a 1000 px view gets 500 px cards.
            itemWidth = viewWidth * config.itemWidthRatio;
            itemHeight = dpToPx(config.itemHeight);
            itemSpacing = dpToPx(config.itemSpacing);
            // The 0f term adds nothing, so at scrollOffset 0 the first card's left edge touches
            // the divider.
            firstItemX = dividerX + viewWidth * 0f;
            int itemCount = chordNames.size();
            itemRects = new RectF[itemCount];
            // Cards are placed left to right at a pitch of itemWidth + itemSpacing; with 500 px
            // cards and 4 px spacing, card 2's left edge is 250 + 2 * 504 = 1258.
            float currentX = firstItemX;
            // Centres the cards vertically in the view.
            float topY = (viewHeight - itemHeight) / 2;
            float bottomY = topY + itemHeight;
            for (int i = 0; i < itemCount; i++) {
                itemRects[i] = new RectF(currentX, topY, currentX + itemWidth, bottomY);
                currentX += itemWidth + itemSpacing;
            }
            // A new width or card count can leave the old offset beyond the new end position, so
            // it is clamped again here.
            clampScrollOffset();
        }
    }
    
    /**
     * 将dp转换为px
     */
    public final float dpToPx(float dp) {
        // Uses the current display density; for example, 8 dp becomes 20 px at density 2.5.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 
            dp, 
            getResources().getDisplayMetrics()
        );
    }


    /**
     * The framework calls this during drawing after invalidate. While the Scroller runs, each call
     * copies its x into scrollOffset and invalidates again, which keeps the animation stepping.
     */
    @Override
    public final void computeScroll() {
        // 处理Scroller的滚动动画（惯性滑动和点击滚动）
        if (scroller.computeScrollOffset()) {
            // getCurrX returns an int, so animated positions move in whole pixels.
            scrollOffset = scroller.getCurrX();
            if (itemRects != null && itemRects.length > 0) {
                float minScroll = getMinScrollOffset();
                float maxScroll = 0;
                scrollOffset = Math.max(minScroll, Math.min(maxScroll, scrollOffset));
            }
            invalidate();
        } else {
            // scrolling turns this into a one-shot step: it runs once after each animation ends,
            // then the flag is cleared.
            if (scrolling) {
                scrolling = false;
                updatePassedItems(scrollOffset);
                // 吸附完成后，计算并回调第一个经过的item
                if (!isTouching) { // 只有非触摸滚动完成后才吸附
                    // The snap may start a second short animation. When that one ends this branch
                    // runs again, the target is then within 1 px, and snapToNearestItem reports
                    // through notifySnapComplete.
                    snapToNearestItem();
                }
            }
        }
    }
    /**
     * Clamps into [dividerX - last card right, 0], but only when that lower bound lies below both
     * 0 and the screen-fit bound; otherwise the offset is left as it is.
     */
    public final void clampScrollOffset() {
        if (itemRects == null || itemRects.length == 0) return;
        float lastItemRight = itemRects[itemRects.length - 1].right;
        float minScrollToShowLastItem = dividerX - lastItemRight;
        float minScrollToScreen = viewWidth - (firstItemX + (itemWidth + itemSpacing) * itemRects.length);
        float maxScroll = 0;
        if (minScrollToShowLastItem < Math.min(0, minScrollToScreen)) {
            scrollOffset = Math.max(minScrollToShowLastItem, Math.min(maxScroll, scrollOffset));
        }
    }
    /**
     * Picks, among the resting points, the one now closest to the divider and animates it onto the
     * divider. The resting points are the gap midpoints, the point half a spacing before the first
     * card and the point half a spacing after the last card.
     */
    public final void snapToNearestItem() {
        if (itemRects == null || itemRects.length == 0) return;
        clampScrollOffset();
        int nearestIndex = -1;
        float minDistance = Float.MAX_VALUE;
        boolean isFirstHalf = false;
        // Gap midpoints between neighbouring cards, measured on screen by adding scrollOffset.
        for (int i = 0; i < itemRects.length - 1; i++) {
            RectF currentItem = itemRects[i];
            RectF nextItem = itemRects[i + 1];
            float middleX = (currentItem.right + nextItem.left) / 2f + scrollOffset;
            float distance = Math.abs(middleX - dividerX);
            if (distance < minDistance) {
                minDistance = distance;
                nearestIndex = i;
                isFirstHalf = false;
            }
        }
        // Because of the strict <, a gap midpoint at the same distance as this point keeps
        // precedence.
        if (itemRects.length > 0) {
            RectF firstItem = itemRects[0];
            float halfSpacing = itemSpacing / 2f;
            float distance = Math.abs((firstItem.left + scrollOffset - halfSpacing) - dividerX);
            if (distance < minDistance) {
                minDistance = distance;
                nearestIndex = -1;
                isFirstHalf = true;
            }
        }
        // Resting here puts every card left of the divider.
        if (itemRects.length > 0) {
            RectF lastItem = itemRects[itemRects.length - 1];
            float halfSpacing = itemSpacing / 2f;
            float distance = Math.abs((lastItem.right + scrollOffset + halfSpacing) - dividerX);
            if (distance < minDistance) {
                minDistance = distance;
                nearestIndex = itemRects.length - 1;
                isFirstHalf = false;
            }
        }
        float targetOffset;
        // With firstItemX at the divider, this target works out to +halfSpacing, which the clamp
        // below turns into 0.
        if (nearestIndex == -1) {
            RectF currentItem = itemRects[0];
            float halfSpacing = itemSpacing / 2f;
            float itemLeftTarget = currentItem.left - halfSpacing;
            targetOffset = dividerX - itemLeftTarget;
        } else if (nearestIndex == itemRects.length - 1 && !isFirstHalf) {
            RectF currentItem = itemRects[nearestIndex];
            float halfSpacing = itemSpacing / 2f;
            float itemRightTarget = currentItem.right + halfSpacing;
            targetOffset = dividerX - itemRightTarget;
        } else {
            RectF currentItem = itemRects[nearestIndex];
            RectF nextItem = itemRects[nearestIndex + 1];
            float middleTarget = (currentItem.right + nextItem.left) / 2f;
            targetOffset = dividerX - middleTarget;
        }
        float minScroll = getMinScrollOffset();
        float maxScroll = 0;
        // Keeps the target inside the same [getMinScrollOffset(), 0] range that drags and flings
        // use.
        float validTargetOffset = Math.max(minScroll, Math.min(maxScroll, targetOffset));
        // A move of 1 px or less is applied directly and reported at once; an animated move
        // reports later through the second snap pass in computeScroll.
        if (Math.abs(validTargetOffset - scrollOffset) > 1) {
            scroller.startScroll(
                (int) scrollOffset,
                0,
                (int) (validTargetOffset - scrollOffset),
                0,
                animationDuration
            );
            scrolling = true;
            invalidate();
        } else {
            scrollOffset = validTargetOffset;
            updatePassedItems(scrollOffset);
            // 已经在正确位置，直接回调
            notifySnapComplete();
        }
    }

    /**
     * Runs from every constructor; dpToPx needs only the resources, so the sizes here are already
     * in px.
     */
    public final void initPaints() {
        // 背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setColor(config.backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        // 分割线画笔
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.WHITE); // 白色
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(dpToPx(config.dividerStrokeWidth));
        
        // 标记三角形画笔
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(Color.WHITE); // 白色
        markerPaint.setStyle(Paint.Style.FILL);
        
        // 渐变画笔
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);
        
        // 和弦item画笔
        chordItemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chordItemPaint.setColor(config.chordItemColor);
        chordItemPaint.setStyle(Paint.Style.FILL);

        // 和弦文字画笔
        chordTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chordTextPaint.setColor(config.chordTextColor);
        chordTextPaint.setTextSize(dpToPx(config.chordTextSize));
        chordTextPaint.setTextAlign(Paint.Align.LEFT); // 左对齐，从左侧开始显示
        chordTextPaint.setFakeBoldText(true); // 加粗
        chordTextPaint.setTypeface(Typeface.DEFAULT_BOLD); // 使用粗体字体

        // 歌词文字画笔
        lyricPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lyricPaint.setColor(Color.WHITE); // 白色
        lyricPaint.setTextSize(dpToPx(14f));
        lyricPaint.setTextAlign(Paint.Align.CENTER);
        lyricPaint.setFakeBoldText(false); // 不加粗，与和弦文字区分


        // 经过item的遮罩画笔（黑色半透明）
        passedOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        passedOverlayPaint.setColor(Color.argb(128, 0, 0, 0)); // 黑色半透明，透明度50% (128/255 ≈ 0.5)
        passedOverlayPaint.setStyle(Paint.Style.FILL);
        

        // 初始化滚动工具
        scroller = new Scroller(getContext(), new LinearInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // These replace the field defaults with the device's scaled values.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }




    @Override
    public final void onDraw(Canvas canvas) {
        // Draw order: background, gradient, cards in scrolled coordinates, then the divider and
        // triangle in screen coordinates so they stay fixed above the cards.
        super.onDraw(canvas);

        //背景色直接画
        canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);

        //线性渐变色，从分割线开始画

        if (gradientShader != null) {
            canvas.drawRect(gradientRect, gradientPaint);
        }

        // 绘制和弦item
        if (itemRects != null && !chordNames.isEmpty()) {
            // 保存画布状态并应用滚动偏移
            canvas.save();
            // Card rects are stored unscrolled; translating the canvas shifts all of them by
            // scrollOffset at once.
            canvas.translate(scrollOffset, 0);

            // 绘制每个和弦item
            // 和弦item不能在分割线左侧绘制，这个逻辑忽略
            Paint redChordItemPaint = new Paint(chordItemPaint);

            for (int i = 0; i < itemRects.length; i++) {
                RectF rect = itemRects[i];
                String chordName = chordNames.get(i);
                
                // 检查item是否在屏幕范围内，只绘制可见的item
                if (rect.right + scrollOffset >= 0 && rect.left + scrollOffset <= viewWidth) {
                    int chordColor = Color.parseColor("#999999"); // 默认灰色
                    // The colour comes from the first part returned by ChordUtils.splitChordName,
                    // and each sharp shares its natural's colour. If that part is null or not
                    // listed, a bare degree "1" to "7" is tried on the trimmed name; otherwise the
                    // grey default stays.
                    if (chordName != null && !chordName.trim().isEmpty()) {
                        String[] chordParts = ChordUtils.splitChordName(chordName);
                        boolean rootMatched = false;
                        if (chordParts != null) {
                            rootMatched = true;
                            // 根音选择和弦颜色
                            switch (chordParts[0]) {
                                case "C":
                                case "C#":
                                    chordColor = Color.parseColor("#E5515E"); // 红色
                                    break;
                                case "D":
                                case "D#":
                                    chordColor = Color.parseColor("#E5935B"); // 橙色
                                    break;
                                case "E":
                                    chordColor = Color.parseColor("#DACB38"); // 黄色
                                    break;
                                case "F":
                                case "F#":
                                    chordColor = Color.parseColor("#50E569"); // 绿色
                                    break;
                                case "G":
                                case "G#":
                                    chordColor = Color.parseColor("#50B4E5"); // 蓝色
                                    break;
                                case "A":
                                case "A#":
                                    chordColor = Color.parseColor("#505EE4"); // 靛青
                                    break;
                                case "B":
                                    chordColor = Color.parseColor("#FF99FF"); // 紫色
                                    break;
                                default:
                                    rootMatched = false;
                                    break;
                            }
                        }
                        if (!rootMatched) {
                            // 根级数选择和弦颜色
                            String trimmed = chordName.trim();
                            switch (trimmed) {
                                case "1":
                                    chordColor = Color.parseColor("#E5515E"); // 红色
                                    break;
                                case "2":
                                    chordColor = Color.parseColor("#E5935B"); // 橙色
                                    break;
                                case "3":
                                    chordColor = Color.parseColor("#DACB38"); // 黄色
                                    break;
                                case "4":
                                    chordColor = Color.parseColor("#50E569"); // 绿色
                                    break;
                                case "5":
                                    chordColor = Color.parseColor("#50B4E5"); // 蓝色
                                    break;
                                case "6":
                                    chordColor = Color.parseColor("#505EE4"); // 靛青
                                    break;
                                case "7":
                                    chordColor = Color.parseColor("#FF99FF"); // 紫色
                                    break;
                            }
                        }
                    }
                    redChordItemPaint.setColor(chordColor);
                    // 绘制圆角矩形，圆角半径为20
                    float radius = 20f;
                    // The 20 px corner radius is in raw pixels, unlike the dp-based sizes.
                    canvas.drawRoundRect(rect, radius, radius, redChordItemPaint);

                    // 在已经过的item上绘制黑色半透明遮罩
                    if (passedItems != null && i < passedItems.length && passedItems[i]) {
                        canvas.drawRoundRect(rect, radius, radius, passedOverlayPaint);
                    }

                    // 绘制和弦文字
                    float textPadding = dpToPx(12f); // 文字左侧边距
                    float textX = rect.left + textPadding;
                    // Centres the text vertically; with ascent -40 and descent 10, the baseline is
                    // centreY + 15.
                    float textY = rect.centerY() - (chordTextPaint.descent() + chordTextPaint.ascent()) / 2f;
                    canvas.drawText(chordName, textX, textY, chordTextPaint);

                    // 获取当前和弦对应的歌词
                    String lyric = i < chordInfos.size() ? chordInfos.get(i).lyric : "";

                    // 在和弦item下方绘制歌词
                    // 对齐逻辑：第一个字左对齐，中间的居中，最后一个右对齐
                    float lyricY = rect.bottom + dpToPx(16f); // 歌词在item下方
                    // lyricPaint is CENTER aligned, so every x below is the centre of a glyph, not
                    // its left edge.
                    if (lyric != null && !lyric.trim().isEmpty()) {
                        // 将歌词拆分成逐字列表（按一个字符一个字符）
                        ArrayList<String> lyricList;
                        if (lyric.isEmpty()) {
                            lyricList = new ArrayList<>();
                        } else {
                            lyricList = new ArrayList<>();
                            // Splits the lyric into one entry per char value.
                            for (int j = 0; j < lyric.length(); j++) {
                                lyricList.add(String.valueOf(lyric.charAt(j)));
                            }
                        }
                        
                        // 如果歌词列表不为空，进行绘制
                        if (!lyricList.isEmpty() && !lyricList.isEmpty()) {
                            // 获取歌词的字符数量
                            int dataCount = lyricList.size();
                            // 根据字符数量确定对齐方式
                            float startX;
                            float endX;
                            
                            // 计算可用宽度（两侧边距）
                            float padding = dpToPx(8f);
                            float availableWidth = rect.width() - padding * 2;
                            
                            // One glyph is centred 8 dp inside the left edge; two glyphs sit at
                            // that point and at the card centre; three add a third 8 dp inside the
                            // right edge.
                            if (dataCount == 1) {
                                // 只有一个字符：左对齐
                                startX = rect.left + dpToPx(8f); // 从和弦框左侧开始，稍微留一点边距
                                String text = lyricList.get(0);
                                if (text != null && !text.trim().isEmpty()) {
                                    canvas.drawText(text, startX, lyricY, lyricPaint);
                                }
                            } else if (dataCount == 2) {
                                // 两个字符：第一个左对齐，第二个居中对齐
                                startX = rect.left + dpToPx(8f); // 第一个字符左对齐位置
                                endX = rect.centerX(); // 第二个字符居中位置
                                
                                // 绘制第一个字符（左对齐）
                                String text1 = lyricList.get(0);
                                if (text1 != null && !text1.trim().isEmpty()) {
                                    canvas.drawText(text1, startX, lyricY, lyricPaint);
                                }
                                
                                // 绘制第二个字符（居中对齐）
                                String text2 = lyricList.get(1);
                                if (text2 != null && !text2.trim().isEmpty()) {
                                    canvas.drawText(text2, endX, lyricY, lyricPaint);
                                }
                            } else if (dataCount == 3) {
                                // 三个字符：第一个左对齐，第二个居中对齐，第三个右对齐
                                startX = rect.left + dpToPx(8f); // 第一个字符左对齐位置
                                float centerX = rect.centerX(); // 第二个字符居中位置
                                endX = rect.right - dpToPx(8f); // 第三个字符右对齐位置
                                
                                // 绘制第一个字符（左对齐）
                                String text1 = lyricList.get(0);
                                if (text1 != null && !text1.trim().isEmpty()) {
                                    canvas.drawText(text1, startX, lyricY, lyricPaint);
                                }
                                
                                // 绘制第二个字符（居中对齐）
                                String text2 = lyricList.get(1);
                                if (text2 != null && !text2.trim().isEmpty()) {
                                    canvas.drawText(text2, centerX, lyricY, lyricPaint);
                                }
                                
                                // 绘制第三个字符（右对齐）
                                String text3 = lyricList.get(2);
                                if (text3 != null && !text3.trim().isEmpty()) {
                                    canvas.drawText(text3, endX, lyricY, lyricPaint);
                                }
                            } else {
                                // 3个以上字符：平均分配空间对齐
                                float charSpacing = availableWidth / (dataCount - 1);
                                
                                for (int j = 0; j < dataCount; j++) {
                                    String text = lyricList.get(j);
                                    // Blank characters are not drawn but still keep their slot in
                                    // the spacing.
                                    if (text == null || text.trim().isEmpty()) {
                                        continue; // 跳过空字符串
                                    }
                                    float charX = rect.left + padding + charSpacing * j;
                                    String currentText = text; // 当前要绘制的文字
                                    // 直接绘制
                                    canvas.drawText(currentText, charX, lyricY, lyricPaint);
                                }
                            }
                        }
                    }

                    // 绘制歌词下方的标记小矩形
                    // 大小：16dp x 4dp，圆角半径2dp
                    float markerWidth = dpToPx(16f);
                    float markerHeight = dpToPx(4f);
                    float markerRadius = dpToPx(2f); // 圆形外轮廓，圆角半径为高度的一半
                    
                    // 标记位置：与和弦item左侧边线对齐
                    float markerStartX = rect.left ;
                    
                    // 标记Y位置：在歌词位置下方4dp
                    float markerTopY;
                    // With a lyric, the bar sits 4 dp below lyricY plus half the text height;
                    // without one, it sits 4 dp below lyricY.
                    if (lyric != null && !lyric.trim().isEmpty()) {
                        // 有歌词时，在歌词下方
                        Paint.FontMetrics lyricFontMetrics = lyricPaint.getFontMetrics();
                        float lyricTextHeight = lyricFontMetrics.descent - lyricFontMetrics.ascent;
                        float lyricBottomY = lyricY + lyricTextHeight / 2;
                        markerTopY = lyricBottomY + dpToPx(4f);
                    } else {
                        // 没有歌词时，在歌词所在位置下方
                        markerTopY = lyricY + dpToPx(4f);
                    }
                    
                    // 创建标记矩形（圆角矩形）
                    RectF markerRect = new RectF(
                        markerStartX,
                        markerTopY,
                        markerStartX + markerWidth,
                        markerTopY + markerHeight
                    );
                    
                    // 使用和弦的颜色绘制标记
                    redChordItemPaint.setColor(chordColor);
                    canvas.drawRoundRect(markerRect, markerRadius, markerRadius, redChordItemPaint);
                }
            }

            // 恢复画布状态
            canvas.restore();
        }

        // 绘制分割线
        if (viewHeight > 0) {
            // Drawn after restore, so the divider stays at a fixed screen x while the cards move.
            canvas.drawLine(dividerX, 0, dividerX, viewHeight, dividerPaint);
        }
        
        // 绘制标记三角形
        if (viewHeight > 0 && !markerPath.isEmpty()) {
            canvas.drawPath(markerPath, markerPaint);
        }


    }



//一进来执行，尺寸变化也执行（比如第一次进入0*0，之后确定尺寸变成555*1200）
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // At size 0 updateLayout returns early, so the first real size triggers the full layout.
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }
    /**
     * getWidth here returns the size from the last layout pass, not the new measure spec; before
     * the first layout it is 0 and nothing is recomputed.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getWidth() > 0 && getHeight() > 0) {
            updateLayout();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x = event.getX();
        float y = event.getY();
        if (velocityTracker == null) {
            // The tracker is obtained lazily and recycled on UP or CANCEL or in setSongDetail.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                downX = x;
                downY = y;
                // A touch ends the external mode, so the snap after this gesture is reported.
                isExternalScroll = false;
                // 按下时停止正在进行的滚动动画
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    scrolling = false;
                }
                isTouching = true;
                isHorizontalDrag = false;
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isTouching) {
                    float deltaX = x - lastTouchX;
                    // 横向移动距离大于纵向时才认为是横向拖动
                    if (Math.abs(x - downX) > Math.abs(y - downY)) {
                        isHorizontalDrag = true;
                        // Dragging right gives a positive delta and moves the offset toward 0.
                        scrollOffset += deltaX;
                        if (itemRects != null && itemRects.length > 0) {
                            scrollOffset = Math.max(getMinScrollOffset(), Math.min(0, scrollOffset));
                        }
                        lastTouchX = x;
                        invalidate();
                        return true;
                    }
                }
                // Moves that look vertical are passed on without changing the offset.
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isTouching) {
                    return super.onTouchEvent(event);
                }
                isTouching = false;
                boolean wasHorizontalDrag = isHorizontalDrag;
                isHorizontalDrag = false;
                // Units of 1000 give px per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float xVelocity = velocityTracker.getXVelocity();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                float moveX = Math.abs(x - downX);
                float moveY = Math.abs(y - downY);
                // A fast release flings even if the finger barely moved; with no cards it falls
                // through to the final return without checking for a tap.
                if (Math.abs(xVelocity) > minFlingVelocity) {
                    // 惯性滑动
                    if (itemRects != null && itemRects.length != 0) {
                        float minScroll = getMinScrollOffset();
                        // Fling bounds are [minScroll, 0], and computeScroll clamps again on every
                        // frame.
                        scroller.fling((int) scrollOffset, 0, (int) xVelocity, 0, (int) minScroll, 0, 0, 0);
                        scrolling = true;
                        invalidate();
                        return true;
                    }
                } else if (moveX < 10 && moveY < 10) {
                    // 点击：滚动到被点击的item
                    isExternalScroll = false;
                    if (itemRects != null) {
                        for (int i = 0; i < itemRects.length; i++) {
                            RectF rect = itemRects[i];
                            // Hit test in screen space, made by adding scrollOffset to the stored
                            // rect.
                            RectF actualRect = new RectF(rect.left + scrollOffset, rect.top, rect.right + scrollOffset, rect.bottom);
                            if (actualRect.contains(x, y)) {
                                if (itemRects != null && i >= 0 && i < itemRects.length) {
                                    RectF targetItem = itemRects[i];
                                    // The tapped card's left edge goes to the divider. For a card
                                    // after the first, the snap pass that follows then shifts the
                                    // strip by half a spacing when that exceeds 1 px, leaving the
                                    // gap before the card on the divider.
                                    float targetOffset = dividerX - targetItem.left;
                                    float validTargetOffset = Math.max(getMinScrollOffset(), Math.min(0, targetOffset));
                                    if (Math.abs(validTargetOffset - scrollOffset) > 1) {
                                        scroller.startScroll(
                                            (int) scrollOffset,
                                            0,
                                            (int) (validTargetOffset - scrollOffset),
                                            0,
                                            300
                                        );
                                        scrolling = true;
                                        invalidate();
                                        return true;
                                    }
                                    // Already within 1 px: only the passed flags update, and no
                                    // snap or callback follows.
                                    updatePassedItems(scrollOffset);
                                    return true;
                                }
                                return true;
                            }
                        }
                        // A tap outside every card is consumed without scrolling.
                        return true;
                    }
                } else if (wasHorizontalDrag) {
                    // 拖动结束后吸附
                    updatePassedItems(scrollOffset);
                    snapToNearestItem();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 根据当前滚动偏移量更新已经过item的状态
     */
    public final void updatePassedItems(float offset) {
        if (passedItems == null || itemRects == null) return;
        
        // 重置所有状态为false
        for (int i = 0; i < passedItems.length; i++) {
            passedItems[i] = false;
        }
        
        // 只检查实际位置（带滚动偏移）经过分割线左边的item
        // 实际X坐标 = 原始X坐标 + 滚动偏移
        // 如果实际右边界 <= 分割线位置，说明已经完全经过，在左边
        for (int i = 0; i < itemRects.length; i++) {
            float actualRight = itemRects[i].right + offset;
            
            // 只有item完全在分割线左边时才标记为已经过
            if (actualRight <= dividerX) {
                if (i < passedItems.length) {
                    passedItems[i] = true;
                }
            }
        }
        
        // 只在重绘时更新，不在这里回调
        // 回调交给吸附完成时处理
        invalidate();
    }
    /**
     * Returns the first card whose on-screen left edge is at or right of the divider, or -1. After
     * a gap-midpoint snap, this is the card just after the gap, halfSpacing to the right of the
     * divider.
     */
    private int getFirstItemIndexAfterDivider() {
        if (itemRects == null) return -1;
        for (int i = 0; i < itemRects.length; i++) {
            float actualLeft = itemRects[i].left + scrollOffset;
            if (actualLeft >= dividerX) {
                Log.d("SongScrollView", "吸附完成 - 分割线右侧第一个item索引: " + i + ", 和弦: " + (i < chordNames.size() ? chordNames.get(i) : "未知"));
                return i;
            }
        }
        Log.d("SongScrollView", "吸附完成 - 分割线右侧没有item");
        return -1;
    }

    /**
     * The listener gets null when no item lies right of the divider. Nothing is reported while
     * isExternalScroll is set; after scrollToNote it stays set until a touch, setPlayProgress or
     * an out-of-range scrollToItem clears it.
     */
    public final void notifySnapComplete() {
        // 只在非外部滚动时回调
        int firstIndex = getFirstItemIndexAfterDivider();
        
        // 调试日志
        Log.d(TAG, "onSnapComplete: isExternalScroll " + isExternalScroll);
        
        // The index is computed and logged even when the callback is suppressed.
        if (scrollResultListener != null && !isExternalScroll) {
            // 正常情况：回调分割线右侧第一个item的和弦信息
            ChordInfo chordInfo = null;

            // An index beyond chordInfos also yields null.
            if (firstIndex >= 0 && firstIndex < chordInfos.size()) {
                chordInfo = chordInfos.get(firstIndex);
            }

            scrollResultListener.onChordSnapped(chordInfo);
        }
    }

    
    /**
     * 获取当前滚动到的和弦索引（分割线位置的和弦）
     * @return 和弦索引，如果没有和弦则返回-1
     */
    public int getCurrentChordIndex() {
        // The first pass returns the first card whose on-screen span contains the divider, with
        // both edges inclusive.
        if (itemRects == null || itemRects.length == 0) return -1;
        
        // 找到分割线位置对应的和弦
        for (int i = 0; i < itemRects.length; i++) {
            RectF itemRect = itemRects[i];
            float actualLeft = itemRect.left + scrollOffset;
            float actualRight = itemRect.right + scrollOffset;
            
            if (actualLeft <= dividerX && actualRight >= dividerX) {
                return i;
            }
        }
        
        // 如果分割线不在任何和弦内，找到最接近的和弦
        int closestIndex = -1;
        float minDistance = Float.MAX_VALUE;
        
        for (int i = 0; i < itemRects.length; i++) {
            RectF itemRect = itemRects[i];
            float actualLeft = itemRect.left + scrollOffset;
            float actualRight = itemRect.right + scrollOffset;
            
            float distance;
            if (actualRight <= dividerX) {
                distance = dividerX - actualRight;
            } else {
                distance = actualLeft - dividerX;
            }
            
            if (distance < minDistance) {
                minDistance = distance;
                closestIndex = i;
            }
        }
        
        return closestIndex;
    }
    
    /**
     * 获取当前滚动到的和弦名字
     * @return 和弦名字，如果没有和弦则返回null
     */
    public String getCurrentChord() {
        int index = getCurrentChordIndex();
        if (index >= 0 && index < chordNames.size()) {
            return chordNames.get(index);
        }
        return null;
    }
    
    /**
     * 获取当前滚动到的和弦信息（包含歌词）
     * @return ChordInfo对象，如果没有和弦则返回null
     */
    public ChordInfo getCurrentChordInfo() {
        int index = getCurrentChordIndex();
        if (index >= 0 && index < chordInfos.size()) {
            return chordInfos.get(index);
        }
        return null;
    }
    
    /**
     * 获取下一个和弦索引
     * @return 下一个和弦索引，如果当前是最后一个则返回-1
     */
    public int getNextChordIndex() {
        int currentIndex = getCurrentChordIndex();
        // Excludes the last card; with no cards currentIndex is -1, so the result is -1 too.
        if (currentIndex >= 0 && currentIndex < chordNames.size() - 1) {
            return currentIndex + 1;
        }
        return -1;
    }
    
    /**
     * 获取上一个和弦索引
     * @return 上一个和弦索引，如果当前是第一个则返回-1
     */
    public int getPreviousChordIndex() {
        int currentIndex = getCurrentChordIndex();
        if (currentIndex > 0) {
            return currentIndex - 1;
        }
        return -1;
    }
    
    /**
     * 获取所有和弦名字列表
     * @return 和弦名字列表
     */
    public List<String> getAllChords() {
        // Returns a fresh list, so changing it does not affect the view's data.
        return new ArrayList<>(chordNames);
    }
    
    /**
     * 获取和弦总数量
     * @return 和弦总数量
     */
    public int getChordCount() {
        return chordNames.size();
    }
    
    /**
     * 获取当前配置的副本
     * @return ScrollConfig对象的拷贝
     */
    public ScrollConfig getConfig() {
        return config.copy();
    }
    
    /**
     * 设置和弦文字大小（单位：dp）
     * @param size 和弦文字大小（dp）
     */
    public void setChordTextSize(float size) {
        // Only the text paint changes; card geometry does not depend on text size, so no layout
        // pass is needed.
        config.chordTextSize = size;
        chordTextPaint.setTextSize(dpToPx(size));
        invalidate();
    }
    
    /**
     * 设置和弦背景颜色
     * @param color 颜色值（ARGB格式）
     */
    public void setChordItemColor(int color) {
        config.chordItemColor = color;
        chordItemPaint.setColor(color);
        invalidate();
    }
    
    /**
     * 设置和弦文字颜色
     * @param color 颜色值（ARGB格式）
     */
    public void setChordTextColor(int color) {
        config.chordTextColor = color;
        chordTextPaint.setColor(color);
        invalidate();
    }
    
    /**
     * 设置整个样式配置
     * @param newConfig 新的样式配置
     */
    public void setConfig(ScrollConfig newConfig) {
        // Copies the argument so later changes to newConfig have no effect on the view.
        this.config = newConfig.copy();
        // 更新渐变颜色
        this.gradientColor = config.gradientColor;
        // 更新画笔（因为颜色可能改变）
        backgroundPaint.setColor(config.backgroundColor);
        dividerPaint.setColor(Color.WHITE);
        markerPaint.setColor(Color.WHITE);
        dividerPaint.setStrokeWidth(dpToPx(config.dividerStrokeWidth));
        chordItemPaint.setColor(config.chordItemColor);
        chordTextPaint.setColor(config.chordTextColor);
        chordTextPaint.setTextSize(dpToPx(config.chordTextSize));
        // 重新计算布局（因为item大小、渐变位置等可能改变）
        updateLayout();
        invalidate();
    }
    
    /**
     * 设置滚动动画时长
     * @param duration 动画时长（毫秒）
     */
    public void setAnimationDuration(int duration) {
        // Applies to later snaps, scrollToItem and scrollToEnd; taps keep their fixed 300 ms, and
        // a running animation keeps its duration.
        this.animationDuration = duration;
    }
    
    
    /**
     * 设置滚动结果监听器
     * @param listener 监听器
     */
    public void setOnScrollResultListener(OnScrollResultListener listener) {
        this.scrollResultListener = listener;
    }
    
    /**
     * 设置播放进度（0.0-1.0）
     * 用于根据播放进度自动滚动到对应和弦
     * @param progress 播放进度，范围0.0-1.0，0.0表示开始，1.0表示结束
     */
    public void setPlayProgress(float progress) {
        if (itemRects == null || itemRects.length == 0) return;
        
        // 确保进度在有效范围内
        float clampedProgress = Math.max(0.0f, Math.min(1.0f, progress));
        
        // 计算对应的和弦索引
        // 进度0.0对应第一个和弦，进度1.0对应最后一个和弦
        int targetChordIndex = (int) (clampedProgress * (itemRects.length - 1));
        
        // 使用已有的scrollToItem方法
        if (itemRects != null && targetChordIndex >= 0 && targetChordIndex < itemRects.length) {
            // Clears external mode so the snap after this scroll reaches the listener.
            isExternalScroll = false;
            scrollToItem(targetChordIndex);
        }
    }


    /**
     * Animates so the card's left edge meets the divider, within [getMinScrollOffset(), 0]; for
     * card 0 the target is 0. In range, it leaves isExternalScroll as the caller set it, and the
     * snap after the animation decides whether the listener hears of it.
     */
    public final void scrollToItem(int itemIndex) {
        // With an out-of-range index it only clears external mode.
        if (itemRects == null || itemIndex < 0 || itemIndex >= itemRects.length) {
            isExternalScroll = false;
            return;
        }
        
        RectF targetItem = itemRects[itemIndex];
        float targetOffset = dividerX - targetItem.left;
        
        float minScroll = getMinScrollOffset();
        float maxScroll = 0;
        float validTargetOffset = Math.max(minScroll, Math.min(maxScroll, targetOffset));
        
        if (Math.abs(validTargetOffset - scrollOffset) > 1) {
            scroller.startScroll(
                (int) scrollOffset,
                0,
                (int) (validTargetOffset - scrollOffset),
                0,
                animationDuration
            );
            scrolling = true;
            invalidate();
        } else {
            // Already in place: only the passed flags update, and no snap or callback follows.
            updatePassedItems(scrollOffset);
        }
    }

    /**
     * 滚动到指定行的指定和弦（外部滚动，不回调监听器）
     * @param lineIndex 行索引
     * @param noteIndex 和弦在该行中的索引
     */
    public final void scrollToNote(int lineIndex, int noteIndex) {
        // Converts the line and note pair into the flat index that setSongDetail gives the same
        // chord, then scrolls to it in external mode.
        int globalIndex = -1;
        if (lineIndex >= 0 && contents != null && lineIndex < contents.size()) {
            List<String> notes = contents.get(lineIndex).getNotes();
            if (notes != null && !notes.isEmpty()) {
                if (noteIndex >= 0 && noteIndex < notes.size()) {
                    // 累加之前各行的和弦数量，得到全局索引
                    int notesBefore = 0;
                    for (int line = 0; line < lineIndex; line++) {
                        if (line < contents.size()) {
                            SongDetail.Content content = contents.get(line);
                            if (content.getNotes() != null) {
                                notesBefore = content.getNotes().size() + notesBefore;
                            }
                        }
                    }
                    int index = notesBefore + noteIndex;
                    // Checked against chordNames because contents can hold more notes than were
                    // flattened if the song changed without setSongDetail.
                    if (index >= 0 && index < chordNames.size()) {
                        globalIndex = index;
                    } else {
                        Log.w(TAG, "计算出的全局索引越界: " + index + ", allChords大小: " + chordNames.size());
                    }
                } else {
                    Log.w(TAG, "无效的和弦索引: " + noteIndex + ", 该行只有" + notes.size() + "个和弦");
                }
            } else {
                Log.w(TAG, "第" + lineIndex + "行没有和弦");
            }
        } else {
            Log.w(TAG, "无效的行索引: " + lineIndex);
        }
        if (globalIndex >= 0) {
            // Set before scrolling so the snap at the end of the animation does not call the
            // listener.
            isExternalScroll = true;
            scrollToItem(globalIndex);
        }
    }

    /**
     * 滚动到最后一个和弦
     */
    public final void scrollToEnd() {
        // The target puts the last card's right edge on the divider, so every card ends up passed;
        // with divider 250 and last right 1758 the offset is -1508.
        if (itemRects == null || itemRects.length == 0) {
            Log.w(TAG, "scrollToEnd: 没有和弦数据");
            return;
        }
        RectF lastItem = itemRects[itemRects.length - 1];
        float targetOffset = dividerX - lastItem.right;
        float validTargetOffset = Math.max(getMinScrollOffset(), Math.min(0, targetOffset));
        Log.d(TAG, "scrollToEnd: 目标滚动位置=" + validTargetOffset
                + ", 最后一个item右边界=" + lastItem.right
                + ", 分割线位置=" + dividerX);
        if (Math.abs(validTargetOffset - scrollOffset) > 1) {
            scroller.startScroll(
                (int) scrollOffset,
                0,
                (int) (validTargetOffset - scrollOffset),
                0,
                animationDuration
            );
            scrolling = true;
            invalidate();
        } else {
            // Unlike scrollToItem, the already-in-place case reports at once, subject to
            // isExternalScroll.
            scrollOffset = validTargetOffset;
            updatePassedItems(scrollOffset);
            notifySnapComplete();
            invalidate();
        }
    }

    /**
     * 重置所有状态并设置歌曲数据
     * @param songDetail 新的歌曲数据（可以为null表示清空所有数据）
     */
    public void setSongDetail(SongDetail songDetail) {
        // Stops animation, clears touch, layout and chord state, then rebuilds the flat chord list
        // from the song and lays it out again.
        Log.d(TAG, "重置所有状态");
        // 停止滚动
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrolling = false;
        isTouching = false;
        isHorizontalDrag = false;
        scrollOffset = 0;
        // 清空所有数据
        chordNames.clear();
        chordInfos.clear();
        noteCountPerLine.clear();
        contents = null;
        // 重置布局尺寸
        viewHeight = 0;
        viewWidth = 0;
        // 重置item相关数据
        itemRects = null;
        itemWidth = 0;
        itemHeight = 0;
        itemSpacing = 0;
        firstItemX = 0;
        // 重置分割线相关数据
        dividerX = 0;
        markerWidth = 0;
        markerY = 0;
        markerPath.reset();
        // 重置渐变相关数据
        gradientShader = null;
        gradientRect.setEmpty();
        gradientWidth = 0;
        // 重置已经经过的item状态
        if (passedItems != null) {
            for (int i = 0; i < passedItems.length; i++) {
                passedItems[i] = false;
            }
        }
        passedItems = null;
        // 重置触摸相关数据
        lastTouchX = 0;
        downX = 0;
        downY = 0;
        // 重置速度追踪器
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // 重新绘制
        invalidate();
        Log.d(TAG, "重置完成");
        // 保存歌曲数据
        this.songDetail = songDetail;
        // 如果传入的数据为null，清空所有数据后直接返回
        if (songDetail == null || songDetail.getContent() == null) {
            contents = null;
            chordNames.clear();
            passedItems = null;
            invalidate();
            return;
        }
        this.contents = songDetail.getContent();
        // 清空歌词信息
        chordNames.clear();
        chordInfos.clear();
        noteCountPerLine.clear();
        
        if (songDetail == null ||
            songDetail.getContent() == null) {
            Log.w(TAG, "歌曲数据为空");
        } else {
            List<SongDetail.Content> contents = songDetail.getContent();
            // 遍历所有句子，按和弦顺序记录索引和歌词
            int globalIndex = 0;
            // Lines with null or empty notes add no chords but still get a 0 in noteCountPerLine,
            // matching how scrollToNote counts notes on earlier lines.
            for (int lineIndex = 0; lineIndex < contents.size(); lineIndex++) {
                SongDetail.Content line = contents.get(lineIndex);
                if (line.getNotes() == null || line.getNotes().isEmpty()) {
                    noteCountPerLine.put(lineIndex, 0);
                    continue;
                }
                List<String> notes = line.getNotes();
                List<Integer> notePositions = line.getNotePositions();
                List<String> characters = line.getCharacters();
                // 获取该行的和弦总数（通过notes数组长度）
                int chordCountInLine = notes.size();
                noteCountPerLine.put(lineIndex, chordCountInLine);
                // notePositions是每个和弦属于第几个字的字符索引（按和弦顺序排列）
                for (int noteIndex = 0; noteIndex < notes.size(); noteIndex++) {
                    // 添加和弦名字到扁平化列表
                    chordNames.add(notes.get(noteIndex));
                    String lyricText = "";
                    SongDetail.Content currentLine = contents.get(lineIndex);
                    List<String> currentNotes = currentLine.getNotes();
                    List<Integer> currentNotePositions = currentLine.getNotePositions();
                    List<String> currentCharacters = currentLine.getCharacters();

                    // 确定当前和弦对应的歌词：使用 notePositions 精确对应
                    if (currentNotes != null && currentNotePositions != null && currentCharacters != null &&
                        noteIndex < currentNotes.size() && noteIndex < currentNotePositions.size()) {
                        // Characters from this chord's position up to the next chord's position
                        // form its lyric; characters ["a","b","c","d"] with positions [0, 2] give
                        // "ab" for the first chord.
                        int charStartIndex = currentNotePositions.get(noteIndex);
                        // 结束索引是下一个和弦的位置，如果是最后一个和弦，则到字符末尾
                        if (noteIndex + 1 < currentNotePositions.size()) {
                            int charEndIndex = currentNotePositions.get(noteIndex + 1);
                            // 中间的和弦，从当前行获取歌词
                            if (charStartIndex >= 0 && charStartIndex < currentCharacters.size()) {
                                StringBuilder lyricBuilder = new StringBuilder();
                                // A next position past the end of the characters is capped at the
                                // character count.
                                int endIndex = Math.min(charEndIndex, currentCharacters.size());
                                for (int j = charStartIndex; j < endIndex; j++) {
                                    String charItem = currentCharacters.get(j);
                                    if (charItem != null) {
                                        lyricBuilder.append(charItem);
                                    }
                                }
                                lyricText = lyricBuilder.toString();
                            }
                        } else {
                            // 最后一个和弦，到字符末尾（包括下一行第一个和弦之前的字符）
                            StringBuilder lyricBuilder = new StringBuilder();
                            for (int j = charStartIndex; j < currentCharacters.size(); j++) {
                                lyricBuilder.append(currentCharacters.get(j));
                            }
                            // 检查下一行
                            int nextLineIndex = lineIndex + 1;
                            if (nextLineIndex < contents.size()) {
                                SongDetail.Content nextLine = contents.get(nextLineIndex);
                                List<Integer> nextNotePositions = nextLine.getNotePositions();
                                List<String> nextCharacters = nextLine.getCharacters();
                                if (nextCharacters != null && !nextCharacters.isEmpty()) {
                                    int nextStartIndex = (nextNotePositions != null && !nextNotePositions.isEmpty())
                                            ? nextNotePositions.get(0) : 0;
                                    // 添加下一行的前几个字符，直到下一行第一个和弦的位置
                                    for (int j = 0; j < nextCharacters.size() && j < nextStartIndex; j++) {
                                        lyricBuilder.append(nextCharacters.get(j));
                                    }
                                }
                            }
                            lyricText = lyricBuilder.toString();
                        }
                    }

                    // The chord's position in chordNames, which is also the index of its card
                    // rect.
                    globalIndex = chordNames.size() - 1;
                    ChordInfo chordInfo = new ChordInfo();
                    chordInfo.lineIndex = lineIndex;
                    chordInfo.noteIndex = noteIndex;
                    chordInfo.globalIndex = globalIndex;
                    chordInfo.lyric = lyricText;
                    chordInfos.add(chordInfo);
                }
            }
        }
        
        // 初始化已经经过的item状态数组
        if (chordNames != null && !chordNames.isEmpty()) {
            // Sized to the chord count; with no chords it stays null after the reset above.
            passedItems = new boolean[chordNames.size()];
            for (int i = 0; i < passedItems.length; i++) {
                passedItems[i] = false;
            }
        }
        
        // 更新布局（会重新计算item位置）
        updateLayout();
        
        // 重新绘制
        invalidate();
    }



}

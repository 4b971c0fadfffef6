// Stand-in for BannerViewPager (com.zhpan.bannerview), written for this project from the app's
// calls (not the library's code).
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;

import java.util.Collections;
import java.util.List;

/**
 * A ViewPager2 carousel with a dot indicator. It turns to the next page every interval while it
 * is attached and not touched, and wraps from the last page to the first.
 *
 * Page style 0 shows plain pages; any other style scales the pages beside the current one by the
 * given page scale. Indicator gravity 2 puts the dots at the start, 4 at the end, anything else
 * centres them. Indicator slide mode 0 moves the checked dot page by page; any other mode slides
 * it along with the swipe.
 */
public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final int GRAVITY_START = 2;
    private static final int GRAVITY_END = 4;

    private final ViewPager2 viewPager;
    private final IndicatorView indicatorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    private boolean looping;
    private boolean disallowParentInterceptDownEvent;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                // Wraps by jumping from the last page to page 0 without animation, since the
                // adapter here holds one item per page; the library, when looping, gives its
                // adapter a very large count and keeps scrolling forward smoothly.
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorView = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BannerUtils.dp2px(20f));
        lp.gravity = Gravity.BOTTOM;
        addView(indicatorView, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.onPageSelected(position);
                // A page turned by hand restarts the countdown to the next automatic turn.
                if (looping) {
                    startLoop();
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = onPageClickListener;
        viewPager.setAdapter(adapter);
        return this;
    }

    /**
     * Shows the given items from the first page on and starts turning the pages.
     */
    public void create(List<T> data) {
        adapter.setData(data);
        viewPager.setCurrentItem(0, false);
        indicatorView.setPageCount(adapter.getItemCount());
        indicatorView.onPageSelected(0);
        if (isAttachedToWindow()) {
            startLoop();
        }
    }

    public List<T> getData() {
        return adapter == null ? Collections.emptyList() : adapter.data;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        if (pageStyle == 0) {
            viewPager.setPageTransformer(null);
        } else {
            viewPager.setPageTransformer((page, position) -> {
                float distance = Math.min(1f, Math.abs(position));
                page.setScaleY(1f - (1f - pageScale) * distance);
            });
        }
        return this;
    }

    /**
     * Width of the neighbouring pages left visible at each side of the current page.
     */
    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setPadding(revealWidth, 0, revealWidth, 0);
            ((RecyclerView) child).setClipToPadding(false);
        }
        if (revealWidth > 0) {
            // The neighbours must be laid out to be seen.
            viewPager.setOffscreenPageLimit(1);
        }
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        indicatorView.slideMode = slideMode;
        indicatorView.invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        indicatorView.gravity = gravity;
        indicatorView.invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorView.normalColor = normalColor;
        indicatorView.checkedColor = checkedColor;
        indicatorView.invalidate();
        return this;
    }

    /**
     * When set, a touch that starts on the banner keeps the parents from taking over the gesture.
     */
    public BannerViewPager<T> disallowParentInterceptDownEvent(boolean disallow) {
        this.disallowParentInterceptDownEvent = disallow;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (disallowParentInterceptDownEvent && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private void startLoop() {
        handler.removeCallbacks(loopTask);
        looping = true;
        handler.postDelayed(loopTask, interval);
    }

    private void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    /**
     * Row of dots, one per page, with the current page's dot in the checked colour.
     */
    private static final class IndicatorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float radius = BannerUtils.dp2px(3f);
        private final float spacing = BannerUtils.dp2px(8f);
        private final float edgeMargin = BannerUtils.dp2px(16f);
        int normalColor = Color.LTGRAY;
        int checkedColor = Color.WHITE;
        int gravity;
        int slideMode;
        private int pageCount;
        private int currentPage;
        private float offset;

        IndicatorView(Context context) {
            super(context);
        }

        void setPageCount(int count) {
            pageCount = count;
            invalidate();
        }

        void onPageSelected(int position) {
            currentPage = position;
            offset = 0f;
            invalidate();
        }

        void onPageScrolled(int position, float positionOffset) {
            if (slideMode != 0 && position < pageCount - 1) {
                currentPage = position;
                offset = positionOffset;
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (pageCount <= 1) {
                return;
            }
            float step = radius * 2 + spacing;
            float rowWidth = step * pageCount - spacing;
            float startX;
            if (gravity == GRAVITY_START) {
                startX = edgeMargin;
            } else if (gravity == GRAVITY_END) {
                startX = getWidth() - edgeMargin - rowWidth;
            } else {
                startX = (getWidth() - rowWidth) / 2f;
            }
            float cy = getHeight() / 2f;
            paint.setColor(normalColor);
            for (int i = 0; i < pageCount; i++) {
                canvas.drawCircle(startX + radius + i * step, cy, radius, paint);
            }
            paint.setColor(checkedColor);
            canvas.drawCircle(startX + radius + (currentPage + offset) * step, cy, radius, paint);
        }
    }
}

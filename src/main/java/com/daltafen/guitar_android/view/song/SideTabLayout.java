/*
 * Shows the song's sections as a vertical strip of tabs, aligned to the right edge, with one
 * SideTabView built per SongSection in setTabs. Tab widths come from the widest label text
 * measured with a paint that matches the tab's own text paint. Selection is changed by index or by
 * a song line number, and each change reflows the widths. scheduleAutoCollapse widens every tab
 * and posts collapseRunnable, which narrows them all to a thin bar 4000 ms after the last call.
 * The expanded flag is shared state: updateTabWidths and setTabs read it to choose between wide
 * and narrow widths.
 */
package com.daltafen.guitar_android.view.song;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.daltafen.guitar_android.adapter.TypeClickListener;
import com.daltafen.guitar_android.model.song.SongSection;

import java.util.List;

/**
 * 侧边栏容器组件，管理SideTabView列表。
 * 
 * 功能：
 * 1. 垂直排列SideTabView
 * 2. 管理选中状态切换
 * 3. 选中项比未选中项更宽，用于显示指示圆点
 * 4. 点击事件分发
 * 5. 自动收起（所有标签变窄）
 * 6. 支持动态按行数选中（setSelectedByLine）
 */
public class SideTabLayout extends LinearLayout {

    // 标签列表
    public List<SongSection> tabs;

    // 当前选中的索引
    public int selectedIndex = 0;

    public static final int DEFAULT_INDEX = 0;

    // 单个标签的高度
    public int tabHeight = 28;

    // 标签之间的间距
    public int tabSpacing = 8;

    // 是否处于展开状态
    public boolean expanded = true;

    // 展开状态的标签宽度
    public int expandedWidth;

    // 选中标签的宽度（稍宽一点）
    public int selectedWidth;

    // 压缩状态的标签宽度
    public final int collapsedWidth;

    // 用于测量文字宽度
    public final Paint textPaint;

    // 标签选择监听器
    public OnTabSelectedListener onTabSelectedListener;

    /**
     * 自动收起的Runnable
     */
    public final Runnable collapseRunnable = new Runnable() {
        // Narrows every child to collapsedWidth and sets expanded to false, so later width updates
        // keep the strip narrow until scheduleAutoCollapse runs again.
        @Override
        public void run() {
            if (tabs == null || tabs.isEmpty()) return;
            expanded = false;
            // 收缩所有标签
            int total = getChildCount();
            for (int i = 0; i < total; i++) {
                SideTabView child = (SideTabView) getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.width = collapsedWidth;
                lp.bottomMargin = tabSpacing;
                // The last tab gets no bottom margin, so n tabs span n*tabHeight +
                // (n-1)*tabSpacing.
                if (i == total - 1) lp.bottomMargin = 0;
                child.setLayoutParams(lp);
                child.setCollapsed(true);
            }
            requestLayout();
            // Drops any other pending post of this runnable, so it does not collapse a second
            // time.
            removeCallbacks(collapseRunnable);
        }
    };

    public SideTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The field initializers hold dp values; here they are replaced with pixels because
        // resources are available only after super.
        tabHeight = toPx(28);
        tabSpacing = toPx(8);
        collapsedWidth = toPx(6);
        // 初始化文字测量画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Uses the same 12dp bold text as SideTabView's textPaint, so measured label widths match
        // the drawn ones.
        textPaint.setTextSize(toPx(12));
        textPaint.setFakeBoldText(true);
    }

    public final int toPx(int dp) {
        // Truncates toward zero, e.g. 6dp at density 2.75 gives 16.5, which becomes 16px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Re-expands the strip and restarts the timer. Removing the callback first keeps a single
     * pending collapse, so repeated calls push it back to 4000 ms after the latest call. Does
     * nothing when there are no tabs.
     */
    public final void scheduleAutoCollapse() {
        if (tabs == null || tabs.isEmpty()) return;
        expanded = true;
        updateTabWidths(selectedIndex);
        requestLayout();
        removeCallbacks(collapseRunnable);
        postDelayed(collapseRunnable, 4000);
    }

    public final void updateTabWidths(int selected) {
        if (tabs == null || tabs.isEmpty()) return;
        int maxWidth = 0;
        for (SongSection tab : tabs) {
            // Keeps the widest label. The float is truncated only when it is stored, so a 60.7px
            // label gives 60.
            float w = textPaint.measureText(tab.getType());
            if (w > maxWidth) maxWidth = (int) w;
        }
        int padding = toPx(12) + toPx(12);
        // Dot diameter (2dp radius * 2) plus an 8dp gap, matching the dot SideTabView draws after
        // the selected label.
        int dotWidth = toPx(2) * 2 + toPx(8);
        expandedWidth = maxWidth + padding;
        // Example at density 2: a widest label of 60px gives expandedWidth 60+48=108 and
        // selectedWidth 108+24=132.
        selectedWidth = expandedWidth + dotWidth;

        for (int i = 0; i < getChildCount(); i++) {
            SideTabView child = (SideTabView) getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // When collapsed, every tab gets collapsedWidth, the selected one included, so
            // selection shows only through the colors.
            if (expanded) {
                lp.width = (i == selected) ? selectedWidth : expandedWidth;
                child.setCollapsed(false);
            } else {
                lp.width = collapsedWidth;
                child.setCollapsed(true);
            }
            lp.bottomMargin = tabSpacing;
            if (i == getChildCount() - 1) lp.bottomMargin = 0;
            child.setLayoutParams(lp);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = getMeasuredWidth();
        int top = 0;
        for (int i = 0; i < childCount; i++) {
            SideTabView child = (SideTabView) getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            child.layout(width - childWidth, top, width, top + childHeight);
            top += childHeight;
            if (i < childCount - 1) top += tabSpacing;
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    /**
     * 根据谱子行号动态选中对应段落
     * @param line 当前谱子行号
     */
    public void setSelectedByLine(int line) {
        if (tabs == null || tabs.isEmpty()) return;
        int targetIndex = -1;
        for (int i = 0; i < tabs.size(); i++) {
            SongSection section = tabs.get(i);
            if (line >= section.getStartLine() && line <= section.getEndLine()) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex == -1) return;
        if (targetIndex == selectedIndex) {
            // 段落没变也刷新计时
            scheduleAutoCollapse();
            return;
        }
        // setSelectedIndex resizes using the current expanded flag. scheduleAutoCollapse then
        // expands the strip and resizes again around the new selection.
        setSelectedIndex(targetIndex);
        scheduleAutoCollapse();
    }

    /**
     * 设置选中哪个标签
     * @param index 要选中的标签索引（0, 1, 2, ...）
     */
    public void setSelectedIndex(int index) {
        // Rejects the current index and any index at or past the child count. Negative values are
        // not checked here.
        if (index == selectedIndex || index >= getChildCount()) {
            return;
        }

        // getChildAt returns null when selectedIndex falls outside the current children, for
        // example after setTabs with a shorter list.
        SideTabView oldTab = (SideTabView) getChildAt(selectedIndex);
        if (oldTab != null) oldTab.setSelectedTab(false);

        SideTabView newTab = (SideTabView) getChildAt(index);
        newTab.setSelectedTab(true);
        // Uses the parameter, not the field, because selectedIndex is updated only afterwards.
        updateTabWidths(index);
        selectedIndex = index;

        // 通知监听器
        if (onTabSelectedListener != null && tabs != null && index < tabs.size()) {
            onTabSelectedListener.onTabSelected(tabs.get(index));
        }
    }

    /**
     * 设置标签列表
     */
    public void setTabs(List<SongSection> tabs) {
        // Old views are removed before the null or empty check, so passing null or an empty list
        // clears the strip. selectedIndex is kept, so the new tab at that position starts out
        // selected.
        this.tabs = tabs;
        removeAllViews();

        if (tabs == null || tabs.isEmpty()) return;

        // 计算最长文字宽度作为展开宽度
        int maxWidth = 0;
        for (SongSection tab : tabs) {
            float w = textPaint.measureText(tab.getType());
            if (w > maxWidth) maxWidth = (int) w;
        }
        // 加上padding
        int padding = toPx(12) + toPx(12); // padding 12dp * 2
        int dotWidth = toPx(2) * 2 + toPx(8); // 圆点大小+间距
        expandedWidth = maxWidth + padding;
        selectedWidth = expandedWidth + dotWidth;

        for (int i = 0; i < tabs.size(); i++) {
            SongSection tab = tabs.get(i);
            SideTabView tabView = new SideTabView(getContext(), tab);
            tabView.setSelectedTab(i == selectedIndex);
            // 设置初始宽度
            LayoutParams params;
            // Initial widths follow the current expanded flag. scheduleAutoCollapse below then
            // widens them and starts the collapse timer.
            if (expanded) {
                params = (i == selectedIndex)
                        ? new LayoutParams(selectedWidth, tabHeight)
                        : new LayoutParams(expandedWidth, tabHeight);
            } else {
                params = new LayoutParams(collapsedWidth, tabHeight);
            }
            params.bottomMargin = tabSpacing;
            if (i == tabs.size() - 1) {
                params.bottomMargin = 0;
            }
            tabView.setLayoutParams(params);
            addView(tabView);
            // Each view's click handler is given its position and this layout.
            tabView.setOnClickListener(new TypeClickListener(i, 2, this));
        }
        if (tabs.size() > 0) {
            scheduleAutoCollapse();
        }
    }

    /**
     * 标签选择监听器接口
     */
    public interface OnTabSelectedListener {
        /**
         * Receives the SongSection whose tab was just selected.
         */
        void onTabSelected(SongSection tab);
    }
}

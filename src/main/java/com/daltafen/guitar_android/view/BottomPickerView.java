/*
 * Builds, in code, a bottom sheet picker that lays a dimming mask over its parent and slides a
 * panel with a title bar and a RecyclerView list up from the bottom. The view starts GONE. show()
 * makes it visible and, after layout, fades the mask to half opacity while the panel slides in;
 * tapping the mask, the close icon or, when a listener is set, a list item animates it back out
 * and hides it. Callers fill it through setData, may preselect with setDefaultPosition or
 * setDefaultValue, and receive picks through OnItemSelectedListener. An isAnimating flag keeps
 * show and hide from starting while another animation runs.
 */
package com.daltafen.guitar_android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.adapter.PickerAdapter;

import java.util.List;

public class BottomPickerView extends FrameLayout {
    // 监听器接口
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String selectedItem);
    }
    
    /**
     * The context is kept because dpToPx and getScreenHeight read resources during init, before
     * the view is attached.
     */
    private Context context;
    private View maskView;
    private LinearLayout container;
    private RecyclerView recyclerView;
    private PickerAdapter adapter;
    private List<String> dataList;
    /**
     * Holds the index last picked or preset; setData pushes it to the adapter so the highlight
     * survives a data swap.
     */
    private int selectedPosition = 0;
    private OnItemSelectedListener listener;
    /**
     * True while a show or hide animator runs; show and hiddenView both ignore calls while it is
     * set, so rapid taps cannot start overlapping animations.
     */
    private boolean isAnimating = false;
    
    public BottomPickerView(Context context) {
        super(context);
        init(context);
    }
    
    public BottomPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context) {
        this.context = context;
        
        // 初始设置隐藏
        setVisibility(GONE);
        
        // 创建蒙层
        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#000000"));
        // The mask starts transparent, and the animations move its alpha between 0 and 0.5.
        maskView.setAlpha(0f);
        LayoutParams maskParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(maskView, maskParams);
        
        // 创建内容容器
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.parseColor("#102B9F"));

        LayoutParams containerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Gravity.BOTTOM pins the panel to the bottom of the frame, and translationY then moves it
        // below that edge while hidden.
        containerParams.gravity = Gravity.BOTTOM;
        addView(container, containerParams);

        // 创建顶部栏
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setBackgroundColor(Color.parseColor("#102B9F"));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(56)); // 56dp高度
        container.addView(headerLayout, headerParams);

        // 标题文本
        TextView titleView = new TextView(context);
        titleView.setText("请选择");
        titleView.setTextSize(18);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT, 1f);
        headerLayout.addView(titleView, titleParams);

        // 关闭按钮
        ImageView closeIcon = new ImageView(context);
        closeIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeIcon.setColorFilter(Color.WHITE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                dpToPx(48), dpToPx(48));
        headerLayout.addView(closeIcon, iconParams);
        
        // 创建滚轮视图
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        
        // 禁用越界滚动效果
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        
        // The list is fixed at 40% of the screen height, e.g. 800 px on a 2000 px screen, whatever
        // the number of items.
        int pickHeight =(int) (getScreenHeight()*0.4);
        
        LinearLayout.LayoutParams rvParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                pickHeight);
        container.addView(recyclerView, rvParams);
        
        // 适配器
        adapter = new PickerAdapter(dataList, position -> {
            selectedPosition = position;
            if (listener != null) {
                listener.onItemSelected(position, dataList.get(position));
                // The sheet closes after the listener is notified; with no listener the pick is
                // only stored and the sheet stays open.
                hiddenView();
            }
        });
        recyclerView.setAdapter(adapter);
        
        // 关闭按钮点击
        closeIcon.setOnClickListener(v -> {
            hiddenView();
        });
        
        // 蒙层点击
        maskView.setOnClickListener(v -> hiddenView());
        
        // 设置容器位移，默认隐藏在屏幕底部
        container.setTranslationY(getScreenHeight());
    }
    
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
    
    private int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private int getContentHeight(){

        DisplayMetrics displayMetrics = new DisplayMetrics();
        int statusbarHeight = 0;
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0) {
            statusbarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        int toolbarHeight = dpToPx(50);
        int buttonHeight = dpToPx(80);
        int padding = dpToPx(16);
        int totalPadding = padding * 3;
        return displayMetrics.heightPixels - statusbarHeight - toolbarHeight - buttonHeight - totalPadding;

    }

    /**
     * 设置标题
     * @param title 标题文本
     */
    public void setTitle(String title) {
        // Depends on the order set up in init: the header is the container's first child and the
        // title TextView is the header's first child. Adding views ahead of either breaks this
        // lookup.
        if (container.getChildCount() > 0) {
            // 获取标题容器(顶部过渡栏)
            ViewGroup titleContainer = (ViewGroup) container.getChildAt(0);
            if (titleContainer.getChildCount() > 0) {
                // 获取标题TextView并设置文本
                TextView titleText = (TextView) titleContainer.getChildAt(0);
                titleText.setText(title);
            }
        }
    }

    /**
     * 设置数据源
     * @param dataList 数据列表
     */
    public void setData(List<String> dataList) {
        // Re-applies selectedPosition so a preset made before the data arrives still shows as
        // highlighted.
        this.dataList = dataList;
        if (adapter != null) {
            adapter.updateData(dataList);
            adapter.setSelectedIndex(selectedPosition);
        }
    }
    
    /**
     * 设置默认选中位置
     * @param position 位置索引
     */
    public void setDefaultPosition(int position) {
        // Calls made before setData do nothing, and positions past the end of the list are
        // ignored; a valid preset also scrolls its row into view.
        if (dataList != null && adapter != null && position < dataList.size()) {
            selectedPosition = position;
            adapter.setSelectedIndex(position);
            recyclerView.scrollToPosition(position);
        }
    }
    
    /**
     * 设置默认选中值
     * @param value 选择值
     */
    public void setDefaultValue(String value) {
        // Selects the first entry equal to the value, but unlike setDefaultPosition it does not
        // scroll to that row. A value not in the list leaves the selection as it was.
        if (dataList == null) return;
        
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).equals(value)) {
                selectedPosition = i;
                if (adapter != null) {
                    adapter.setSelectedIndex(i);
                }
                break;
            }
        }
    }
    
    /**
     * 显示底部选择器
     */
    public void show() {
        if (getVisibility() != VISIBLE && !isAnimating) {
            bringToFront();
            setVisibility(VISIBLE);

            // post waits for the next layout pass so container.getHeight() is measured; before
            // that it is 0, and the panel would not start below the screen edge.
            post(() -> {
                maskView.setAlpha(0f);
                container.setTranslationY(container.getHeight());
                animateShow();
            });
        }
    }
    
    /**
     * 显示动画
     */
    private void animateShow() {
        isAnimating = true;
        
        // 蒙层淡入
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(350);
        animator.addUpdateListener(animation -> {
            // For example, at progress 0.5 the mask alpha is 0.25 and the panel sits half its
            // height below its resting place.
            float progress = (float) animation.getAnimatedValue();
            
            // 更新透明度
            maskView.setAlpha(0.5f * progress);
            
            // 底部滑入效果
            container.setTranslationY(container.getHeight() * (1 - progress));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        animator.start();
    }
    
    /**
     * 隐藏底部选择器
     */
    private void hiddenView() {
        // Taps made during the slide-in are dropped because isAnimating is still true.
        if (getVisibility() == VISIBLE && !isAnimating) {
            animateHide();
        }
    }
    
    /**
     * 隐藏动画
     */
    private void animateHide() {
        isAnimating = true;
        
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(350);
        animator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            
            // 更新透明度
            maskView.setAlpha(0.5f * (1 - progress));
            
            // 底部滑出效果
            container.setTranslationY(container.getHeight() * progress);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Switching to GONE only at the end keeps the view visible while it slides out,
                // and then stops the mask from taking touches.
                setVisibility(GONE);
                isAnimating = false;
            }
        });

        animator.start();
    }
    
    /**
     * 设置选择监听器
     * @param listener 监听器
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}

/*
 * A full-screen dialog that shows six instrument buttons in a three-column grid, highlights the
 * current instrument and reports each tap through a listener. The constructor stores the current
 * index, then init sets the content, routes the close button and mask taps to dismiss, builds the
 * grid and starts the entry animations. Button height comes from the screen height minus a fixed
 * header, footer, margins and the status bar. The click handlers share the last selected button,
 * so only one stays highlighted. Dismiss animates the panel out and closes the dialog only after
 * the fade ends.
 */
package com.daltafen.guitar_android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.daltafen.guitar_android.R;

public class SingleToneDialog extends Dialog {

    // 回调接口
    public interface OnInstrumentSelectedListener {
        void onInstrumentSelected(int instrumentIndex);
    }

    private View maskBg;
    private View mainBg;
    private OnInstrumentSelectedListener listener;
    /**
     * Holds an instrument index, not a grid position; it is matched against the third column of
     * the data table, and if nothing matches, no button starts selected.
     */
    private int currentIndex; // 当前选中的乐器索引
    private ImageTextButton lastSelectedButton; // 保存上一个选中的按钮

    public SingleToneDialog(Context context, int currentIndex) {
        super(context, R.style.FullScreenDialog);
        this.currentIndex = currentIndex;
        // currentIndex must be set before init, because showContent reads it to choose the initial
        // selection.
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_single_tone);
        getWindow().setLayout(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.MATCH_PARENT
        );

        maskBg = findViewById(R.id.mask_bg);
        mainBg = findViewById(R.id.main_bg);
        View toolbarBg = findViewById(R.id.toolbar_bg);
        TextView titleText = findViewById(R.id.title_text);
        Button closeButton = findViewById(R.id.close_button);

        // 设置文字
        titleText.setText("请选择单音乐器");
        closeButton.setText("退出");

        // 设置顶部背景色
        GradientDrawable toolbar = new GradientDrawable();
        toolbar.setColor(Color.parseColor("#102B9F"));
        toolbarBg.setBackground(toolbar);

        // 设置底部边框颜色
        View borderLine = findViewById(R.id.border_line);
        borderLine.setBackgroundColor(Color.parseColor("#102B9F"));

        // 关闭按钮
        closeButton.setOnClickListener(v -> dismiss());
        // Both this and the close button call the overridden dismiss, so the exit animation always
        // plays.
        maskBg.setOnClickListener(v -> dismiss());

        // 创建内容
        showContent();

        // 显示动画
        showWithAnimation();
    }

    private void showContent() {
        // 数据：图标、名称、乐器索引
        int[][] data = {
                {R.mipmap.single_tone_a1, R.string.guitar_wood, 0},
                {R.mipmap.single_tone_a5, R.string.guitar_gold, 8},
                {R.mipmap.single_tone_a2, R.string.guitar_lost, 1},
                {R.mipmap.single_tone_a6, R.string.piano, 7},
                {R.mipmap.single_tone_a4, R.string.drum, 9},
                {R.mipmap.single_tone_a11, R.string.bass, 2}
        };

        // 获取按钮容器
        GridLayout gridLayout = findViewById(R.id.button_container);
        gridLayout.setColumnCount(3);

        // 计算按钮高度（剩余可用高度平分为两行）
        int screenHeight = getScreenHeight();
        int statusBarHeight = getStatusBarHeight();
        int headerHeight = dpToPx(50);
        int footerHeight = dpToPx(80);
        int margin = dpToPx(16) * 3;

        // Example: a 2400 px screen at density 3 with a 72 px status bar gives header 150, footer
        // 240 and margin 144, so (2400-72-150-240-144)/2 = 897 px per button.
        int buttonHeight = (screenHeight - statusBarHeight - headerHeight - footerHeight - margin) / 2;

        int spacing = dpToPx(16);

        // i % 3 gives the column and i / 3 the row, so the six rows fill a 3x2 grid.
        for (int i = 0; i < 6; i++) {
            ImageTextButton button = new ImageTextButton(getContext());
            button.setImageResource(data[i][0]);
            button.setText((int) data[i][1]);
            // These params are replaced by the GridLayout params passed to addView below.
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));

            // 设置LayoutParams
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Zero width with a column weight of 1 splits the row width equally among the three
            // columns.
            params.width = 0;
            params.height = buttonHeight;
            params.columnSpec = GridLayout.spec(i % 3, 1f);
            params.rowSpec = GridLayout.spec(i / 3);
            params.setMargins(spacing, spacing / 2, spacing, spacing / 2);

            // 设置初始选中状态
            if ((int) data[i][2] == currentIndex) {
                button.setSelected(true);
                lastSelectedButton = button;
            }

            // Copied into a local so the click lambda can capture it.
            int instrumentIndex = (int) data[i][2];

            // 点击事件
            button.setOnClickListener(v -> {
                // 取消上一个选中
                if (lastSelectedButton != null) {
                    lastSelectedButton.setSelected(false);
                }
                // 选中当前按钮
                button.setSelected(true);
                // A tap on the already selected button still calls the listener, and the dialog
                // stays open after a pick.
                lastSelectedButton = button;

                // 回调
                if (listener != null) {
                    listener.onInstrumentSelected(instrumentIndex);
                }
            });

            gridLayout.addView(button, params);
        }
    }

    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; if it is not found, the id is 0 and the height
        // stays 0.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void showWithAnimation() {
        // 主背景向上滑动
        mainBg.animate()
                .translationY(0)
                .setDuration(5000)
                .start();

        // 遮罩淡入
        maskBg.animate()
                .alpha(0.3f)
                .setDuration(500)
                .start();
    }

    @Override
    public void dismiss() {
        // 主背景向下滑动
        mainBg.animate()
                .translationY(getWindow().getDecorView().getHeight())
                .setDuration(500)
                .start();

        // 遮罩淡出
        maskBg.animate()
                .alpha(0)
                .setDuration(500)
                .withEndAction(() -> super.dismiss())
                .start();
    }

    /**
     * The handlers read this field at click time, so the listener may be set after construction.
     */
    public void setOnInstrumentSelectedListener(OnInstrumentSelectedListener listener) {
        this.listener = listener;
    }

    private int dpToPx(float dp) {
        // The cast truncates the pixel value toward zero.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}

/*
 * Shows a full-screen dialog whose layout holds a dimming mask and a panel with a title bar, a
 * close button and a NumberPicker listing the given strings. onCreate wires the views, styles the
 * picker's wheel text through reflection, starts a slide-up animation and applies any default
 * value stored earlier. When a listener is given, each change of the picker value reports the
 * index and string right away, with no confirm step. dismiss() runs the slide-down and fade-out
 * first and closes the window only when the fade ends.
 */
package com.daltafen.guitar_android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daltafen.guitar_android.R;

import java.lang.reflect.Field;
import java.util.List;

public class MyPickerDialog extends Dialog {
    
    private View mainBg;
    private View maskBg;
    private NumberPicker pickerView;
    private String title;
    private String defaultValue;
    
    private List<String> dataList;
    private OnItemSelectedListener listener;
    
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String value);
    }
    
    public MyPickerDialog(Context context, String title, List<String> dataList, OnItemSelectedListener listener) {
        super(context, R.style.FullScreenDialog);
        this.title = title;
        this.dataList = dataList;
        this.listener = listener;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picker);

        Window window = getWindow();
        // Stretching the window to the whole screen lets the mask layer in dialog_picker cover
        // everything behind the panel.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 布局初始化
        maskBg = findViewById(R.id.mask_bg);
        maskBg.setOnClickListener(v -> dismiss());
        
        mainBg = findViewById(R.id.main_bg);

        View toolbarBg = findViewById(R.id.toolbar_bg);
        GradientDrawable topbj = new GradientDrawable();
        topbj.setColor(Color.parseColor("#102B9F"));
        toolbarBg.setBackground(topbj);
        
        TextView titleTextView = findViewById(R.id.title_text);
        titleTextView.setText(title);
        
        Button closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> dismiss());

        View borderLine = findViewById(R.id.border_line);
        borderLine.setBackgroundColor(Color.parseColor("#102B9F"));

        // NumberPicker配置
        pickerView = findViewById(R.id.pickerView);
        pickerView.setMinValue(0);
        // Picker values are indexes into dataList, from 0 to size-1, and setDisplayedValues shows
        // the string at each index; the displayed array needs at least as many entries as that
        // range.
        pickerView.setMaxValue(dataList.size() - 1);
        pickerView.setDisplayedValues(dataList.toArray(new String[0]));
        // Keeps the wheel from wrapping from the last entry back to the first.
        pickerView.setWrapSelectorWheel(false);

        pickerView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            Log.d("NumberPicker", "值变化: " + oldVal + " → " + newVal);
        });
        
        pickerView.setFormatter(value -> {
            return String.format("%02d", value);
        });

        // customizePickerView sets a new value-change listener, which replaces the logging one
        // above because NumberPicker holds a single listener.
        customizePickerView();

        showWithAnimation();

        // Applies a value given through setDefaultValue before the dialog was shown, when
        // pickerView did not exist yet.
        if (defaultValue != null) {
            setPickerValue(defaultValue);
        }
    }
    
    /**
     * Reads NumberPicker's private mSelectorWheelPaint field, which draws the wheel text, and sets
     * it to white, bold and 20 sp. If the field can't be reached, the exception is printed and the
     * default style stays.
     */
    private void customizePickerView() {
        // 反射设置选中项样式
        try {
            Field selectorWheelPaintField = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
            selectorWheelPaintField.setAccessible(true);
            Paint paint = (Paint) selectorWheelPaintField.get(pickerView);
            paint.setColor(Color.WHITE);
            paint.setTextSize(spToPx(20));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            pickerView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        pickerView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Each value change is reported as it happens, with the new index and the string at
            // that index.
            if (listener != null) {
                listener.onItemSelected(newVal, dataList.get(newVal));
            }
        });
    }
    
    public void setDefaultValue(String value) {
        this.defaultValue = value;
        // Before onCreate the value is only stored; after it, the picker moves at once.
        if (pickerView != null) {
            setPickerValue(value);
        }
    }
    
    private void setPickerValue(String value) {
        // Selects the first equal entry; a value not in the list leaves the picker where it was.
        for (int i = 0; i < dataList.size(); i++) {
            if (value.equals(dataList.get(i))) {
                pickerView.setValue(i);
                break;
            }
        }
    }
    
    private void showWithAnimation() {
        // 初始位置（底部）
        mainBg.setY(getWindow().getDecorView().getHeight());
        maskBg.setAlpha(0f);
        
        // 滑入动画（从底部平移到80dp处，500ms）
        mainBg.animate()
                .translationY(dpToPx(80))
                .setDuration(500)
                .start();
        
        maskBg.animate()
                .alpha(0.3f)
                .setDuration(500)
                .start();
    }
    
    /**
     * super.dismiss runs from the mask animation's end action, so the window stays open until both
     * 500 ms animations finish; the mask tap and the close button both go through this method.
     */
    @Override
    public void dismiss() {
        // 滑出动画（从上方到底部，500ms）
        mainBg.animate()
                .translationY(getWindow().getDecorView().getHeight())
                .setDuration(500)
                .start();
        
        maskBg.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction(() -> super.dismiss())
                .start();
    }
    
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, 
                getContext().getResources().getDisplayMetrics());
    }
    
    /**
     * SP units follow the user's font scale, so the wheel text grows with the system font setting.
     */
    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, 
                getContext().getResources().getDisplayMetrics());
    }
}

// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), written for this
// project from the app's calls (not the library's code).
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Year, month and day wheels limited to a date range. Changing the year or month narrows the
 * wheels after it to the days that exist and lie within the range.
 */
public class DateWheelLayout extends LinearLayout {
    /**
     * These wheels are framework NumberPickers, whereas the library builds its wheels from its own
     * wheel view classes.
     */
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity startValue;
    private DateEntity endValue;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateMonths());
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        // Until setRange is called: a hundred years either side of today.
        DateEntity today = DateEntity.today();
        setRange(DateEntity.target(today.getYear() - 100, 1, 1),
                DateEntity.target(today.getYear() + 100, 12, 31));
        setDefaultValue(today);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        setRange(yearWheel, startValue.getYear(), endValue.getYear());
        updateMonths();
    }

    /**
     * Selects value, moved into the range when it lies outside.
     */
    public void setDefaultValue(DateEntity value) {
        if (key(value) < key(startValue)) {
            value = startValue;
        } else if (key(value) > key(endValue)) {
            value = endValue;
        }
        yearWheel.setValue(value.getYear());
        updateMonths();
        monthWheel.setValue(value.getMonth());
        updateDays();
        dayWheel.setValue(value.getDay());
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void updateMonths() {
        int year = yearWheel.getValue();
        int min = year == startValue.getYear() ? startValue.getMonth() : 1;
        int max = year == endValue.getYear() ? endValue.getMonth() : 12;
        setRange(monthWheel, min, max);
        updateDays();
    }

    private void updateDays() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == startValue.getYear() && month == startValue.getMonth()) {
            min = startValue.getDay();
        }
        if (year == endValue.getYear() && month == endValue.getMonth()) {
            max = Math.min(max, endValue.getDay());
        }
        setRange(dayWheel, min, max);
    }

    /**
     * Sets the wheel's bounds, without wrapping; NumberPicker moves its value into them.
     */
    private static void setRange(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
    }

    private static int key(DateEntity date) {
        return date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
    }
}

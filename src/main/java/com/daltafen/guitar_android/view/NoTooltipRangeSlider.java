package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;

import java.util.List;

/*
라벨의 가시성을 제어하기 위해 NoTooltipRangeSlider 클래스를 만들어 RangeSlider를 상속하도록 했습니다.
이 클래스는 기본적으로 라벨을 보이지 않게 하고, 사용자가 슬라이더를 터치했을 때만 라벨을 표시합니다.
* */

public class NoTooltipRangeSlider extends RangeSlider {
    public static final int DEFAULT_PLACEHOLDER = 0;

    // 생성자, Context 참조
    public NoTooltipRangeSlider(@NonNull Context context) {
        super(context);
        setLabelBehavior(LabelFormatter.LABEL_GONE); // 라벨 기본적으로 숨김
        // The listeners only force a redraw. Whether values are drawn is decided in onDraw from
        // isPressed(), while LABEL_GONE keeps the built-in label hidden.
        addOnSliderTouchListener(new OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull RangeSlider slider) {
                invalidate(); // 슬라이더를 터치할 때 강제로 다시 그려서 라벨을 즉시 표시
            }

            @Override
            public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                invalidate(); // 슬라이더에서 손을 뗄 때 강제로 다시 그려서 라벨을 즉시 숨김
            }
        });
    }

    /**
     * All three constructors repeat the same setup, so any change must be made in each.
     */
    public NoTooltipRangeSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLabelBehavior(LabelFormatter.LABEL_GONE); // 라벨 기본적으로 숨김
        addOnSliderTouchListener(new OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull RangeSlider slider) {
                invalidate(); // 슬라이더를 터치할 때 강제로 다시 그려서 라벨을 즉시 표시
            }

            @Override
            public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                invalidate(); // 슬라이더에서 손을 뗄 때 강제로 다시 그려서 라벨을 즉시 숨김
            }
        });
    }

    public NoTooltipRangeSlider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLabelBehavior(LabelFormatter.LABEL_GONE); // 라벨 기본적으로 숨김
        addOnSliderTouchListener(new OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull RangeSlider slider) {
                invalidate(); // 슬라이더를 터치할 때 강제로 다시 그려서 라벨을 즉시 표시
            }

            @Override
            public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                invalidate(); // 슬라이더에서 손을 뗄 때 강제로 다시 그려서 라벨을 즉시 숨김
            }
        });
    }

    @Override // onDraw() 시작
    public final void onDraw(Canvas canvas) { // onDraw는 뷰가 화면에 다시 그려질 때 호출되는 메서드.
        // 사용자 정의로 그림을 그려서 뷰의 UI를 변경할 수 있다.
        super.onDraw(canvas); // 부모 클래스(RangeSlider)의 onDraw 메서드를 호출하여 슬라이더가 그려질 수 있도록 함.

        if (isPressed()) { // 사용자가 슬라이더를 터치하고 있을 때만 라벨을 그림.
            Paint paint = new Paint(); // Paint 객체를 생성하여 색상, 크기 등 텍스트 스타일을 설정.
            paint.setColor(Color.WHITE); // 텍스트 색상을 흰색으로 설정.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())); // 텍스트 크기를 14sp 단위로 설정.
            paint.setTextAlign(Paint.Align.CENTER); // 텍스트 정렬을 가운데로 설정.
            paint.setAntiAlias(true); // 안티앨리어싱을 적용하여 텍스트를 부드럽게 그림.

            List<Float> values = getValues(); // 슬라이더의 현재 값들을 List<Float> 형태로 가져옴.
            for (int i = 0; i < values.size(); i++) { // 슬라이더의 값들(최소-최대 값 등)에 대해 반복문 수행.
                // Worked x example: valueFrom 0, valueTo 100, value 25, width 440 and padding 20
                // on each side gives 25/100 × 400 + 20 = 120. The (int) cast truncates toward
                // zero, so 2.9 shows as "2" and -0.5 as "0".
                float value = values.get(i);

                // 슬라이더의 값이 가로축에서 위치하는 X 좌표를 계산.
                // 값이 현재 얼마나 진행되었는지(현재값 - 최소값) / (최대값 - 최소값)를 이용해 비율을 구하고, 이를 슬라이더의 전체 너비에 곱해 실제 좌표로 변환.
                float x = (value - getValueFrom()) / (getValueTo() - getValueFrom()) * (getWidth() - getPaddingLeft() - getPaddingRight()) + getPaddingLeft();

                // 텍스트가 표시될 Y 좌표를 계산. 라벨이 슬라이더 위에 표시되도록 슬라이더 상단 여백보다 20sp 정도 위에 위치시키되, 뷰 상단 밖으로 잘리지 않도록 최소한 텍스트 높이만큼은 아래에 둠.
                float y = Math.max(getPaddingTop() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()), -paint.ascent());

                // Canvas의 drawText 메서드를 사용해 슬라이더 값을 텍스트로 화면에 그림.
                // String.valueOf((int) value): 슬라이더 값을 문자열로 변환.
                // (int) value 으로 형 변환할 경우 값 조정: .8, .1이런 값 제거
                canvas.drawText(String.valueOf((int) value), x, y, paint);
            }
        }
    }
}

package com.daltafen.guitar_android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.daltafen.guitar_android.R;

/**
 * Horizontal battery icon: an outlined body, a solid tip on the right, and an inner fill whose
 * width and colour follow batteryLevel (0 to 100).
 */
public class BatteryView extends View {
    public Paint borderPaint;
    public Paint fillPaint;
    public Paint tipPaint;  // Sử dụng Paint riêng cho phần đầu pin
    public int batteryLevel = 100;  // Mặc định là 100%

    public int highLevelColor = Color.GREEN;  // Mặc định màu xanh lá
    public int middleLevelColor = Color.GREEN;  // Mặc định màu xanh lá
    public int lowLevelColor = Color.RED;  // Mặc định màu đỏ
    public float cornerRadius = 5f; // Mặc định bo góc là 5
    public float batteryMargin = 2f; // Mặc định là 2
    public RectF bodyRect;
    public RectF tipRect;
    public RectF levelRect;

    public BatteryView(Context context) {
        super(context);
        init(null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        // Lấy các thuộc tính từ XML
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BatteryView);
            // Defaults 5 and 2 are raw pixels. XML values are converted dimensions.
            cornerRadius = a.getDimension(R.styleable.BatteryView_cornerRadius, 5f);
            batteryMargin = a.getDimension(R.styleable.BatteryView_batteryMargin, 2f);
            // Both branches replace the Color.GREEN/RED field initialisers with the colour
            // resources.
            highLevelColor = a.getColor(R.styleable.BatteryView_highLevelColor, ContextCompat.getColor(getContext(), R.color.battery_color_green));  // Màu cho mức cao
            middleLevelColor = a.getColor(R.styleable.BatteryView_middleLevelColor, ContextCompat.getColor(getContext(), R.color.battery_color_green));  // Màu cho mức trung bình
            lowLevelColor = a.getColor(R.styleable.BatteryView_lowLevelColor, ContextCompat.getColor(getContext(), R.color.battery_color_red));  // Màu cho mức thấp
            a.recycle();
        }else  {
            highLevelColor = ContextCompat.getColor(getContext(), R.color.battery_color_green);  // Màu cho mức cao
            middleLevelColor = ContextCompat.getColor(getContext(), R.color.battery_color_green);  // Màu cho mức trung bình
            lowLevelColor = ContextCompat.getColor(getContext(), R.color.battery_color_red);  // Màu cho mức thấp
        }

        // Khởi tạo các Paint
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        tipPaint = new Paint();
        tipPaint.setColor(Color.WHITE);
        tipPaint.setStyle(Paint.Style.FILL);
        tipPaint.setAntiAlias(true);

        // Khởi tạo các RectF
        bodyRect = new RectF();
        tipRect = new RectF();
        levelRect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Body takes 90% of the width and 60% of the height, centred. For a 100x50 view: body
        // 90x30 at (5,10), tip 12 px high starting at (95,19).
        int bodyWidth = (int) (width * 0.9);
        int bodyHeight = (int) (height * 0.6);
        int tipHeight = (int) (bodyHeight * 0.4); // Đầu nối cao 40% thân pin
        int bodyX = (width - bodyWidth) / 2;
        int bodyY = (height - bodyHeight) / 2;
        int tipX = bodyX + bodyWidth; // Đặt đầu nối sát bên phải thân pin
        int tipY = bodyY + (bodyHeight - tipHeight) / 2;

        bodyRect.set(bodyX, bodyY, bodyX + bodyWidth, bodyY + bodyHeight);
        tipRect.set(tipX, tipY, tipX + (int) (width * 0.1), tipY + tipHeight);
        canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, borderPaint);
        canvas.drawRect(tipRect, tipPaint);

        // Xác định màu sắc dựa trên mức pin
        if (batteryLevel <= 20) {
            fillPaint.setColor( lowLevelColor);  // Màu cho mức thấp
        } else if (batteryLevel <= 30) {
            fillPaint.setColor(middleLevelColor);  // Màu cho mức trung bình
        } else {
            fillPaint.setColor(highLevelColor);  // Màu cho mức cao
        }

        // Lấp đầy dựa trên mức pin
        float fillWidth = batteryLevel / 100f * (bodyWidth - batteryMargin * 2);
        levelRect.set(bodyX + batteryMargin, bodyY + batteryMargin, bodyX + batteryMargin + fillWidth, bodyY + bodyHeight - batteryMargin);

        // The inner radius is 2 px smaller so the fill follows the inside of the outline's curve.
        canvas.drawRoundRect(levelRect, cornerRadius - 2f, cornerRadius - 2f, fillPaint);
    }

    public void setBatteryLevel(int level) {
        // Clamps to 0 to 100 so the fill width stays between empty and the full inner width.
        if (level < 0) {
            level = 0;
        } else if (level > 100) {
            level = 100;
        }

        batteryLevel = level;
        invalidate();  // Vẽ lại view với mức pin mới
    }

    // Các phương thức getter
    public int getBatteryLevel() {
        return batteryLevel;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public float getBatteryMargin() {
        return batteryMargin;
    }

    // Các phương thức setter
    public void setHighLevelColor(int color) {
        highLevelColor = color;
        invalidate();
    }

    public void setMiddleLevelColor(int color) {
        middleLevelColor = color;
        invalidate();  // Vẽ lại view với màu mới
    }

    public void setLowLevelColor(int color) {
        lowLevelColor = color;
        invalidate();  // Vẽ lại view với màu mới
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();  // Vẽ lại view với bo góc mới
    }

    public void setBatteryMargin(float margin) {
        batteryMargin = margin;
        invalidate();  // Vẽ lại view với padding mới
    }
}

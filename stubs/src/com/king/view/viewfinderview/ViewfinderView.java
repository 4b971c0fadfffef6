// Stand-in for com.github.jenly1314:viewfinderview, written for this project from the app's
// layout and the served zxing-lite classes that look it up (not the library's code).
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scan overlay: dims the area outside a centred square frame, draws the frame with its corners
 * and a scanning line that moves down through it.
 */
public class ViewfinderView extends View {
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0x7FFFFFFF;
    private static final int CORNER_COLOR = Color.WHITE;
    private static final float FRAME_RATIO = 0.625f;
    private static final long LASER_DELAY = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    private int laserY;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub reads only the display density, so the styleable attributes the library's
        // ViewfinderView reads from attrs (mask, frame and laser colours, frame size and the like)
        // have no effect here. Colours and the frame ratio always come from the constants above.
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = (int) (Math.min(w, h) * FRAME_RATIO);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        frame.set(left, top, left + size, top + size);
        laserY = frame.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        float line = density;
        canvas.drawRect(frame.left, frame.top, frame.right, frame.top + line, paint);
        canvas.drawRect(frame.left, frame.bottom - line, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + line, frame.bottom, paint);
        canvas.drawRect(frame.right - line, frame.top, frame.right, frame.bottom, paint);

        paint.setColor(CORNER_COLOR);
        float thick = 4 * density;
        float length = 16 * density;
        // top-left, top-right, bottom-left, bottom-right
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);

        canvas.drawRect(frame.left + thick, laserY, frame.right - thick, laserY + 2 * density, paint);
        laserY += (int) (2 * density);
        if (laserY >= frame.bottom - 2 * density) {
            laserY = frame.top;
        }
        postInvalidateDelayed(LASER_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}

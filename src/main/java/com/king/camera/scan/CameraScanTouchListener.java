/*
 * Turns touches on the preview into camera actions. A short single-finger tap starts focus and
 * metering at the touched point. Every event also feeds a pinch and stylus zoom tracker whose
 * state lives in the scanner's ZoomGestureDetector. The tracker averages pointer positions into a
 * focus point and a span, sends Begin, Move and End events to the detector's listener, and keeps
 * initial, previous and current spans between events, so events must arrive in stream order. Tap
 * state is kept on the scanner, and every event is consumed.
 */
package com.king.camera.scan;

import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;

import com.king.camera.scan.internal.ZoomGestureDetector;
import com.king.logx.LogX;

import kotlin.math.MathKt;

public final class CameraScanTouchListener implements View.OnTouchListener {
    public final BaseCameraScan scanner;

    public CameraScanTouchListener(BaseCameraScan scanner) {
        this.scanner = scanner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        int pointerCount = event.getPointerCount();

        if (pointerCount == 1) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    this.scanner.isClickTap = true;
                    this.scanner.touchDownX = event.getX();
                    this.scanner.touchDownY = event.getY();
                    this.scanner.touchDownTime = System.currentTimeMillis();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float x1 = this.scanner.touchDownX - event.getX();
                    float y1 = this.scanner.touchDownY - event.getY();
                    // The tap stays valid while the finger is within 20 px of where it went down,
                    // and moving back inside that radius makes it valid again.
                    this.scanner.isClickTap = (float) Math.sqrt((double) (x1 * x1 + y1 * y1)) < 20.0F;
                    break;

                case MotionEvent.ACTION_UP:
                    // Focus runs only for a tap released less than 150 ms after the down event, so
                    // a long press or a drag does nothing.
                    if (this.scanner.isClickTap && this.scanner.touchDownTime + 150L > System.currentTimeMillis()) {
                        float x = event.getX();
                        float y = event.getY();
                        if (this.scanner.camera != null) {
                            MeteringPoint point = this.scanner.previewView.getMeteringPointFactory().createPoint(x, y);
                            FocusMeteringAction focusMeteringAction = (new FocusMeteringAction.Builder(point)).build();

                            // Checking support first avoids starting an action the camera cannot
                            // perform.
                            if (this.scanner.camera.getCameraInfo().isFocusMeteringSupported(focusMeteringAction)) {
                                this.scanner.camera.getCameraControl().startFocusAndMetering(focusMeteringAction);
                                LogX.d("startFocusAndMetering: %f, %f", x, y);
                            }
                        }
                    }
                    break;
            }
        }

        // 缩放手势识别
        ZoomGestureDetector detector = this.scanner.zoomGestureDetector;
        int spanSlop = detector.spanSlop;
        CameraScanListener listener = detector.listener;
        event.getEventTime();
        int actionMasked = event.getActionMasked();
        if (detector.quickZoomEnabled) {
            detector.gestureDetector.onTouchEvent(event);
        }
        int count = event.getPointerCount();
        boolean isStylusButtonDown = (event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;
        // 触控笔缩放中松开了触控笔按键
        boolean anchoredZoomCancelled = detector.anchoredZoomMode == 2 && !isStylusButtonDown;
        // A gesture stream ends on up, on cancel, or when the stylus button is released during an
        // anchored zoom. Any active zoom is then ended and the state is reset before the early
        // return.
        boolean streamComplete = actionMasked == MotionEvent.ACTION_UP
                || actionMasked == MotionEvent.ACTION_CANCEL
                || anchoredZoomCancelled;
        if (actionMasked == MotionEvent.ACTION_DOWN || streamComplete) {
            // A fresh down also ends a zoom left in progress, so it cannot carry over into a new
            // gesture.
            if (detector.inProgress) {
                detector.getScaleFactor();
                listener.onZoomEvent(new ZoomGestureDetector.ZoomEvent.End());
                detector.inProgress = false;
                detector.initialSpan = 0.0F;
                detector.anchoredZoomMode = 0;
            } else if (detector.isInAnchoredZoomMode() && streamComplete) {
                detector.inProgress = false;
                detector.initialSpan = 0.0F;
                detector.anchoredZoomMode = 0;
            }
            if (streamComplete) {
                return true;
            }
        }
        // 按下触控笔按键时进入锚定缩放模式
        if (!detector.inProgress && detector.stylusZoomEnabled && !detector.isInAnchoredZoomMode()
                && !streamComplete && isStylusButtonDown) {
            // Anchored zoom is pinned to where the stylus was when its button went down. From then
            // on the span is measured only vertically from that anchor.
            detector.anchoredZoomStartX = event.getX();
            detector.anchoredZoomStartY = event.getY();
            detector.anchoredZoomMode = 2;
            detector.initialSpan = 0.0F;
        }
        boolean configChanged = actionMasked == MotionEvent.ACTION_DOWN
                || actionMasked == MotionEvent.ACTION_POINTER_UP
                || actionMasked == MotionEvent.ACTION_POINTER_DOWN
                || anchoredZoomCancelled;
        boolean pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP;
        // 抬起的手指不参与计算
        int skipIndex = pointerUp ? event.getActionIndex() : -1;
        // On pointer up the lifting finger is still in the event, so it is skipped and the divisor
        // is one smaller.
        int divisor = pointerUp ? count - 1 : count;
        float focusX;
        float focusY;
        if (detector.isInAnchoredZoomMode()) {
            focusX = detector.anchoredZoomStartX;
            focusY = detector.anchoredZoomStartY;
            detector.eventBeforeOrAboveStartingGestureEvent = event.getY() < focusY;
        } else {
            float sumX = 0.0F;
            float sumY = 0.0F;
            for (int i = 0; i < count; i++) {
                if (skipIndex != i) {
                    sumX = event.getX(i) + sumX;
                    sumY = event.getY(i) + sumY;
                }
            }
            // The focus is the mean of the remaining pointers, so fingers at (100,100) and
            // (300,100) give (200,100).
            focusX = sumX / divisor;
            focusY = sumY / divisor;
        }
        // 计算各手指到焦点的平均距离作为跨度
        float devSumX = 0.0F;
        float devSumY = 0.0F;
        for (int i = 0; i < count; i++) {
            if (skipIndex != i) {
                devSumX = Math.abs(event.getX(i) - focusX) + devSumX;
                devSumY = Math.abs(event.getY(i) - focusY) + devSumY;
            }
        }
        // Twice the mean absolute deviation approximates the finger spread. For the two fingers
        // above, devSumX is 200, spanX is 200 / 2 * 2 = 200, and span becomes hypot(200, 0) = 200,
        // which is their distance. Anchored mode keeps only the vertical part.
        float spanX = devSumX / divisor * 2.0F;
        float span = 2.0F * (devSumY / divisor);
        if (!detector.isInAnchoredZoomMode()) {
            span = (float) Math.hypot(spanX, span);
        }
        boolean wasInProgress = detector.inProgress;
        MathKt.roundToInt(focusX);
        MathKt.roundToInt(focusY);
        // When a finger is added or removed, a running zoom is ended here. Because wasInProgress
        // is true, it is begun again below from the new span, so the jump in span never appears as
        // a scale step.
        if (!detector.isInAnchoredZoomMode() && detector.inProgress && (span < 0 || configChanged)) {
            detector.getScaleFactor();
            listener.onZoomEvent(new ZoomGestureDetector.ZoomEvent.End());
            detector.inProgress = false;
            detector.initialSpan = span;
        }
        // Resetting all three spans makes the next Move compare against the span of the new
        // pointer set rather than the old one.
        if (configChanged) {
            detector.currentSpan = span;
            detector.previousSpan = span;
            detector.initialSpan = span;
        }
        int minSpan = detector.isInAnchoredZoomMode() ? spanSlop : 0;
        // A new zoom starts only after the span moves more than spanSlop from where it began,
        // which filters out jitter. In anchored mode the span must also be at least spanSlop.
        if (!detector.inProgress && span >= minSpan
                && (wasInProgress || Math.abs(span - detector.initialSpan) > spanSlop)) {
            detector.currentSpan = span;
            detector.previousSpan = span;
            listener.onZoomEvent(new ZoomGestureDetector.ZoomEvent.Begin());
            detector.inProgress = true;
        }
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            detector.currentSpan = span;
            if (detector.inProgress) {
                // The scale factor is read after currentSpan takes this event's span and before
                // previousSpan catches up, so each Move reflects the change since the last move.
                float scaleFactor = detector.getScaleFactor();
                listener.onZoomEvent(new ZoomGestureDetector.ZoomEvent.Move(scaleFactor));
            }
            detector.previousSpan = detector.currentSpan;
            return true;
        }
        return true;
    }
}

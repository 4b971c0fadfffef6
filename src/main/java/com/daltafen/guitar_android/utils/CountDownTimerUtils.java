/*
 * Runs a 60-second countdown with one-second ticks on a text view. While it runs, the view is not
 * clickable and shows the remaining seconds in a highlight colour. When it finishes, the view
 * shows the get-code text and is clickable again. The view and its context are held weakly, and if
 * either is gone the timer cancels itself.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.daltafen.guitar_android.R;

import java.lang.ref.WeakReference;

public class CountDownTimerUtils extends CountDownTimer {
    public final WeakReference<TextView> viewRef;
    public final WeakReference<Context> contextRef;
    /**
     * Points to this timer so the callbacks can cancel it once the view is gone; it is then
     * cleared so cancel runs only once.
     */
    public CountDownTimerUtils selfTimer;

    public CountDownTimerUtils(TextView view) {
        super(60000, 1000);
        this.viewRef = new WeakReference<>(view);
        this.contextRef = new WeakReference<>(view.getContext());
        this.selfTimer = this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView view = viewRef.get();
        Context context = contextRef.get();

        if (view != null && context != null) {
            view.setClickable(false);
            // Integer division floors, so 59,400 ms left shows 59.
            String text = context.getString(R.string.countdown_seconds, (int) (millisUntilFinished / 1000));
            view.setText(text);

            // SpanString
            String countStr = String.valueOf(millisUntilFinished / 1000);
            // The first occurrence of the number in the formatted text is coloured. If the number
            // is not found, the plain text set above stays.
            int start = text.indexOf(countStr);
            int end = start + countStr.length();

            if (start >= 0) {
                SpannableString span = new SpannableString(text);
                span.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#673DFD")),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
                view.setText(span);
            }
        } else {
            // View 被回收则取消 Timer
            if (selfTimer != null) {
                selfTimer.cancel();
                selfTimer = null;
            }
        }
    }

    @Override
    public void onFinish() {
        TextView view = viewRef.get();
        if (view != null) {
            view.setText(R.string.get_the_verification_code);
            view.setClickable(true);
        } else {
            if (selfTimer != null) {
                selfTimer.cancel();
                selfTimer = null;
            }
        }
    }
}

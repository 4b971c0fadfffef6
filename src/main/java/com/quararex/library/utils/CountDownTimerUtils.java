/*
 * Runs a countdown on a TextView, such as a verification-code button. Each tick disables clicks
 * and shows the whole seconds left with the first two characters in blue; on finish it restores
 * the prompt text and re-enables clicks. The view is held weakly, and if it has been collected
 * either callback cancels the timer.
 */
package com.quararex.library.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CountDownTimerUtils extends CountDownTimer {
    WeakReference<TextView> tvCodeWr;
    CountDownTimer timer;

    public CountDownTimerUtils(TextView tvCode, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        tvCodeWr = new WeakReference<>(tvCode);
        // Self-reference lets the callbacks cancel once and then null it, so later callbacks skip
        // the cancel.
        this.timer = this;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        TextView tv = tvCodeWr.get();
        if (tv != null) {
            tv.setClickable(false);
            // Integer division truncates, so 59500 ms shows 59.
            tv.setText(millisUntilFinished / 1000 + "秒");
            SpannableString spannableString = new SpannableString(tv.getText().toString());  //获取按钮上的文字
            ForegroundColorSpan  colorSpan  = new ForegroundColorSpan(Color.parseColor("#4177F6"));
            // For 59 the span covers "59", but for 5 it covers "5秒".
            spannableString.setSpan(colorSpan, 0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

    }

    @Override
    public void onFinish() {
        TextView tv = tvCodeWr.get();
        if (tv != null) {
            tv.setText("获取验证码");

            tv.setClickable(true);
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

    }
}

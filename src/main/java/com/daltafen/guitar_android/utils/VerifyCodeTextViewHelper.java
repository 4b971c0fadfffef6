/*
 * Manages a verification-code button's resend countdown. The constructor puts the button in its
 * initial enabled state and attaches a click listener that does nothing, so the countdown starts
 * only when startCountdown is called. startCountdown disables the button and runs a 60-second
 * ResendCountDownTimer whose ticks rewrite the label; onFinish re-enables the button and shows
 * idleText.
 */
package com.daltafen.guitar_android.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.guitar_android.basic.NetworkActivity;

public class VerifyCodeTextViewHelper {

    public final NetworkActivity activity;
    public final TextView codeButton;

    /**
     * Stays true from startCountdown until the timer's onFinish; while it is true, startCountdown
     * will not start another timer.
     */
    public boolean isCounting = false;
    public CountDownTimer countDownTimer;

    // 自定义文本
    public String countdownFormat = "s后重新获取"; // 倒计时中文本：e.g. “50s后重新获取”
    public String idleText = "重新获取";         // 未倒计时中文本

    public String countingHint = "正在倒计时，请稍后再试";

    public VerifyCodeTextViewHelper(NetworkActivity activity, TextView codeButton) {
        this.activity = activity;
        this.codeButton = codeButton;
        this.codeButton.setText("获取验证码");
        this.codeButton.setEnabled(true);
        this.codeButton.setClickable(true);

        codeButton.setOnClickListener(new CodeButtonClickListener(this));
    }


    public final void startCountdown() {
        // A repeat call while counting shows countingHint as a short toast, or nothing if
        // countingHint is null, and leaves the running timer untouched.
        if (isCounting) {
            if (countingHint != null) {
                Toast.makeText(activity, countingHint, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        isCounting = true;

        codeButton.setEnabled(false);
        codeButton.setClickable(false);

        countDownTimer = new ResendCountDownTimer(this);
        countDownTimer.start();
    }

    public interface OnVerifyCodeClickListener {
    }

    static class CodeButtonClickListener implements View.OnClickListener{
        public final VerifyCodeTextViewHelper helper;

        public CodeButtonClickListener(VerifyCodeTextViewHelper helper) {
            this.helper = helper;
        }

        public final void onClick(View view) {
            // 点击不做处理
        }
    }

    static class ResendCountDownTimer extends CountDownTimer {
        public final VerifyCodeTextViewHelper helper;

        public final void onFinish() {
            helper.isCounting = false;
            helper.codeButton.setEnabled(true);
            helper.codeButton.setClickable(true);
            helper.codeButton.setText(helper.idleText);
            CountDownTimer countDownTimer = helper.countDownTimer;
            if (countDownTimer != null)
                countDownTimer.cancel();
        }

        public final void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, e.g. 59400 ms gives 59 and the label
            // 59s后重新获取.
            int i = (int)(millisUntilFinished / 1000L);
            TextView textView = this.helper.codeButton;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(i);
            stringBuilder.append(this.helper.countdownFormat);
            textView.setText(stringBuilder.toString());
        }

        public ResendCountDownTimer(VerifyCodeTextViewHelper helper) {
            super(60000L, 1000L);
            this.helper = helper;
        }
    }
}

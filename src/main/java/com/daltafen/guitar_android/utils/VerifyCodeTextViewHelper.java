package com.daltafen.guitar_android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.guitar_android.basic.NetworkActivity;

/**
 * Runs a 60-second resend countdown on a verification-code TextView.
 */
public class VerifyCodeTextViewHelper {

    public final NetworkActivity activity;
    public final TextView codeButton;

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

        // This listener does nothing. The countdown starts only through startCountdown().
        codeButton.setOnClickListener(new VerifyCodeTextViewHelper$1(this));
    }


    /**
     * While a countdown runs, a call only shows countingHint (if non-null) and returns, so one
     * timer runs at a time.
     */
    public final void startCountdown() {
        if (isCounting) {
            if (countingHint != null) {
                Toast.makeText(activity, countingHint, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        isCounting = true;

        // The button stays disabled until the timer's onFinish re-enables it.
        codeButton.setEnabled(false);
        codeButton.setClickable(false);

        countDownTimer = new VerifyCodeTextViewHelper$2(this);
        countDownTimer.start();
    }

    public interface OnVerifyCodeClickListener {
    }
}

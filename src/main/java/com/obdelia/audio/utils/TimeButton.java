/*
 * Runs a 60-second resend countdown on a button: setmButton must be called first to record the
 * button and its label, start disables it and ticks the seconds into its text, and onFinish
 * restores both.
 */
package com.obdelia.audio.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Description 验证码按钮倒计时：60秒内不可点击
 */
public class TimeButton {
    private Button mButton;
    private CharSequence mText;
    private CountDownTimer mTimer;

    public void setmButton(Button button) {
        mButton = button;
        mText = button.getText();
    }

    public void start() {
        // Cancelling any running timer first keeps two countdowns from writing to the same button.
        clearTimer();
        mButton.setEnabled(false);
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up, so 59,400 ms left shows 60 and 58,001 ms shows 59.
                mButton.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                mButton.setEnabled(true);
                mButton.setText(mText);
            }
        }.start();
    }

    /**
     * Cancelling leaves the button disabled and does not restore its label.
     */
    public void clearTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}

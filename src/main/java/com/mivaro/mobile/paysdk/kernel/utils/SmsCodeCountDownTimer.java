package com.mivaro.mobile.paysdk.kernel.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.mivaro.mobile.paysdk.kernel.R;

public class SmsCodeCountDownTimer extends CountDownTimer {

    private Button button;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks
     */
    public SmsCodeCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText(ResourceUtils.getString5(R.string.paysdk_get_sms_code_again));
        PwdVisibilityUtils.setButtonEnabled(button, true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setText(millisUntilFinished / 1000 + "");
        PwdVisibilityUtils.setButtonEnabled(button, false);
    }
}

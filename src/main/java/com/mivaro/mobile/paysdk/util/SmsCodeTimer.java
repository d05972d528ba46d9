/*
 * Drives the countdown on an SMS-code button, showing the remaining seconds while it runs and
 * restoring the label when done, with ButtonStyler's gray state set to false during ticks and true
 * at the end; the caller must call start().
 */
package com.mivaro.mobile.paysdk.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.ui2.ButtonStyler;

public class SmsCodeTimer extends CountDownTimer {

    private Button button;

    public SmsCodeTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText(ResourceUtils.getString4(R.string.sdk_get_sms_code));
        ButtonStyler.applyGrayState(button, true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows "59".
        button.setText(millisUntilFinished / 1000 + "");
        ButtonStyler.applyGrayState(button, false);
    }

}

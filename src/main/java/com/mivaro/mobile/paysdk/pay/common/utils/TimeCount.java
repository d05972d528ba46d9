package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * The "get the SMS code again" countdown: the button is disabled and counts the seconds down,
 * then offers a new code.
 */
public class TimeCount extends CountDownTimer {

    private final Button button;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(ResUtil.getString(R.string.paysdk_sms_count_down, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(ResUtil.getString(R.string.paysdk_sms_get_again));
    }
}

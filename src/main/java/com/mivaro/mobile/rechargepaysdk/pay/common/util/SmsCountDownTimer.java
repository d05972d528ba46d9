package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.widget.Button;

import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeCountDownTimer;

/**
 * The SMS button's countdown: the seconds left while it runs, "get the code again" after; the
 * pay kernel's timer does it.
 */
public class SmsCountDownTimer extends SmsCodeCountDownTimer {

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval, button);
    }
}

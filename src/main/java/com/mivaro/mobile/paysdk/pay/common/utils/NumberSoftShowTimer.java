package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.CountDownTimer;

/**
 * Waits a moment before the number keyboard comes up, so the page has laid out first.
 */
public class NumberSoftShowTimer extends CountDownTimer {

    private final Runnable show;

    public NumberSoftShowTimer(long millisInFuture, long countDownInterval, Runnable show) {
        super(millisInFuture, countDownInterval);
        this.show = show;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        show.run();
    }
}

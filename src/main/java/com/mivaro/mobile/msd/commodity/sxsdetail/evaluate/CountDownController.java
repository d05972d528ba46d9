/*
 * Wraps one Android CountDownTimer ticking every second and forwards its callbacks to abstract
 * onTick and onFinish. Starting a countdown cancels any earlier timer, so each instance runs at
 * most one.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.evaluate;

import android.os.CountDownTimer;

public abstract class CountDownController {
    private CountDownTimer countDownTimer;

    public void startCountDown(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownController.this.onTick();
            }

            @Override
            public void onFinish() {
                CountDownController.this.onFinish();
            }
        }.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Subclasses get no remaining time here and must keep their own count.
     */
    public abstract void onTick();

    public abstract void onFinish();
}

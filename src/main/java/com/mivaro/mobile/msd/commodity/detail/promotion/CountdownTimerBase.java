/*
 * Wraps one Android CountDownTimer that ticks every second and passes its tick and finish events
 * to the subclass's onTick3 and onFinish3; starting again cancels any running timer.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.os.CountDownTimer;

public  abstract class CountdownTimerBase {

    private CountDownTimer timer;

    public void startTimer(long milliseconds) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(milliseconds, 1000) {
            public void onFinish() {
                onFinish3();
            }
            public void onTick(long millisUntilFinished) {
                onTick3();
            }
        };
        timer.start();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public abstract void onTick3();

    public abstract void onFinish3();

}

/*
 * Wraps one CountDownTimer that ticks once a second and forwards each tick and the finish to the
 * abstract onTick4 and onFinish4 hooks, so subclasses only supply the reactions.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

import android.os.CountDownTimer;

public abstract class CountdownController {
    private CountDownTimer timer;
    public void startCountdown(long millisInFuture){
        // Restarting cancels the running timer first, so at most one timer created here drives the
        // hooks at a time.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(millisInFuture,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                onTick4();
            }

            @Override
            public void onFinish() {
                onFinish4();
            }
        }.start();
    }

    public void stopCountdown(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }
    public abstract void onTick4();
    public abstract void onFinish4();
}

/*
 * Each time the timer fires, sends an empty message to its handler, so the work is done on the
 * handler's thread rather than the timer's.
 */
package com.mivaro.mobile.msd.commodity.detail.customview;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Timer任务
 */
class MessageTimerTask extends TimerTask {
    final ScrollTimer owner;
    private Handler handler;

    public MessageTimerTask(ScrollTimer timer, Handler handler) {
        owner = timer;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.obtainMessage().sendToTarget();
    }
}

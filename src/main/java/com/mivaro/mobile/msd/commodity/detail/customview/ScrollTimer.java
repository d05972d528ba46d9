/*
 * Wraps a java.util.Timer that repeatedly runs a MessageTimerTask built from this object and the
 * given Handler. startTimer cancels any task already running before it schedules a new one. It
 * also rebuilds the Timer if stopTimer has discarded it, so the timer can be started again after a
 * stop.
 */
package com.mivaro.mobile.msd.commodity.detail.customview;

import android.os.Handler;

import java.util.Timer;

class ScrollTimer {
    final ScrollViewContainer container;
    private MessageTimerTask timerTask;
    private Handler handler;

    private Timer timer;

    public ScrollTimer(ScrollViewContainer scrollViewContainer, Handler handle) {
        this.container = scrollViewContainer;
        handler = handle;
        timer = new Timer();
    }

    public void startTimer(long interval) {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new MessageTimerTask(this, handler);
        // A cancelled Timer cannot schedule new tasks, so stopTimer sets it to null and a new one
        // is created here.
        if (timer == null) {
            timer = new Timer();
        }
        // A delay of 0 runs the first tick at once, and each later tick follows after the given
        // number of milliseconds.
        timer.schedule(timerTask, 0, interval);
    }

    public void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

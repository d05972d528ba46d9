package com.mivaro.dnscache;

/**
 * A runnable with a {@code start time}.
 */
final class TimedRunnable {
    public Runnable task;
    public long startTime;

    /**
     * Wraps {@code task} and records the creation time.
     */
    public TimedRunnable(Runnable task) {
        this.task = task;
        this.startTime = System.currentTimeMillis();
    }

    public final void start2() {
        new Thread(this.task).start();
    }
}

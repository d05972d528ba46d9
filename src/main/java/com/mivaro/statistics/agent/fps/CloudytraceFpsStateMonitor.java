package com.mivaro.statistics.agent.fps;

import android.os.Looper;
import android.view.Choreographer;

import com.mivaro.statistics.agent.tracing.TraceMachine;
import com.mivaro.statistics.tools.StatUtils;

/**
 * Counts drawn frames on the main thread. A second with fewer than MIN_FPS frames while frames are
 * being drawn is recorded as a slow trace "time|fps".
 */
public final class CloudytraceFpsStateMonitor implements Choreographer.FrameCallback {

    private static final int MIN_FPS = 20;
    private static final CloudytraceFpsStateMonitor instance = new CloudytraceFpsStateMonitor();

    private boolean running = false;
    private long windowStartNanos = 0L;
    private int frames = 0;

    private CloudytraceFpsStateMonitor() {
    }

    public static CloudytraceFpsStateMonitor getInstance() {
        return instance;
    }

    /**
     * Starts counting; only on the main thread, and only once.
     */
    public void start() {
        if (running || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        running = true;
        windowStartNanos = 0L;
        frames = 0;
        Choreographer.getInstance().postFrameCallback(this);
    }

    public void stop() {
        running = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        if (windowStartNanos == 0L) {
            windowStartNanos = frameTimeNanos;
        }
        frames++;
        long elapsed = frameTimeNanos - windowStartNanos;
        if (elapsed >= 1000000000L) {
            int fps = (int) (frames * 1000000000L / elapsed);
            // a long gap means nothing was drawn, not a slow frame rate
            if (fps < MIN_FPS && elapsed < 2000000000L) {
                TraceMachine.mTraceList.add(StatUtils.currentTime() + "|" + fps);
            }
            windowStartNanos = frameTimeNanos;
            frames = 0;
        }
        Choreographer.getInstance().postFrameCallback(this);
    }
}

/*
 * Keeps one HttpInformationEntry per thread in a ThreadLocal and moves it from READY to COMPLETE.
 * Either recordResponse or markComplete finishes it. reportIfComplete then hands it to
 * SNInstrumentation.SyncHttpList, unless StatUtils.shouldSkip objects, and unbinds it so the
 * thread's next current() starts fresh.
 */
package com.mivaro.statistics.tools.okhttp;

import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.tools.SNInstrumentation;
import com.mivaro.statistics.tools.StatUtils;

/**
 * 按线程记录一次 http 请求的统计信息
 */

public final class HttpTracker {
    protected static final ThreadLocal<HttpTracker> currentTracker = new ThreadLocal<>();
    /**
     * 请求统计信息
     */
    private HttpInformationEntry entry;

    /**
     * 状态
     */
    private State state = State.READY;

    /**
     * The constructor binds itself to the calling thread, so current() only has to construct one.
     */
    protected HttpTracker() {
        currentTracker.set(this);
    }

    public static void clearCurrent() {
        currentTracker.remove();
    }

    public static boolean noCurrentTracker() {
        return currentTracker.get() == null;
    }


    /**
     * Lazily creates and binds a tracker; use noCurrentTracker() to test for one without creating
     * it.
     */
    public static HttpTracker current() {
        HttpTracker httpTracker = currentTracker.get();
        if (httpTracker == null) {
            httpTracker = new HttpTracker();
        }
        return httpTracker;
    }


    public final synchronized void reportIfComplete() {
        if (isComplete()) {
            if (!StatUtils.shouldSkip(getEntry())) {
                SNInstrumentation.SyncHttpList(getEntry());
            }
            currentTracker.remove();
        }
    }

    /**
     * Ignored once complete. A negative length leaves responseLength unset. In the headers '|'
     * becomes a space and each newline becomes ';', so the lines A: 1 and B: x|y turn into A: 1;B:
     * x y.
     */
    public final void recordResponse(long length, int headCode, String headData) {
        if (!isComplete()) {
            if (length >= 0L) {
                getEntry().setResponseLength(Long.toString(length));
            }
            getEntry().setStatusCode(Integer.toString(headCode));
            getEntry().setResponseHead(headData.replace("|", " ").replace("\n", ";"));
            markComplete();
            if (getEntry().remainingPkgStart == 0L) {
                getEntry().remainingPkgStart = System.currentTimeMillis();
            }
        }
    }

    public final HttpInformationEntry getEntry() {
        if (entry == null) {
            entry = new HttpInformationEntry();
        }
        return entry;
    }

    public final void markComplete() {
        if (!isComplete()) {
            state = State.COMPLETE;
            getEntry().setEndTime(System.currentTimeMillis());
        }
    }

    public final boolean isComplete() {
        return state.ordinal() >= State.COMPLETE.ordinal();
    }
}

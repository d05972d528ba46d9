package com.mivaro.statistics.tools;

import android.util.Log;

/**
 * Stores an uncaught exception as crash data "time|info|stack" for the next report, then hands
 * it to the handler that was there before (if any).
 */
final class ThreadErrorHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler next;

    ThreadErrorHandler() {
        this(null);
    }

    ThreadErrorHandler(Thread.UncaughtExceptionHandler next) {
        this.next = next;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StatisticsService service = StatisticsService.getInstance();
            if (service.preferenceStore != null) {
                String info = StatUtils.escape(throwable.toString());
                String stack = StatUtils.escape(Log.getStackTraceString(throwable));
                String crash = service.buildCrashData(StatUtils.currentTime() + "|" + info + "|" + stack);
                service.preferenceStore.add("crash_data", crash);
            }
        } catch (Throwable ignored) {
            // the report must never hide the crash itself
        }
        if (next != null) {
            next.uncaughtException(thread, throwable);
        }
    }
}

package com.mivaro.statistics.tools;

/**
 * First work after start(): stores the device facts, notes whether this is the first run, and
 * catches uncaught Java crashes when crash capture is on.
 */
final class InitTask implements Runnable {

    final StatisticsService service;

    InitTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            LaunchFlags.isFirstIn();
            service.initDeviceInfo(service.context);
            if (service.isMonitorEnabled()) {
                Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
                if (!(current instanceof ThreadErrorHandler)) {
                    Thread.setDefaultUncaughtExceptionHandler(new ThreadErrorHandler(current));
                }
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

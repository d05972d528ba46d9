package com.mivaro.mobile.msd.myebuy.logserver.logrecord;

/** Collects the log: old files go, logcat's buffer is cleared, then logcat is followed into a file. */
class LogCollectThread extends Thread {

    private final LogService service;

    LogCollectThread(LogService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.deleteExpiredLogs();
        service.clearLogCache();
        service.collectLogcat();
    }
}

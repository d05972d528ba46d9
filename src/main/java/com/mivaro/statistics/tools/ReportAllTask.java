package com.mivaro.statistics.tools;

/**
 * Collects everything waiting and sends it.
 */
final class ReportAllTask implements Runnable {

    final StatisticsService service;

    ReportAllTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            service.collectAndSend();
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

package com.mivaro.statistics.tools;

/**
 * Reports a session start: the system data go to the sampling service, whose answer updates the
 * sampling settings.
 */
final class LaunchReportTask implements Runnable {

    final StatisticsService service;

    LaunchReportTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            service.getServerConfig().sendSampling(service.getSysDataString(), service.getUrl());
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

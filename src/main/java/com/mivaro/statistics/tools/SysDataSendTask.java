package com.mivaro.statistics.tools;

/**
 * Sends the monitor report (run, HTTP, performance and time data). When the send fails the data
 * goes into the "sendQueuesys" queue; either way the stored values are cleared.
 */
final class SysDataSendTask implements Runnable {

    final StatisticsService service;

    SysDataSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            boolean sent = service.getServerConfig().sendMonitor(service.sysData, nonNull(service.runData),
                    nonNull(service.httpData), nonNull(service.perfData), nonNull(service.timeData), service.getUrl());
            if (!sent) {
                service.saveMonitorDataToFile();
            }
            service.preferenceStore.remove("run_data");
            service.preferenceStore.remove("perf_data");
            service.preferenceStore.remove("http_data");
            service.preferenceStore.remove("time_data");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}

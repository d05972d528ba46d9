package com.mivaro.statistics.tools;

/**
 * Sends the slow traces gathered by collectAndSend. When the send fails they go into the "sendQueueSlowPerf" queue,
 * which the queue senders retry later.
 */
final class SlowPerfSendTask implements Runnable {

    final StatisticsService service;

    SlowPerfSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.slowPerfData;
        try {
            if (!service.getServerConfig().sendSlowPerf(service.sysData, service.slowPerfData, service.getUrl())) {
                service.saveDataToFile(data, "sendQueueSlowPerf");
            }
            service.preferenceStore.remove("slow_perf_data");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

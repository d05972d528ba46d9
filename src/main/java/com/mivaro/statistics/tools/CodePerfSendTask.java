package com.mivaro.statistics.tools;

/**
 * Sends the code performance records gathered by collectAndSend. When the send fails they go into the "sendQueueCodePerf" queue,
 * which the queue senders retry later.
 */
final class CodePerfSendTask implements Runnable {

    final StatisticsService service;

    CodePerfSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.codePerfData;
        try {
            if (!service.getServerConfig().sendCodePerf(service.sysData, service.codePerfData, service.getUrl())) {
                service.saveDataToFile(data, "sendQueueCodePerf");
            }
            service.preferenceStore.remove("code_perf_data");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

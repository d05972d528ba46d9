package com.mivaro.statistics.tools;

/**
 * Sends the web page script errors gathered by collectAndSend. When the send fails they go into the "sendQueueJs" queue,
 * which the queue senders retry later.
 */
final class JsSendTask implements Runnable {

    final StatisticsService service;

    JsSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.jsErrorData;
        try {
            if (!service.getServerConfig().sendJsError(service.sysData, service.jsErrorData, service.getUrl())) {
                service.saveDataToFile(data, "sendQueueJs");
            }
            service.preferenceStore.remove("jsError");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

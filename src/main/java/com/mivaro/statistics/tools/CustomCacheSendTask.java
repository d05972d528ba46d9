package com.mivaro.statistics.tools;

/**
 * Sends the custom records collected for the report gathered by collectAndSend. When the send fails they go into the "sendQueuecus" queue,
 * which the queue senders retry later.
 */
final class CustomCacheSendTask implements Runnable {

    final StatisticsService service;

    CustomCacheSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.customDataSnapshot;
        try {
            if (!service.getServerConfig().sendCustom(service.sysData, service.customDataSnapshot, service.getUrl())) {
                service.saveDataToFile(data, "sendQueuecus");
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

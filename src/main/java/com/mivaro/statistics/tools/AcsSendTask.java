package com.mivaro.statistics.tools;

/**
 * Sends the cold launch records gathered by collectAndSend. When the send fails they go into the "sendQueueAcs" queue,
 * which the queue senders retry later.
 */
final class AcsSendTask implements Runnable {

    final StatisticsService service;

    AcsSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.acsData;
        try {
            if (!service.getServerConfig().sendAcs(service.sysData, service.acsData, service.getUrl())) {
                service.saveDataToFile(data, "sendQueueAcs");
            }
            service.preferenceStore.remove("acs_data");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

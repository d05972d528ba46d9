package com.mivaro.statistics.tools;

/**
 * Sends the ADR records gathered by collectAndSend. When the send fails they go into the "sendQueueAdr" queue,
 * which the queue senders retry later.
 */
final class AdrSendTask implements Runnable {

    final StatisticsService service;

    AdrSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.adrData;
        try {
            if (!service.getServerConfig().sendAdr(service.sysData, service.adrData, service.getUrl())) {
                service.saveDataToFile(data, "sendQueueAdr");
            }
            service.preferenceStore.remove("adr_data");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

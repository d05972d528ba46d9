package com.mivaro.statistics.tools;

/**
 * Sends the ANR records gathered by collectAndSend. When the send fails they go into the "sendQueueAnr" queue,
 * which the queue senders retry later.
 */
final class AnrSendTask implements Runnable {

    final StatisticsService service;

    AnrSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.anrData;
        try {
            if (!service.getServerConfig().sendAnr(service.sysData, service.anrData, service.getUrl())) {
                service.saveDataToFile(data, "sendQueueAnr");
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

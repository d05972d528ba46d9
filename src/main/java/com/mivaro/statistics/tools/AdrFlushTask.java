package com.mivaro.statistics.tools;

/**
 * Sends the ADR records collected just before; a failed send puts them into the "sendQueueAdr"
 * queue.
 */
final class AdrFlushTask implements Runnable {

    final StatisticsService service;

    AdrFlushTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.adrData;
        try {
            if (!service.getServerConfig().sendAdr(service.getSysDataString(), data, service.getUrl())) {
                service.saveDataToFile(data, "sendQueueAdr");
            }
            service.preferenceStore.remove("adr_data");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

package com.mivaro.statistics.tools;

/**
 * Sends the custom records at once (more than 100 waiting, or one asked to go immediately). They
 * leave the cache; a failed send puts them into the "sendQueuecus" queue.
 */
final class CustomSendTask implements Runnable {

    final StatisticsService service;

    CustomSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.takeCustomData();
        if (data == null || data.length() == 0) {
            return;
        }
        try {
            String sysData = service.getSysDataString();
            if (!service.getServerConfig().sendCustom(sysData, data, service.getUrl())) {
                service.saveDataToFile(data, "sendQueuecus");
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

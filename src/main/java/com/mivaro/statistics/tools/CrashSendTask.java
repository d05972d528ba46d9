package com.mivaro.statistics.tools;

/**
 * Sends the crash reports gathered by collectAndSend. When the send fails they go into the "sendQueuecrash" queue,
 * which the queue senders retry later.
 */
final class CrashSendTask implements Runnable {

    final StatisticsService service;

    CrashSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.crashData;
        try {
            if (!service.getServerConfig().sendCrash(service.sysData, service.crashData, service.getUrl())) {
                service.saveDataToFile(data, "sendQueuecrash");
            }
            service.preferenceStore.remove("crash_data");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

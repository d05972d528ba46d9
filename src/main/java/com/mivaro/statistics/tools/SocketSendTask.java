package com.mivaro.statistics.tools;

/**
 * Sends the socket measurements. When the send fails they go into the "sendQueueSocket" queue;
 * either way the stored values are cleared.
 */
final class SocketSendTask implements Runnable {

    final StatisticsService service;

    SocketSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            boolean sent = service.getServerConfig().sendSocket(service.sysData, service.socketBasicData,
                    service.socketRwData, service.socketExceptionData, service.socketTimeData, service.getUrl());
            if (!sent) {
                service.saveSocketDataToFile();
            }
            service.preferenceStore.remove("socket_data_basic");
            service.preferenceStore.remove("socket_data_rw");
            service.preferenceStore.remove("socket_data_exception");
            service.preferenceStore.remove("socket_data_time");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

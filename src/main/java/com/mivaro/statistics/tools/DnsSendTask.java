package com.mivaro.statistics.tools;

/**
 * Sends the DNS hijack records gathered by collectAndSend. When the send fails they go into the "sendQueuedns" queue,
 * which the queue senders retry later.
 */
final class DnsSendTask implements Runnable {

    final StatisticsService service;

    DnsSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.dnsData;
        try {
            if (!service.getServerConfig().sendDnsHijack(service.sysData, service.dnsData, service.getUrl())) {
                service.saveDataToFile(data, "sendQueuedns");
            }
            service.preferenceStore.remove("dns_data");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

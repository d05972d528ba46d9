package com.mivaro.statistics.tools;

/**
 * Sends the web page loads gathered by collectAndSend. When the send fails they go into the "sendQueueWebView" queue,
 * which the queue senders retry later.
 */
final class WebViewSendTask implements Runnable {

    final StatisticsService service;

    WebViewSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.webViewData;
        try {
            if (!service.getServerConfig().sendWebView(service.sysData, service.webViewData, service.getUrl())) {
                service.saveDataToFile(data, "sendQueueWebView");
            }
            service.preferenceStore.remove("webviewData");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

package com.mivaro.statistics.tools;

/**
 * The ten-minute report of a running session: collects and sends what is waiting.
 */
final class ReportTask implements Runnable {

    final MessageHandler handler;

    ReportTask(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            handler.service.collectAndSend();
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

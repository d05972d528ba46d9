package com.mivaro.statistics.tools;

/**
 * Once a day: reads the server configuration (and its salt) and the stored sampling settings
 * ahead of the first report.
 */
final class PreloadTask implements Runnable {

    final StatisticsService service;

    PreloadTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            service.getServerConfig();
            service.getSampleSetting();
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

package com.mivaro.statistics.tools;

/**
 * Sends the module timings at once when more than 100 have piled up.
 */
final class ModuleFlushTask implements Runnable {

    final StatisticsService service;

    ModuleFlushTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String data = service.moduleDataCache;
        if (data == null || data.length() == 0) {
            return;
        }
        try {
            if (service.getServerConfig().sendFst(service.getSysDataString(), data, service.getUrl())) {
                service.dropModuleData(data);
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

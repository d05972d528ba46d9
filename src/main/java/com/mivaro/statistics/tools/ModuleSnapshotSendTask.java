package com.mivaro.statistics.tools;

/**
 * Sends the module timings taken for the report. Once they are sent they leave the module cache;
 * otherwise they stay there for the next report.
 */
final class ModuleSnapshotSendTask implements Runnable {

    final StatisticsService service;

    ModuleSnapshotSendTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        String snapshot = service.moduleDataSnapshot;
        try {
            if (service.getServerConfig().sendFst(service.sysData, snapshot, service.getUrl())) {
                service.dropModuleData(snapshot);
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

package com.mivaro.statistics.tools;

import com.mivaro.statistics.util.DeviceUtils2;

/**
 * On each session start: the address and connect type may have changed since they were stored.
 */
final class RefreshTask implements Runnable {

    final StatisticsService service;

    RefreshTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            service.setIp(DeviceUtils2.getIp(service.context));
            service.preferenceStore.put("connectType", DeviceUtils2.getConnectType(service.context));
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
    }
}

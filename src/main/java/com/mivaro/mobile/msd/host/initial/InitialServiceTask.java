package com.mivaro.mobile.msd.host.initial;

import com.mivaro.detect.service.Detect;
import com.mivaro.mobile.msd.NSApplication;
import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * The start-up work of the older host, off the main thread: the device is reported to the
 * detection service when there is a network; then the service is told to stop.
 */
class InitialServiceTask implements Runnable {

    private final InitialService service;

    InitialServiceTask(InitialService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            if (NSApplication.getApp().getNetConnectService().isNetworkAvailable()) {
                Detect.sendDeviceInfo(service, SuningUrl.mDetectUrl);
            }
        } finally {
            service.serviceHandler.sendEmptyMessage(InitialServiceHandler.MSG_DONE);
        }
    }
}

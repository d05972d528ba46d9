package com.mivaro.cloud.push.pushservice;

/**
 * Stops the push service.
 */
final class StopServiceTask implements Runnable {

    private final PushService service;

    StopServiceTask(PushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.stopSelf();
    }
}

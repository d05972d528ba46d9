package com.mivaro.sdk;

import android.app.Application;

import com.mivaro.mmds.Collector;
import com.mivaro.sdk.device.DeviceTokenUtil;

/**
 * Start-up of the device SDK: the environment, then the risk collector, then (on start) a device
 * token made for that environment in the background.
 */
public final class SdkInitializer {

    private static String environment = "prd";
    private static Application application;

    private SdkInitializer() {
    }

    public static void setEnvironment(String env) {
        environment = env == null ? "prd" : env;
    }

    public static void init(Application app) {
        application = app;
        Collector.getInstance().init(app);
    }

    public static void start(final Application app) {
        if (application == null) {
            init(app);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceTokenUtil.refresh(app, environment);
            }
        }, "sdk-device-token").start();
    }
}

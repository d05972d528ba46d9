package com.mivaro.mobile.paysdk.pay.config;

/**
 * The host app and the values that follow from the environment: the cashier service's address
 * and the title of the "can't receive the SMS" pop-up.
 */
public class SdkConfig {

    private static final SdkConfig instance = new SdkConfig();

    private AccessApp app = AccessApp.EPA;
    public String baseUrl;
    /** Address of the "can't receive the SMS code" help page that the pop-up loads. */
    public String popWindowTitle;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    public AccessApp getApp() {
        return app;
    }

    public SdkConfig setApp(AccessApp app) {
        this.app = app;
        return this;
    }
}

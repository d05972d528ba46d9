package com.mivaro.mobile.paysdk.pay.config;

/**
 * The host app that uses the cashier; the cashier sends its id with every request.
 */
public enum AccessApp {
    EPA(1, "Acme Purse"),
    SNEG(2, "Acme Mall"),
    SNTV(3, "Acme Vision"),
    SNHL(4, "Acme Connect"),
    SNSL(5, "Acme Journeys");

    private final int appId;
    private final String appName;

    AccessApp(int appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }
}

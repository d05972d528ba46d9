package com.mivaro.mobile.rechargepaysdk.pay.config;

/**
 * 接入应用枚举类
 */
public enum AccessApp {

    EPA(1, "Acme Pay"),
    SNEG(2, "Acme Shop"),
    SNTV(3, "Acme Video"),
    SNHL(4, "Acme Mobile"),
    SNSL(5, "Acme Trips");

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

package com.mivaro.mobile.rechargepaysdk.pay.config;

/**
 * Settings the host app gives the recharge SDK at start: which app it is, the log switch and the
 * server environment. They go to SdkConfig and PayConfig.
 */
public class CashierConfig {

    private static final CashierConfig instance = new CashierConfig();

    private CashierConfig() {
    }

    public static CashierConfig getInstance() {
        return instance;
    }

    public CashierConfig setAccessApp(AccessApp app) {
        SdkConfig.getInstance().setAccessApp(app);
        return this;
    }

    public CashierConfig setDebug(boolean debug) {
        SdkConfig.getInstance().setDebugMode(debug);
        return this;
    }

    /**
     * "prd", "pre", "prexg" or "sit"; PayConfig takes the production addresses for any other name.
     */
    public CashierConfig setEnvironment(String environment) {
        SdkConfig.getInstance().setEnvironment(environment);
        PayConfig.getInstance().switchEnvironment(environment);
        return this;
    }
}

package com.mivaro.mobile.paysdk.pay.config;

/**
 * Settings the host app gives the cashier at start: which app it is, the log switch and the
 * server environment. They go to SdkConfig, SdkSwitchConfig and PayConfig.
 */
public class CashierConfig {

    private static final CashierConfig instance = new CashierConfig();

    private CashierConfig() {
    }

    public static CashierConfig getInstance() {
        return instance;
    }

    public CashierConfig setAccessApp(AccessApp app) {
        SdkConfig.getInstance().setApp(app);
        return this;
    }

    public CashierConfig setDebug(boolean debug) {
        SdkSwitchConfig.getInstance().setDebugMode(debug);
        return this;
    }

    /**
     * "prd", "pre", "prexg" or "sit"; any other name gets the production servers.
     */
    public CashierConfig setEnvironment(String environment) {
        PayConfig.getInstance().setEnvironment(environment);
        return this;
    }
}

package com.mivaro.mobile.paysdk.config;

/**
 * Settings the host app gives the cashier SDK at start: which app it is, the log switch and the
 * server environment. They go to SdkConfig and EnvConfig.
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
        SdkConfig.getInstance().setDebug(debug);
        return this;
    }

    /**
     * "prd", "pre", "sit" or "dev"; EnvConfig falls back to the production URLs for any other
     * name.
     */
    public CashierConfig setEnvironment(String environment) {
        SdkConfig.getInstance().setEnv(environment);
        EnvConfig.getInstance().setEnvironment(environment);
        return this;
    }
}

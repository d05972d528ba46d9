package com.mivaro.mobile.paysdk.pay.config;

/**
 * Runtime switches of the cashier: debug logging and the pay-time monitor that reports how long a
 * payment took from SNPay.pay to the server's answer.
 */
public class SdkSwitchConfig {

    private static final SdkSwitchConfig instance = new SdkSwitchConfig();

    private boolean debugMode;
    private boolean monitorEnabled = true;

    private SdkSwitchConfig() {
    }

    public static SdkSwitchConfig getInstance() {
        return instance;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public void setMonitorEnabled(boolean monitorEnabled) {
        this.monitorEnabled = monitorEnabled;
    }
}

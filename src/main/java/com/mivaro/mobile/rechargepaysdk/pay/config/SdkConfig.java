package com.mivaro.mobile.rechargepaysdk.pay.config;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * SDK 配置参数管理类
 */
public class SdkConfig {

    private static final SdkConfig instance = new SdkConfig();

    private String environment = "prd";

    private AccessApp accessApp = AccessApp.EPA;

    private boolean debugMode = false;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    public AccessApp getAccessApp() {
        return accessApp;
    }

    public SdkConfig setAccessApp(AccessApp accessApp) {
        this.accessApp = accessApp;
        return instance;
    }

    /**
     * @param environment 环境标识，如 prd、pre、sit
     */
    public SdkConfig setEnvironment(String environment) {
        this.environment = environment;
        KernelConfig.setEnvironment(environment);
        return instance;
    }

    public String getEnvironment() {
        return environment;
    }

    public SdkConfig setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        KernelConfig.setDebugEnabled(debugMode);
        return instance;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}

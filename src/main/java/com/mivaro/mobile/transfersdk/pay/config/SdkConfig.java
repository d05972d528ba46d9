/*
 * Process-wide singleton holding the SDK's environment tag, host app and debug flag. Its setters
 * return the same instance so calls can be chained, and the environment and debug setters also
 * forward the value to KernelConfig, keeping both configurations in step.
 */
package com.mivaro.mobile.transfersdk.pay.config;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * SDK 配置参数管理类
 *
 */
public class SdkConfig {

    private static SdkConfig instance = new SdkConfig();

    private String environment = "prd";

    private AccessApp accessApp = AccessApp.EPA;

    private boolean debugMode = false;                // 调试模式开关

    private SdkConfig() {
    }

    public static SdkConfig getInstance(){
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
     * @param environment 环境标识，如 prd、pre、sit、dev
     */
    public SdkConfig setEnvironment(String environment) {
        // Only stores the tag here; EnvConfig picks it up solely when it is first created, so this
        // must be set before anything reads EnvConfig.
        this.environment = environment;
        KernelConfig.setEnvironment(environment);
        return instance;
    }

    /**
     * @param enableDebug 是否开启调试模式
     */
    public SdkConfig setDebugMode(boolean enableDebug) {
        this.debugMode = enableDebug;
        KernelConfig.setDebugEnabled(enableDebug);
        return instance;
    }

    public String getEnvironment() {
        return environment;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

}

/*
 * Holds process-wide SDK settings in static fields, defaulting to the prd environment with debug
 * and logging off, plus the app id and the result codes the SDK reports.
 */
package com.mivaro.mobile.paysdk.kernel.config;

public class KernelConfig {

    private static String environment = "prd";

    private static boolean debugEnabled = false;

    private static boolean logEnabled = false;

    public static void setDebugEnabled(boolean debugEnabled) {
        KernelConfig.debugEnabled = debugEnabled;
    }

    public static boolean isLogEnabled() {
        return KernelConfig.logEnabled;
    }

    /**
     * Only stores the name; EnvironmentConfig reads it once when it is created, so later calls
     * also need EnvironmentConfig.switchEnvironment.
     */
    public static void setEnvironment(String environment){
        KernelConfig.environment = environment;
    }

    public static String getEnvironment(){
        return environment;
    }


    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static String appId = "1019";

    public enum SDKResult {
        //!< 交易成功
        SUCCESS,
        //!< 交易失败
        FAILURE,
        //!< 用户取消
        ABORT,
        //!< 未登陆
        NEEDLOGON,
        //!< 错误
        ERROR
    }
}

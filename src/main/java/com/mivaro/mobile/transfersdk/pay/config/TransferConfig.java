package com.mivaro.mobile.transfersdk.pay.config;

/**
 * Addresses of the transfer cashier, read from EnvConfig for the environment in force.
 */
public class TransferConfig {

    private static final TransferConfig instance = new TransferConfig();

    /** 服务器地址 */
    public String serverUrl;

    /** 余额说明页 */
    public String balanceTipsUrl;

    private TransferConfig() {
        EnvConfig env = EnvConfig.getInstance();
        serverUrl = env.sdkServiceUrl;
        balanceTipsUrl = env.respayUrl + "eppClientApp/html/remind/balanceTips.html";
    }

    public static TransferConfig getInstance() {
        return instance;
    }
}

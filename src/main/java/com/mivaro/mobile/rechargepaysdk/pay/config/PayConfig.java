package com.mivaro.mobile.rechargepaysdk.pay.config;

/**
 * Addresses and fixed texts of the recharge cashier; switchEnvironment picks the addresses of
 * one server environment.
 */
public class PayConfig {

    private static final PayConfig instance = new PayConfig();

    /** 钱包SDK服务地址 */
    public String baseUrl;

    /** 充值支付服务地址 */
    public String serverUrl;

    /** 快捷支付协议页 */
    public String protocolUrl;

    public String defaultTitle = "温馨提示";

    public String noSmsTipTitle = "收不到验证码？";

    public String helpTipTitle = "收不到验证码？";

    private PayConfig() {
        switchEnvironment(SdkConfig.getInstance().getEnvironment());
    }

    public static PayConfig getInstance() {
        return instance;
    }

    /**
     * @param environment 环境标识: prd, pre, prexg or sit; any other name takes prd's addresses.
     */
    public void switchEnvironment(String environment) {
        if ("pre".equals(environment) || "prexg".equals(environment)) {
            baseUrl = "https://sdkspre.payhost-test.example/sdkservice/";
            protocolUrl = "https://respaypre.payhost.example/eppClientApp/html/protocol/quickPay.html";
        } else if ("sit".equals(environment)) {
            baseUrl = "https://sdkssit.payhost-test.example/sdkservice/";
            protocolUrl = "https://respaysit.payhost.example/eppClientApp/html/protocol/quickPay.html";
        } else {
            baseUrl = "https://sdks.payhost.example/sdkservice/";
            protocolUrl = "https://respay.payhost.example/eppClientApp/html/protocol/quickPay.html";
        }
        // The recharge calls live on the same service as the wallet's own.
        serverUrl = baseUrl;
    }
}

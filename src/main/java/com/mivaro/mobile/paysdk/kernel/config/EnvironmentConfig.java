/*
 * Holds the base URLs and cookie domain the SDK uses for one of three server environments, in a
 * single instance created when the class is first loaded. The constructor picks the environment
 * from KernelConfig, so KernelConfig.setEnvironment must run before the first getInstance call to
 * take effect; afterwards only switchEnvironment changes the active values. Request classes read
 * sdkServiceUrl from this instance on each call, so a switch applies to requests built after it.
 */
package com.mivaro.mobile.paysdk.kernel.config;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

/**
 * 环境配置文件
 */
public final class EnvironmentConfig {

    /**
     * Built eagerly during class initialization, which is the moment the environment name is first
     * read from KernelConfig.
     */
    private static EnvironmentConfig instance = new EnvironmentConfig();

    public String sdkServiceUrl;

    public String cookieDomain = "";

    public String realAuthBackUrl = "";

    public String realAuthSitBackUrl = "https://mpaysit.testpay.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";

    public String realAuthPreBackUrl = "https://mpaypre.testpay.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";

    public String realAuthPrdBackUrl = "https://mpay.shoppay.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";

    public String realAuthUrl = "";

    public String realAuthSitUrl = "https://mpaysit.testpay.example/epwm/realAuth/requestAdvancedRealAuth.htm";

    public String realAuthPreUrl = "https://mpaypre.testpay.example/epwm/realAuth/requestAdvancedRealAuth.htm";

    public String realAuthPrdUrl = "https://mpay.shoppay.example/epwm/realAuth/requestAdvancedRealAuth.htm";

    public String authSuccessUrl = "https://www.shoppay.example/paysdk/authstatus/success.htm";

    public String certUploadUrl  = "";

    public String certUploadPreUrl  = "https://mpaypre.testpay.example/epwm/realAuth/certImgUploadForAndroid.htm";

    public String certUploadPrdUrl  = "https://mpay.shoppay.example/epwm/realAuth/certImgUploadForAndroid.htm";

    public String phonepadUrl = "";
    private final String phonepadSitUrl = "https://fiappsit.testpay.example/phonepad/";
    private final String phonepadPreUrl = "https://fiapppre.testpay.example/phonepad/";
    private final String phonepadPrdUrl = "https://fiapp.shoppay.example/phonepad/";

    /**
     * Field initializers run before this body, so the per-environment constants are already set
     * when switchEnvironment copies them.
     */
    private EnvironmentConfig() {
        switchEnvironment(KernelConfig.getEnvironment());
    }

    public static EnvironmentConfig getInstance() {
        return instance;
    }

    /**
     * Overwrites the public active fields from the constants of the environment whose name matches
     * exactly and case-sensitively; null or any other string takes the last branch. Fields a
     * branch does not assign keep their previous values, which are the empty initial values on the
     * first call.
     */
    public void switchEnvironment(String environment) {

        LogUtils2.log("SDK-----use--- " + environment +"environment");
        if ("prd".equals(environment)) {//prd
            sdkServiceUrl = "https://sdks.shoppay.example/sdkservice/";
            // The success page address is appended as is after backUrl=, so the result is the prd
            // real-auth address followed directly by the success page address.
            realAuthBackUrl = realAuthPrdBackUrl + authSuccessUrl;
            realAuthUrl = realAuthPrdUrl;
            cookieDomain = ".shoppay.example";
            certUploadUrl = certUploadPrdUrl ;
            phonepadUrl = phonepadPrdUrl;
        } else if ("pre".equals(environment)) {//pre
            sdkServiceUrl = "https://sdkspre.testpay.example/sdkservice/";
            realAuthBackUrl = realAuthPreBackUrl + authSuccessUrl;
            realAuthUrl = realAuthPreUrl;
            cookieDomain = ".testpay.example";
            certUploadUrl = certUploadPreUrl;
            phonepadUrl = phonepadPreUrl;
        } else if ("sit".equals(environment)) {//sit
            sdkServiceUrl = "https://sdkssit.testpay.example/sdkservice/";
            realAuthBackUrl = realAuthSitBackUrl + authSuccessUrl;
            realAuthUrl = realAuthSitUrl;
            cookieDomain = ".testpay.example";
            phonepadUrl = phonepadSitUrl;
        } else {//prd
        	LogUtils2.log("environment  check it");
            sdkServiceUrl = "https://sdks.shoppay.example/sdkservice/";
            cookieDomain = ".shoppay.example";
        }
    }

}

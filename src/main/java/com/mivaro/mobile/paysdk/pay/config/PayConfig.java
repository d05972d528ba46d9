package com.mivaro.mobile.paysdk.pay.config;

/**
 * The cashier's server addresses for one environment. setEnvironment fills every field; the
 * cashier service answers under sdkService (showCashier, pays, card, user, sdkResetPwd ...), the
 * passport pages under passport, the wallet's own pages under the wallet and auth hosts.
 */
public class PayConfig {

    private static final PayConfig instance = new PayConfig();

    /** Cashier service, one address under the several names its callers use. */
    public String baseUrl;
    public String cashierUrl;
    public String cashierBaseUrl;
    public String serverUrl;
    public String payServerUrl;
    public String mCpSdkc;

    /** Trust-login entry of the wallet pages: ?mode=restrict&sysCode=epp&targetUrl=... */
    public String authEntryUrl;
    public String loginRedirectUrl;
    /** Advanced real-name auth, its rejected state, and the overseas account pages. */
    public String authTargetUrl;
    public String rejectedAuthUrl;
    public String overseasActivateUrl;
    public String overseasRealNameUrl;
    /** The wallet's portal, linked from the balance channel. */
    public String eppPortalUrl;

    /** Pages the wap view watches for: the auth result and where it redirects. */
    public String successUrl;
    public String failUrl;
    public String closeUrl;
    public String firstRedirectUrl;
    public String secondRedirectUrl;
    public String redirectUrl;

    /** Passport registration and password finding, and where each returns. */
    public String registerUrl;
    public String registerReturnUrl;
    public String findPwdUrl;
    public String findPwdReturnUrl;

    /** Cookie domain used when a cookie names none. */
    public String defaultDomain;

    /** "Can't receive the SMS code" help page, shown in a pop-up. */
    public String customPopParam;
    public String authApiConfig;

    private boolean paymentNameEnabled = true;

    private PayConfig() {
        setEnvironment("prd");
    }

    public static PayConfig getInstance() {
        return instance;
    }

    public boolean isPaymentNameEnabled() {
        return paymentNameEnabled;
    }

    public void setPaymentNameEnabled(boolean paymentNameEnabled) {
        this.paymentNameEnabled = paymentNameEnabled;
    }

    public void setEnvironment(String environment) {
        String sdkService;
        String passport;
        String wallet;
        String auth;
        String remind;
        if ("pre".equals(environment)) {
            sdkService = "https://sdkspre.testpay.example/sdkservice/";
            passport = "https://passportpre.testpay.example/";
            wallet = "https://wwwpre.testpay.example/";
            auth = "https://mpaypre.testpay.example/";
            remind = "https://respaypre.testpay.example/";
            defaultDomain = ".testpay.example";
        } else if ("prexg".equals(environment)) {
            sdkService = "https://sdksprexg.testpay.example/sdkservice/";
            passport = "https://passportprexg.testpay.example/";
            wallet = "https://wwwprexg.testpay.example/";
            auth = "https://mpayprexg.testpay.example/";
            remind = "https://respayprexg.testpay.example/";
            defaultDomain = ".testpay.example";
        } else if ("sit".equals(environment)) {
            sdkService = "https://sdkssit.testpay.example/sdkservice/";
            passport = "https://passportsit.testpay.example/";
            wallet = "https://wwwsit.testpay.example/";
            auth = "https://mpaysit.testpay.example/";
            remind = "https://respaysit.testpay.example/";
            defaultDomain = ".testpay.example";
        } else {
            sdkService = "https://sdks.shoppay.example/sdkservice/";
            passport = "https://passport.shoppay.example/";
            wallet = "https://www.shoppay.example/";
            auth = "https://mpay.shoppay.example/";
            remind = "https://respay.shoppay.example/";
            defaultDomain = ".shoppay.example";
        }
        baseUrl = sdkService;
        cashierUrl = sdkService;
        cashierBaseUrl = sdkService;
        serverUrl = sdkService;
        payServerUrl = sdkService;
        mCpSdkc = sdkService;

        authEntryUrl = passport + "ids/trustLogin";
        loginRedirectUrl = passport + "ids/trustLogin";
        authTargetUrl = auth + "epwm/realAuth/requestAdvancedRealAuth.htm";
        rejectedAuthUrl = auth + "epwm/realAuth/showRejectedAuth.htm";
        overseasActivateUrl = auth + "epwm/overseas/activate.htm";
        overseasRealNameUrl = auth + "epwm/overseas/realName.htm";
        eppPortalUrl = wallet;

        successUrl = wallet + "paysdk/authstatus/success.htm";
        failUrl = wallet + "paysdk/authstatus/fail.htm";
        closeUrl = wallet + "paysdk/authstatus/close.htm";
        firstRedirectUrl = passport + "ids/login";
        secondRedirectUrl = passport + "ids/login.htm";
        redirectUrl = authTargetUrl;

        registerUrl = passport + "ids/register.htm";
        registerReturnUrl = wallet + "paysdk/register/return";
        findPwdUrl = passport + "ids/findPassword.htm";
        findPwdReturnUrl = wallet + "paysdk/findpwd/return";

        customPopParam = remind + "eppClientApp/html/remind/MobileMsg.html";
        authApiConfig = customPopParam;
        SdkConfig.getInstance().baseUrl = sdkService;
        SdkConfig.getInstance().popWindowTitle = customPopParam;
    }
}

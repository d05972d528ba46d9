/*
 * Holds the server addresses, service public key and web-page URLs the SDK uses, all set by
 * switchEnvironment from an environment tag. The single instance is built when the class loads,
 * and its constructor applies whatever environment SdkConfig holds at that moment. So
 * SdkConfig.setEnvironment must run before EnvConfig is first touched, and a later switch needs an
 * explicit switchEnvironment call. Fields are public and mutable, and each page URL is a
 * per-environment base ending in a backUrl parameter, with a fixed result page appended as that
 * parameter's value.
 */
package com.mivaro.mobile.transfersdk.pay.config;

import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

/**
 * SDK环境相关配置项
 *
 */
public final class EnvConfig {

    /**
     * Created during class initialization; instance field initializers run before the constructor
     * body, so the base URLs below are already set when switchEnvironment first reads them.
     */
    private static EnvConfig instance = new EnvConfig();

    public static final Integer DEFAULT_VALUE = 0;

    public String sdkServiceUrl;    //服务器地址

    public String respayUrl;        //支付域名

    public String publicKey;          //服务端公钥

    public String remindUrl;     //提醒页地址

    //实名认证结果页
    public String authSuccessUrl = "https://www.payhost.example/paysdk/authstatus/success.htm";
    //实名认证Url
    public String realAuthUrl = "";

    /**
     * Per-environment base URLs for sit, pre and prd; switchEnvironment picks one and appends
     * authSuccessUrl to form realAuthUrl.
     */
    public String realAuthSitBaseUrl = "https://mpaysit.payhost-test.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";

    public String realAuthPreBaseUrl = "https://mpaypre.payhost-test.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";

    public String realAuthPrdBaseUrl = "https://mpay.payhost.example/epwm/realAuth/requestAdvancedRealAuth.htm?backUrl=";

    //身份认证页
    public String identityUrl = "";

    /**
     * Same pattern for identityUrl, which is also completed with authSuccessUrl.
     */
    public String identitySitUrl = "https://mpaysit.payhost-test.example/epwm/identity/toIdentityVerification.htm?backUrl=";

    public String identityPreUrl = "https://mpaypre.payhost-test.example/epwm/identity/toIdentityVerification.htm?backUrl=";

    public String identityPrdUrl = "https://mpay.payhost.example/epwm/identity/toIdentityVerification.htm?backUrl=";


    //转换结果页
    public String shiftSuccessUrl = "https://www.payhost.example/paysdk/shift/success.htm";

    //账户类别页
    public String categoryUrl = "";

    /**
     * Same pattern for categoryUrl, but completed with shiftSuccessUrl instead.
     */
    public String categorySitUrl = "https://mpaysit.payhost-test.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";

    public String categoryPreUrl = "https://mpaypre.payhost-test.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";

    public String categoryPrdUrl = "https://mpay.payhost.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";


    /**
     * 根据环境切换Url
     *
     * @param environment 环境标识
     */
    public void switchEnvironment(String environment) {
        LogUtils2.debug("SDK-----use--- " + environment + "environment");
        // Tags are compared with equals on the literal, so matching is case-sensitive and a null
        // tag reaches the final else branch without throwing.
        if("prd".equals(environment)){
            sdkServiceUrl = "https://sdks.payhost.example/sdkservice/";
            respayUrl = "https://respay.payhost.example/";
            realAuthUrl = realAuthPrdBaseUrl + authSuccessUrl;
            identityUrl = identityPrdUrl + authSuccessUrl;
            categoryUrl = categoryPrdUrl + shiftSuccessUrl;
            // Each branch sets its own public key string; the pre, sit and dev branches use one
            // key, while the prd and fallback branches use another.
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4a2yQwtEGxWEOps3RcqODzI0IlBXFgqCTkR5m4UoAzvSKEsZ9/z1Lo6aWvJa9H3f9+ts0JfEgCD4LlG2QKmsk2y2F9Pq8se3+VTLsVZWoPX+kN2wNNjGfrbytEIiVFxdiG3v3uFUu3gJLuFgdET6Lw3OGwLwIuyXXCkEURFaBYvbp7A7MbBePcVlBvhRxgXPbcpjRYEsVIdEKDQ3tW0xt0Mx+PC8ZA1fyNmsUVu0dpdORXSpGyz3EMfz/j9VohZ3DJu02Zu401yDTfrpWC/4oLjnKaJyl2QXOW1IEB7UAqv0bafQ+L75KiMbcu7bd3XR6V1BRRrPHhLXNN3xbYIG3wIDAQAB";
        }else if("pre".equals(environment)){
            sdkServiceUrl = "https://sdkspre.payhost-test.example/sdkservice/";
            respayUrl = "http://respaypre.payhost.example/";
            realAuthUrl = realAuthPreBaseUrl + authSuccessUrl;
            identityUrl = identityPreUrl + authSuccessUrl;
            categoryUrl = categoryPreUrl + shiftSuccessUrl;
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
        }else if("sit".equals(environment)){
            sdkServiceUrl = "https://sdkssit.payhost-test.example/sdkservice/";
            respayUrl = "http://respaysit.payhost.example/";
            realAuthUrl = realAuthSitBaseUrl + authSuccessUrl;
            identityUrl = identitySitUrl + authSuccessUrl;
            categoryUrl = categorySitUrl + shiftSuccessUrl;
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
        }else if("dev".equals(environment)){
            // The dev branch sets only the service URL, respayUrl and key; realAuthUrl,
            // identityUrl and categoryUrl keep whatever values they held before this call.
            sdkServiceUrl = "https://10.22.33.60:8898/sdkservice/";
            respayUrl = "http://respaysit.payhost.example/";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA348XeSOeOz3Lgfq7oIMv35MN6yPCrpiSkRjDcDYBgZW4m6VbJ2ALzqfM7bb+08A/5CRH2DERJ/sOgaCL2grmdu2I2mqsPq+kUecPIs+aXdmwIOX42IDgGJYM3Wtifc7A0ApFnqww2x0FL83fhli5Nm7wTwrP/1yxb/zpjrowzlBxglGYNHWSsNGQCft0zLe/UIU2PK8zLTCZAtyasETxMcqiCIuqbgZ04WCdiWqUO7EghK8nMfrV8CRzofTjPmcAZK3tI5crE8ImOXt2QtP3uOrJXIlwI6bTC+fYswgC/Co6HocvfI1fMSSFgKDGWLiSK1Yt4Qt9SepGDTrJNc90NwIDAQAB";
        }else{
            // Any other tag falls back to the production service URL and key, with respayUrl using
            // http, and also leaves the three page URLs unchanged.
            LogUtils2.debug("environment  check it");
            sdkServiceUrl = "https://sdks.payhost.example/sdkservice/";
            respayUrl = "http://respay.payhost.example/";
            publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4a2yQwtEGxWEOps3RcqODzI0IlBXFgqCTkR5m4UoAzvSKEsZ9/z1Lo6aWvJa9H3f9+ts0JfEgCD4LlG2QKmsk2y2F9Pq8se3+VTLsVZWoPX+kN2wNNjGfrbytEIiVFxdiG3v3uFUu3gJLuFgdET6Lw3OGwLwIuyXXCkEURFaBYvbp7A7MbBePcVlBvhRxgXPbcpjRYEsVIdEKDQ3tW0xt0Mx+PC8ZA1fyNmsUVu0dpdORXSpGyz3EMfz/j9VohZ3DJu02Zu401yDTfrpWC/4oLjnKaJyl2QXOW1IEB7UAqv0bafQ+L75KiMbcu7bd3XR6V1BRRrPHhLXNN3xbYIG3wIDAQAB";
        }
        // Runs after every branch, so remindUrl always follows the respayUrl just chosen: the
        // fixed remind page path appended to it.
        remindUrl =    respayUrl + "eppClientApp/html/remind/MobileMsg.html";
     }

    /**
     * 私有构造方法
     */
    private EnvConfig() {
        // Reads the environment once; later SdkConfig changes do not reach these fields unless
        // switchEnvironment is called again.
        switchEnvironment(SdkConfig.getInstance().getEnvironment());
    }

    public static EnvConfig getInstance() {
        return instance;
    }

}

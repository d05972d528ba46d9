package com.mivaro.mobile.msd.common.network;

/**
 * The hosts of the store servers for one environment. setEnvironment picks the config of the
 * environment (prd, pre, prexg or sit) and lets it set the base hosts; the names below them are
 * the ones the callers read, each following the base host whose services it addresses.
 * <p>
 * The hosts stay as the configs give them; the hosts file setting (see README) points them at the
 * local stand-in server.
 */
public class UrlConfig {

    public static String environment = "prd";
    /** Same value as environment under the names some callers read. */
    public static String ENV = "prd";
    public static String env = "prd";
    public static String HOST = "prd";
    public static String ENVIRONMENT = "prd";
    /** Empty in prd, else the environment's name. */
    public static String urlEnv = "";

    // base hosts, set by the environment's config
    public static String imageUrl;
    public static String shoppingUrl;
    public static String payUrl;
    public static String storeUrl;
    public static String libUrl;
    public static String imageUrlAlt;
    public static String payUrlAlt;
    public static String payUrlAlt2;
    public static String payUrlAlt3;
    public static String storeUrlAlt1;
    public static String storeUrlAlt2;
    public static String storeUrlAlt3;
    public static String shoppingUrlAlt;
    public static String memberCardUrl;
    public static String lsUrl;
    public static String lsUrlAlt;
    public static String biuUrl;
    public static String licaiUrl;
    public static String reportUrl;
    public static String helpUrl;
    public static String vipUrl;
    public static String iotUrl;
    public static String mNsUrl;

    // images (end with '/')
    public static String IMAGE_BASE_URL;
    public static String imageBaseUrl;
    public static String IMG_URL_PREFIX;
    public static String IMAGE_URL_PREFIX;
    public static String PICTURE_URL_PREFIX;
    public static String PIC_URL_PREFIX;
    public static String IMAGE_DOMAIN;
    public static String IMAGE_SERVERS;

    // store services: cmwsmdm-web, cmwspds-web, cmwsps-web, sxsf-web, xd-*-web, nsmfs-web, mts-web (end with '/')
    public static String BASE_URL;
    public static String baseUrl;
    public static String PRD_BASE_URL;
    public static String HOST_URL;
    public static String serverUrl;
    public static String MDM_DOMAIN;
    public static String MDM_BASE_URL;
    public static String MDM_SERVER_URL;
    public static String MDM_URL;
    public static String CMWSMDM_URL;
    public static String CMWSMDM_DOMAIN;
    public static String cmwsmdmUrl;
    public static String serviceDomain;
    public static String SWITCH_DOMAIN;
    public static String URL_SERVICE_BASE;
    public static String storeDomain;
    public static String PDS_DOMAIN;
    public static String PDS_BASE_URL;
    public static String PDS_SERVER_URL;
    public static String CMWSPDS_BASE_URL;
    public static String CMWSPDS_DOMAIN;
    public static String CMMDTY_BASE_URL;
    public static String CMMDTY_SERVICE_URL;
    public static String URL_GOODS_BASE;
    public static String productBaseUrl;
    public static String systemHost;
    public static String DETAIL_HOST;
    public static String COUPON_SEARCH_HOST;
    public static String STORE_PREFIX;
    public static String CMWSPS_DOMAIN;
    public static String CMWSPS_BASE_URL;
    public static String ARTICLE_BASE_URL;
    public static String RED_PACKET_DOMAIN;
    public static String PROMOTION_HOST;
    public static String SXS_DOMAIN;
    public static String SXS_BASE_URL;
    public static String SXSF_URL;
    public static String SXSF_DOMAIN;
    public static String SXSF_HOST;
    public static String sxsfDomain;
    public static String ORDER_WEB_URL;
    public static String ORDER_WEB_DOMAIN;
    public static String XD_ORDER_DOMAIN;
    public static String orderServerUrl;
    public static String CART_WEB_PREFIX;
    public static String CART_CLOUD_URL;
    public static String XD_CART_DOMAIN;
    public static String xdCartDomain;
    public static String xdCartUrl;
    public static String cloudCartDomain;
    public static String NSMFS_URL;
    public static String MTS_DOMAIN;
    public static String PCSS_URL;

    // shopping services: app/orderCenter, app/custrefund, app/coupon, app/cart*, app/card (end with '/')
    public static String APP_URL;
    public static String appUrl;
    public static String appDomain;
    public static String appServerUrl;
    public static String APP_PREFIX;
    public static String APP_BASE_URL;
    public static String APP_ORDER_URL;
    public static String ORDER_CENTER_DOMAIN;
    public static String URL_ORDER_DOMAIN;
    public static String orderDomain;
    public static String REFUND_DOMAIN;
    public static String COUPON_DOMAIN;
    public static String COUPON_BASE_URL;
    public static String ACTIVITY_BASE_URL;
    public static String cartDomain;
    public static String cartBaseUrl;
    public static String CART_DOMAIN;
    public static String CART_GATEWAY_URL;
    public static String CART_GATEWAY_DOMAIN;

    // pay services: app/beforePayVilidate, app/pay (end with '/')
    public static String payDomain;
    public static String payValidateDomain;
    public static String PAY_CHECK_HOST;

    // self service and shelves (end with '/')
    public static String SELF_SERVICE_URL;
    public static String URL_SUNING_HWG;
    public static String shelfUrl;

    // the resource host: "/app/home/<page>.json" (no trailing '/')
    public static String URL_HOME_CONFIG_BASE;
    public static String URL_HOME_CONFIG_DOMAIN;
    public static String HOME_DOMAIN;
    public static String STATIC_BASE_URL;
    public static String RES_DOMAIN;
    public static String RESOURCE_BASE_URL;

    // the data host: "/api/app/<name>.json" (no trailing '/')
    public static String memberHost;
    public static String URL_MAP_APP;

    // web pages
    public static String WAP_BASE_URL;
    public static String webBaseUrl;
    public static String VIP_DEFAULT_URL;
    public static String OPEN_VIP_URL;
    public static String ORDER_STATUS_URL;
    public static String SERVICE_URL;
    public static String pageUrl;
    public static String followActionUrl;
    public static String SHARE_BASE_URL;

    /** Web pages that the app opens in its web view. */
    public static class WebPages {
        public static String ORDER_STATUS_URL;
    }

    static {
        setEnvironment("prd");
    }

    public static void setEnvironment(String env) {
        if ("pre".equals(env)) {
            PreUrlConfig.apply();
        } else if ("prexg".equals(env)) {
            PreXgUrlConfig.apply();
        } else if ("sit".equals(env)) {
            SitUrlConfig.apply();
        } else {
            env = "prd";
            ProdUrlConfig.apply();
        }
        environment = env;
        ENV = env;
        UrlConfig.env = env;
        HOST = env;
        ENVIRONMENT = env;
        urlEnv = "prd".equals(env) ? "" : env;
        applyNames();
    }

    /** Sets the names that callers read from the base hosts. */
    private static void applyNames() {
        IMAGE_BASE_URL = imageUrl;
        imageBaseUrl = imageUrl;
        IMG_URL_PREFIX = imageUrl;
        IMAGE_URL_PREFIX = imageUrl;
        PICTURE_URL_PREFIX = imageUrlAlt;
        PIC_URL_PREFIX = imageUrlAlt;
        IMAGE_DOMAIN = imageUrlAlt;
        IMAGE_SERVERS = imageUrlAlt;

        BASE_URL = storeUrl;
        baseUrl = storeUrl;
        PRD_BASE_URL = storeUrl;
        HOST_URL = storeUrl;
        serverUrl = storeUrl;
        MDM_DOMAIN = storeUrl;
        MDM_BASE_URL = storeUrl;
        MDM_SERVER_URL = storeUrl;
        MDM_URL = storeUrl;
        CMWSMDM_URL = storeUrl;
        CMWSMDM_DOMAIN = storeUrl;
        cmwsmdmUrl = storeUrl;
        serviceDomain = storeUrl;
        SWITCH_DOMAIN = storeUrl;
        URL_SERVICE_BASE = storeUrl;
        storeDomain = storeUrl;
        PDS_DOMAIN = storeUrlAlt1;
        PDS_BASE_URL = storeUrlAlt1;
        PDS_SERVER_URL = storeUrlAlt1;
        CMWSPDS_BASE_URL = storeUrlAlt1;
        CMWSPDS_DOMAIN = storeUrlAlt1;
        CMMDTY_BASE_URL = storeUrlAlt1;
        CMMDTY_SERVICE_URL = storeUrlAlt1;
        URL_GOODS_BASE = storeUrlAlt1;
        productBaseUrl = storeUrlAlt1;
        systemHost = storeUrlAlt1;
        DETAIL_HOST = storeUrlAlt1;
        COUPON_SEARCH_HOST = storeUrlAlt1;
        STORE_PREFIX = storeUrlAlt1;
        CMWSPS_DOMAIN = storeUrlAlt3;
        CMWSPS_BASE_URL = storeUrlAlt3;
        ARTICLE_BASE_URL = storeUrlAlt3;
        RED_PACKET_DOMAIN = storeUrlAlt3;
        PROMOTION_HOST = storeUrlAlt3;
        SXS_DOMAIN = storeUrlAlt2;
        SXS_BASE_URL = storeUrlAlt2;
        SXSF_URL = storeUrlAlt2;
        SXSF_DOMAIN = storeUrlAlt2;
        SXSF_HOST = storeUrlAlt2;
        sxsfDomain = storeUrlAlt2;
        ORDER_WEB_URL = storeUrlAlt2;
        ORDER_WEB_DOMAIN = storeUrlAlt2;
        XD_ORDER_DOMAIN = storeUrlAlt2;
        orderServerUrl = storeUrlAlt2;
        CART_WEB_PREFIX = storeUrlAlt2;
        CART_CLOUD_URL = storeUrlAlt2;
        XD_CART_DOMAIN = storeUrlAlt2;
        xdCartDomain = storeUrlAlt2;
        xdCartUrl = storeUrlAlt2;
        cloudCartDomain = storeUrlAlt2;
        NSMFS_URL = storeUrl;
        MTS_DOMAIN = storeUrl;
        PCSS_URL = storeUrl;

        APP_URL = shoppingUrl;
        appUrl = shoppingUrl;
        appDomain = shoppingUrl;
        appServerUrl = shoppingUrl;
        APP_PREFIX = shoppingUrl;
        APP_BASE_URL = shoppingUrl;
        APP_ORDER_URL = shoppingUrl;
        ORDER_CENTER_DOMAIN = shoppingUrl;
        URL_ORDER_DOMAIN = shoppingUrl;
        orderDomain = shoppingUrl;
        REFUND_DOMAIN = shoppingUrl;
        COUPON_DOMAIN = shoppingUrl;
        COUPON_BASE_URL = shoppingUrl;
        ACTIVITY_BASE_URL = shoppingUrl;
        cartDomain = shoppingUrlAlt;
        cartBaseUrl = shoppingUrlAlt;
        CART_DOMAIN = shoppingUrlAlt;
        CART_GATEWAY_URL = shoppingUrlAlt;
        CART_GATEWAY_DOMAIN = shoppingUrlAlt;

        payDomain = payUrlAlt;
        payValidateDomain = payUrlAlt2;
        PAY_CHECK_HOST = payUrlAlt3;

        SELF_SERVICE_URL = payUrl;
        URL_SUNING_HWG = payUrl;
        shelfUrl = iotUrl;

        URL_HOME_CONFIG_BASE = libUrl;
        URL_HOME_CONFIG_DOMAIN = libUrl;
        HOME_DOMAIN = libUrl;
        STATIC_BASE_URL = libUrl;
        RES_DOMAIN = libUrl;
        RESOURCE_BASE_URL = libUrl;

        memberHost = biuUrl;
        URL_MAP_APP = biuUrl;

        WAP_BASE_URL = lsUrl;
        webBaseUrl = lsUrlAlt;
        VIP_DEFAULT_URL = vipUrl;
        OPEN_VIP_URL = vipUrl;
        ORDER_STATUS_URL = lsUrl;
        WebPages.ORDER_STATUS_URL = ORDER_STATUS_URL;
        SERVICE_URL = helpUrl;
        pageUrl = memberCardUrl;
        followActionUrl = mNsUrl;
        SHARE_BASE_URL = mNsUrl;
    }
}

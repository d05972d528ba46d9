package com.mivaro.service.ebuy.config;

/**
 * The service hosts of each environment (prd, pre, prexg, sit). initEnvironment picks one set at
 * start-up; every value ends in '/' so paths are appended directly.
 */
public final class SuningUrl {

    public static String ENVIRONMENT = "prd";

    public static String PASSPORT_SUNING_COM;
    public static String PAYPASSPORT_SUNING_COM;
    public static String REG_SUNING_COM;
    public static String AQ_SUNING_COM;
    public static String VCS_SUNING_COM;
    public static String M_SUNING_COM;
    public static String C_M_SUNING_COM;
    public static String API_M_SUNING_COM;
    public static String MY_SUNING_COM;
    public static String MY_API_SUNING_COM;
    public static String WWW_SUNING_COM;
    public static String REVIEW_SUNING_COM;
    public static String MRS_SUNING_COM;
    public static String PAS_SUNING_COM;
    public static String MESSAGE_SUNING_COM;
    public static String IPSERVICE_SUNING_COM;
    public static String ORDER_SUNING_COM;
    public static String TUIJIAN_SUNING_COM;
    public static String ICPS_SUNING_COM;
    public static String MPAY_SUNING_COM;
    public static String T_SUNING_CN;
    public static String PCSS_LABELSUNING_CN;
    public static String IMAGE_SUNING_CN;
    public static String IMAGE_SUNING_CN_EVA;
    /** the address the network check probes */
    public static String mDetectUrl;

    static {
        initEnvironment("prd");
    }

    private SuningUrl() {
    }

    /**
     * Selects the hosts of env: "pre", "prexg" or "sit"; anything else selects "prd".
     */
    public static void initEnvironment(String env) {
        if ("pre".equalsIgnoreCase(env)) {
            ENVIRONMENT = "pre";
            PASSPORT_SUNING_COM = "https://passportpre.shoptest.example/";
            PAYPASSPORT_SUNING_COM = "https://paypassportpre.shoptest.example/";
            REG_SUNING_COM = "https://regpre.shop-test.example/";
            AQ_SUNING_COM = "https://aqpre.shop-test.example/";
            VCS_SUNING_COM = "https://vcspre.shop-test.example/";
            M_SUNING_COM = "https://mpre.shop-test.example/";
            C_M_SUNING_COM = "https://cpre.m.shop-test.example/";
            API_M_SUNING_COM = "https://api.mpre.shop-test.example/";
            MY_SUNING_COM = "https://mypre.shop-test.example/";
            MY_API_SUNING_COM = "https://myapipre.shop-test.example/";
            WWW_SUNING_COM = "https://b2cpre.shop-test.example/";
            REVIEW_SUNING_COM = "https://reviewpre.shop-test.example/";
            MRS_SUNING_COM = "https://mrspre.shop-test.example/";
            PAS_SUNING_COM = "https://paspre.shop-test.example/";
            MESSAGE_SUNING_COM = "https://messagepre.shop-test.example/";
            IPSERVICE_SUNING_COM = "https://ipservicepre.shop-test.example/";
            ORDER_SUNING_COM = "https://orderpre.shop-test.example/";
            TUIJIAN_SUNING_COM = "https://tuijianpre.shop-test.example/";
            ICPS_SUNING_COM = "https://icpspre.shop-test.example/";
            MPAY_SUNING_COM = "https://mpaypre.shoptest.example/";
            T_SUNING_CN = "https://tpre.shop-test.example/";
            PCSS_LABELSUNING_CN = "https://pcsspre.shop-test.example/";
            IMAGE_SUNING_CN = "https://uimgpre.shop-test.example/";
            IMAGE_SUNING_CN_EVA = "https://uimgpre.shop-test.example/";
            mDetectUrl = "https://mpre.shop-test.example/";
        } else if ("prexg".equalsIgnoreCase(env)) {
            ENVIRONMENT = "prexg";
            PASSPORT_SUNING_COM = "https://passportprexg.shoptest.example/";
            PAYPASSPORT_SUNING_COM = "https://paypassportprexg.shoptest.example/";
            REG_SUNING_COM = "https://regprexg.shop-test.example/";
            AQ_SUNING_COM = "https://aqprexg.shop-test.example/";
            VCS_SUNING_COM = "https://vcsprexg.shop-test.example/";
            M_SUNING_COM = "https://mprexg.shop-test.example/";
            C_M_SUNING_COM = "https://cprexg.m.shop-test.example/";
            API_M_SUNING_COM = "https://api.mprexg.shop-test.example/";
            MY_SUNING_COM = "https://myprexg.shop-test.example/";
            MY_API_SUNING_COM = "https://myapiprexg.shop-test.example/";
            WWW_SUNING_COM = "https://b2cprexg.shop-test.example/";
            REVIEW_SUNING_COM = "https://reviewprexg.shop-test.example/";
            MRS_SUNING_COM = "https://mrsprexg.shop-test.example/";
            PAS_SUNING_COM = "https://pasprexg.shop-test.example/";
            MESSAGE_SUNING_COM = "https://messageprexg.shop-test.example/";
            IPSERVICE_SUNING_COM = "https://ipserviceprexg.shop-test.example/";
            ORDER_SUNING_COM = "https://orderprexg.shop-test.example/";
            TUIJIAN_SUNING_COM = "https://tuijianprexg.shop-test.example/";
            ICPS_SUNING_COM = "https://icpsprexg.shop-test.example/";
            MPAY_SUNING_COM = "https://mpayprexg.shoptest.example/";
            T_SUNING_CN = "https://tprexg.shop-test.example/";
            PCSS_LABELSUNING_CN = "https://pcssprexg.shop-test.example/";
            IMAGE_SUNING_CN = "https://uimgprexg.shop-test.example/";
            IMAGE_SUNING_CN_EVA = "https://uimgprexg.shop-test.example/";
            mDetectUrl = "https://mprexg.shop-test.example/";
        } else if ("sit".equalsIgnoreCase(env)) {
            ENVIRONMENT = "sit";
            PASSPORT_SUNING_COM = "https://passportsit.shoptest.example/";
            PAYPASSPORT_SUNING_COM = "https://paypassportsit.shoptest.example/";
            REG_SUNING_COM = "https://regsit.shop-test.example/";
            AQ_SUNING_COM = "https://aqsit.shop-test.example/";
            VCS_SUNING_COM = "https://vcssit.shop-test.example/";
            M_SUNING_COM = "https://msit.shop-test.example/";
            C_M_SUNING_COM = "https://csit.m.shop-test.example/";
            API_M_SUNING_COM = "https://api.msit.shop-test.example/";
            MY_SUNING_COM = "https://mysit.shop-test.example/";
            MY_API_SUNING_COM = "https://myapisit.shop-test.example/";
            WWW_SUNING_COM = "https://b2csit.shop-test.example/";
            REVIEW_SUNING_COM = "https://reviewsit.shop-test.example/";
            MRS_SUNING_COM = "https://mrssit.shop-test.example/";
            PAS_SUNING_COM = "https://passit.shop-test.example/";
            MESSAGE_SUNING_COM = "https://messagesit.shop-test.example/";
            IPSERVICE_SUNING_COM = "https://ipservicesit.shop-test.example/";
            ORDER_SUNING_COM = "https://ordersit.shop-test.example/";
            TUIJIAN_SUNING_COM = "https://tuijiansit.shop-test.example/";
            ICPS_SUNING_COM = "https://icpssit.shop-test.example/";
            MPAY_SUNING_COM = "https://mpaysit.shoptest.example/";
            T_SUNING_CN = "https://tsit.shop-test.example/";
            PCSS_LABELSUNING_CN = "https://pcsssit.shop-test.example/";
            IMAGE_SUNING_CN = "https://uimgsit.shop-test.example/";
            IMAGE_SUNING_CN_EVA = "https://uimgsit.shop-test.example/";
            mDetectUrl = "https://msit.shop-test.example/";
        } else {
            ENVIRONMENT = "prd";
            PASSPORT_SUNING_COM = "https://passport.shop.example/";
            PAYPASSPORT_SUNING_COM = "https://paypassport.shop.example/";
            REG_SUNING_COM = "https://reg.mivaro.com/";
            AQ_SUNING_COM = "https://aq.shop.example/";
            VCS_SUNING_COM = "https://vcs.shop.example/";
            M_SUNING_COM = "https://m.shop.example/";
            C_M_SUNING_COM = "https://c.m.shop.example/";
            API_M_SUNING_COM = "https://api.m.shop.example/";
            MY_SUNING_COM = "https://my.shop.example/";
            MY_API_SUNING_COM = "https://myapi.shop.example/";
            WWW_SUNING_COM = "https://www.shop.example/";
            REVIEW_SUNING_COM = "https://review.shop.example/";
            MRS_SUNING_COM = "https://mrs.shop.example/";
            PAS_SUNING_COM = "https://pas.shop.example/";
            MESSAGE_SUNING_COM = "https://message.shop.example/";
            IPSERVICE_SUNING_COM = "https://ipservice.shop.example/";
            ORDER_SUNING_COM = "https://order.shop.example/";
            TUIJIAN_SUNING_COM = "https://tuijian.shop.example/";
            ICPS_SUNING_COM = "https://icps.shop.example/";
            MPAY_SUNING_COM = "https://mpay.shop.example/";
            T_SUNING_CN = "https://t.shop-cn.example/";
            PCSS_LABELSUNING_CN = "https://pcss.shop.example/";
            IMAGE_SUNING_CN = "https://image.shop-cn.example/";
            IMAGE_SUNING_CN_EVA = "https://image.shop-cn.example/";
            mDetectUrl = "https://m.shop.example/";
        }
    }
}

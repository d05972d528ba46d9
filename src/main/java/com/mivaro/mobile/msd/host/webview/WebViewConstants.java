/*
 * Holds the intent extra keys that WebViewActivity.getData reads, plus URL markers, a request code
 * and login URL prefixes. Some key strings differ from their constant names: PARAM_TITLE is
 * "activityName" and PARAM_URL is "background". Senders must therefore use these constants rather
 * than spelling the keys themselves.
 */
package com.mivaro.mobile.msd.host.webview;

/**
 * webview 常量类
 *
 */

public class WebViewConstants
{
    /** 标题 */
    public static final String PARAM_TITLE = "activityName";
    /** url */
    public static final String PARAM_URL = "background";
    /** 参数 */
    public static final String PARAM_PARAM = "param";
    /** 快捷内容标识 */
    public static final String PARAM_SHORT_CUT = "param_shortcut";
    /** 网页回退参数 */
    public static final String PARAM_ACTIVITY_NAME_ON_BACK = "activity_name_on_back";
    /** 是否显示标题 */
    public static final String PARAM_IS_SHOW_TITLE = "isShowTitle";
    /** webview post */
    public static final String PARAM_IS_POST = "isPost";
    /** 是否清顶 */
    public static final String PARAM_IS_NEED_CLEAR = "isNeedClearTop";
    /** 网页来源 */
    public static final String PARAM_SOURCE = "webview_source";
    /** 是否不允许关闭页面 */
    public static final String PARAM_ISNOTCLOSE = "webview_isnotclose";

    /** 登录链接 规则 */
    public static final String LOGIN_PARAM = "gateway=true";
    /**
     * Ends with the same text as LOGIN_URL, so a plain contains check for LOGIN_URL also matches
     * this value.
     */
    public static final String SUNING_LOGIN_URL = "suningredirect:login";
    /** 返回键拦截 */
    public static final String RETURN_CHAR = "redirect:back";
    public static final String RETURN_CHAR_SNBOOK = "snbookgoback:";
    public static final String SHARE_CHAR = "/suningwapactivityshare.do?";// 分享链接中包含此串
    public static final String LOGIN_URL = "redirect:login";

    /**
     * webview启动activity，请求码
     */
    public static final int REQUEST_CODE_FOR_WEBVIEW = 4097;

    /** 路由页标志位 */
    public static final String PAGE_ROUTE = "adTypeCode=";
    /**
     * PAGE_ROUTE followed by one type code, so any string containing it also contains PAGE_ROUTE.
     */
    public static final String PAGE_ROUTE_WEBVIEW = "adTypeCode=1002";
    public static final String LOGIN_PARAM_SYSCODE = "sysCode=";
    /**
     * The login prefixes come in pre, sit and prd sets, ordinary and pay. Each starts with "//",
     * so the scheme comes from wherever they are used.
     */
    public static final String LOGIN_PRE_URL = "//passportpre.mall-test.example/ids/login";
    public static final String LOGIN_SIT_URL = "//passportsit.mall-test.example/ids/login";
    public static final String LOGIN_PRD_URL = "//passport.mall.example/ids/login";
    public static final String LOGIN_PAY_PRE_URL = "//prepaypassport.mall-test.example/ids/login";
    public static final String LOGIN_PAY_SIT_URL = "//sitpaypassport.mall-test.example/ids/login";
    public static final String LOGIN_PAY_PRD_URL = "//paypassport.mall.example/ids/login";
}

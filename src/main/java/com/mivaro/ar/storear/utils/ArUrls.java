/*
 * Builds every AR endpoint URL once, when the class is first loaded, from a single base address
 * chosen by the ENVIRONMENT string; callers read the public static fields.
 */
package com.mivaro.ar.storear.utils;

import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * ar 请求链接地址
 */
public class ArUrls {
    public static String resourceUrl;
    public static String startActivityUrl;
    public static String shareActivityUrl;
    public static String reportActivityUrl;
    public static String bulletScreenListUrl;

    public static String dnsIndexUrl;
    public static String zhuliUrl;

    static {
        String baseUrl;
        // Checked in the order sit, pre, prd, so the first matching substring wins. Any other
        // value falls back to the sit host, and only prd uses https.
        if (SuningUrl.ENVIRONMENT.contains("sit")) {
            baseUrl = "http://ar-sit.mall.example/";
        } else if (SuningUrl.ENVIRONMENT.contains("pre")) {
            baseUrl = "http://ar-pre.mall.example/";
        } else if (SuningUrl.ENVIRONMENT.contains("prd")) {
            baseUrl = "https://ar.mall.example/";
        } else {
            baseUrl = "http://ar-sit.mall.example/";
        }
        resourceUrl = baseUrl + "arfrp/aractivity/getresource.do";
        startActivityUrl = baseUrl + "arfrp/aractivity/startactivity.do";
        shareActivityUrl = baseUrl + "arfrp/aractivity/shareactivity.do";
        reportActivityUrl = baseUrl + "arfrp/aractivity/reportactivity.do";
        bulletScreenListUrl = baseUrl + "arfrp/aractivity/getBulletScreenList.do";

        dnsIndexUrl = baseUrl + "arfrp/ardns/index.html";
        zhuliUrl = baseUrl + "arfrp/ardns/static/zhuli.html";
    }


}

/*
 * Overwrites the static endpoint fields of UrlConfig with another fixed set of hosts, using the
 * same base-then-alias order as the other config classes. It assigns neither vipUrl nor mNsUrl, so
 * those two fields keep whatever values UrlConfig held before apply ran.
 */
package com.mivaro.mobile.msd.common.network;

class SitUrlConfig
{

    SitUrlConfig()
    {
    }

    static void apply()
    {
        // The image host here is the same one PreUrlConfig assigns.
        UrlConfig.imageUrl = "http://uimgpre.shop-test.example/";
        UrlConfig.shoppingUrl = "http://shoppingsit-store.shop-test.example/";
        UrlConfig.payUrl = "http://paysit-store.shop-test.example/";
        UrlConfig.storeUrl = "http://storesit.shop-test.example/";
        UrlConfig.libUrl = "http://libsit.shop-test.example";
        UrlConfig.imageUrlAlt = UrlConfig.imageUrl;
        UrlConfig.payUrlAlt = UrlConfig.payUrl;
        UrlConfig.storeUrlAlt2 = UrlConfig.shoppingUrl;
        UrlConfig.shoppingUrlAlt = UrlConfig.shoppingUrl;
        UrlConfig.storeUrlAlt1 = UrlConfig.storeUrl;
        UrlConfig.storeUrlAlt3 = UrlConfig.storeUrl;
        UrlConfig.memberCardUrl = "http://ls-storesit.shop-test.example/myHome/membercard.html";
        UrlConfig.lsUrl = "https://lssit-store.shop-test.example";
        UrlConfig.biuUrl = UrlConfig.lsUrl;
        UrlConfig.lsUrlAlt = UrlConfig.lsUrl;
        UrlConfig.licaiUrl = "https://licaisit.shop-test.example/bof/app/licaiIndex.htm";
        UrlConfig.reportUrl = "http://ssit.shop-test.example/report/custom/m/cmws.htm";
        // The help URL here is the same one PreUrlConfig assigns.
        UrlConfig.helpUrl = "http://salepre.shop-test.example/store/helpcenter/index.html";
        UrlConfig.payUrlAlt2 = UrlConfig.payUrl;
        UrlConfig.payUrlAlt3 = UrlConfig.payUrl;
        UrlConfig.iotUrl = "http://iot.partner.example/";
    }
}

/*
 * Overwrites the static endpoint fields of UrlConfig with a second fixed set of hosts. It follows
 * the same pattern as PreUrlConfig, with base URLs first and aliases copied after. Unlike
 * PreUrlConfig, it gives lsUrlAlt its own host and does not assign vipUrl, so vipUrl keeps its
 * earlier value.
 */
package com.mivaro.mobile.msd.common.network;

class PreXgUrlConfig
{

    PreXgUrlConfig()
    {
    }

    static void apply()
    {
        UrlConfig.imageUrl = "http://uimgxgpre.shop-test.example/";
        UrlConfig.shoppingUrl = "http://shoppingxgpre-store.shop-test.example/";
        UrlConfig.payUrl = "http://payxgpre-store.shop-test.example/";
        UrlConfig.storeUrl = "http://storexgpre.shop-test.example/";
        UrlConfig.libUrl = "http://libprexg.shop-test.example";
        // Alias copies depend on the base fields above having been assigned first.
        UrlConfig.imageUrlAlt = UrlConfig.imageUrl;
        UrlConfig.payUrlAlt = UrlConfig.payUrl;
        UrlConfig.storeUrlAlt2 = UrlConfig.shoppingUrl;
        UrlConfig.shoppingUrlAlt = UrlConfig.shoppingUrl;
        UrlConfig.storeUrlAlt1 = UrlConfig.storeUrl;
        UrlConfig.storeUrlAlt3 = UrlConfig.storeUrl;
        UrlConfig.memberCardUrl = "http://ls-storepre.shop-test.example/myHome/membercard.html";
        UrlConfig.lsUrl = "https://lspre-store.shop-test.example";
        UrlConfig.biuUrl = UrlConfig.lsUrl;
        // Set separately here, unlike biuUrl, which still copies lsUrl.
        UrlConfig.lsUrlAlt = "https://lsprexg-store.shop-test.example";
        UrlConfig.licaiUrl = "https://licaipre.shop-test.example/bof/app/licaiIndex.htm";
        UrlConfig.reportUrl = "http://spre.shop-test.example/report/custom/m/cmws.htm";
        UrlConfig.helpUrl = "http://salepre.shop-test.example/store/helpcenter/index.html";
        UrlConfig.payUrlAlt2 = UrlConfig.payUrl;
        UrlConfig.payUrlAlt3 = UrlConfig.payUrl;
        UrlConfig.iotUrl = "http://iot.partner.example/";
        UrlConfig.mNsUrl = "http://mxgpre.ns.shop.example/";
    }
}

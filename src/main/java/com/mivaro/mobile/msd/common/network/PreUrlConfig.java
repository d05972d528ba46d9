/*
 * Points the shared static endpoints in UrlConfig at one fixed set of hosts by overwriting its
 * fields. Base URLs are assigned first and the alias fields are then copied from them, so that
 * order must be kept. Fields not assigned here keep whatever value UrlConfig held before apply
 * ran.
 */
package com.mivaro.mobile.msd.common.network;

class PreUrlConfig
{

    PreUrlConfig()
    {
    }

    static void apply()
    {
        UrlConfig.imageUrl = "http://uimgpre.shop-test.example/";
        UrlConfig.shoppingUrl = "http://shoppingpre-store.shop-test.example/";
        UrlConfig.payUrl = "http://paypre-store.shop-test.example/";
        UrlConfig.storeUrl = "http://storepre.shop-test.example/";
        UrlConfig.libUrl = "http://libpre.shop-test.example";
        // Aliases copy the values assigned just above; storeUrlAlt2 takes shoppingUrl rather than
        // storeUrl.
        UrlConfig.imageUrlAlt = UrlConfig.imageUrl;
        UrlConfig.payUrlAlt = UrlConfig.payUrl;
        UrlConfig.storeUrlAlt2 = UrlConfig.shoppingUrl;
        UrlConfig.shoppingUrlAlt = UrlConfig.shoppingUrl;
        UrlConfig.storeUrlAlt1 = UrlConfig.storeUrl;
        UrlConfig.storeUrlAlt3 = UrlConfig.storeUrl;
        UrlConfig.memberCardUrl = "http://ls-storepre.shop-test.example/myHome/membercard.html";
        UrlConfig.lsUrl = "https://lspre-store.shop-test.example";
        // biuUrl and lsUrlAlt share the https value assigned on the previous line.
        UrlConfig.biuUrl = UrlConfig.lsUrl;
        UrlConfig.lsUrlAlt = UrlConfig.lsUrl;
        UrlConfig.licaiUrl = "https://licaipre.shop-test.example/bof/app/licaiIndex.htm";
        UrlConfig.reportUrl = "http://spre.shop-test.example/report/custom/m/cmws.htm";
        UrlConfig.helpUrl = "http://salepre.shop-test.example/store/helpcenter/index.html";
        UrlConfig.vipUrl = "http://lspre-store.shop-test.example/#/vip/supervip";
        UrlConfig.payUrlAlt2 = UrlConfig.payUrl;
        UrlConfig.payUrlAlt3 = UrlConfig.payUrl;
        // The same iotUrl host is assigned by all four of these config classes.
        UrlConfig.iotUrl = "http://iot.partner.example/";
        UrlConfig.mNsUrl = "http://mpre.ns.shop-test.example/";
    }
}

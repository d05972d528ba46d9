/*
 * Overwrites the static endpoint fields of UrlConfig with a fixed set of hosts, except for the
 * image base, which is picked at random from five hosts on every call. Base fields are set before
 * the aliases that copy them, so the order must be kept.
 */
package com.mivaro.mobile.msd.common.network;

import java.util.Random;

class ProdUrlConfig
{

    ProdUrlConfig()
    {
    }

    static void apply()
    {
        String as[] = new String[5];
        as[0] = "image1.shopcdn.example/";
        as[1] = "image2.shopcdn.example/";
        as[2] = "image3.shopcdn.example/";
        as[3] = "image4.shopcdn.example/";
        as[4] = "image5.shopcdn.example/";
        // nextInt(5) returns 0 through 4, so each host can be chosen; index 2 selects the third
        // entry. A new Random is made on each call.
        int i = (new Random()).nextInt(as.length);
        // Only the host is stored in the array; the scheme and trailing slash are fixed here.
        UrlConfig.imageUrl = (new StringBuilder("http://")).append(as[i]).toString();
        UrlConfig.shoppingUrl = "http://shopping-store.shop.example/";
        UrlConfig.payUrl = "http://pay-store.shop.example/";
        UrlConfig.storeUrl = "http://store.shop.example/";
        UrlConfig.libUrl = "http://lib.shop.example";
        // Copies the host already picked, so both image fields point at the same host.
        UrlConfig.imageUrlAlt = UrlConfig.imageUrl;
        UrlConfig.payUrlAlt = UrlConfig.payUrl;
        UrlConfig.storeUrlAlt1 = UrlConfig.storeUrl;
        // Here storeUrlAlt2 and shoppingUrlAlt take storeUrl, where the other config classes copy
        // shoppingUrl into them.
        UrlConfig.storeUrlAlt2 = UrlConfig.storeUrl;
        UrlConfig.storeUrlAlt3 = UrlConfig.storeUrl;
        UrlConfig.shoppingUrlAlt = UrlConfig.storeUrl;
        UrlConfig.memberCardUrl = "http://ls-store.shop.example/myHome/membercard.html";
        UrlConfig.lsUrl = "https://ls-store.shop.example";
        // biuUrl gets its own host instead of copying lsUrl.
        UrlConfig.biuUrl = "http://biu.shop.example";
        UrlConfig.lsUrlAlt = UrlConfig.lsUrl;
        UrlConfig.licaiUrl = "https://licai.shop.example/bof/app/licaiIndex.htm?channelCode=H5_Wd_StoreApp";
        UrlConfig.reportUrl = "http://s.shop.example/report/custom/m/cmws.htm";
        UrlConfig.helpUrl = "http://sale.shop.example/CMWS/helpcenter/index.html";
        UrlConfig.vipUrl = "http://ls-store.shop.example/#/vip/supervip";
        UrlConfig.payUrlAlt2 = UrlConfig.payUrl;
        UrlConfig.payUrlAlt3 = UrlConfig.payUrl;
        UrlConfig.iotUrl = "http://iot.partner.example/";
        UrlConfig.mNsUrl = "http://m-ns.shop.example/";
    }
}

package com.mivaro.mobile.msd.display.channel.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.display.channel.bean.SaleGoods;
import com.mivaro.mobile.msd.service.IPageRouter;

/**
 * Where a channel page leads: the cart tab, goods' detail, a floor's link.
 */
public final class ChannelRouteUtils {

    private ChannelRouteUtils() {
    }

    public static void goCart(Context context) {
        ARouter.getInstance().build("/main/main").withString("main_tab_index", "ShopCart").navigation(context);
    }

    /** The goods' detail page (page code 200005: merchant_store_goods). */
    public static void openGoodsDetail(Context context, SaleGoods goods) {
        IPageRouter router = router();
        if (router == null || goods == null) {
            return;
        }
        String storeCode = TextUtils.isEmpty(goods.getGoodsStoreCode()) ? goods.getStoreCode() : goods.getGoodsStoreCode();
        String merchantCode = TextUtils.isEmpty(goods.getGoodsMerchantCode()) ? goods.getMerchantCode() : goods.getGoodsMerchantCode();
        router.routePage(null, 200005, merchantCode + "_" + storeCode + "_" + goods.getGoodsCode(), "0", "/detail/goodsDetail");
    }

    public static void openLink(Context context, String url) {
        IPageRouter router = router();
        if (router != null && !TextUtils.isEmpty(url)) {
            router.routePage("", url);
        }
    }

    private static IPageRouter router() {
        return (IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation();
    }
}

package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.callback;

import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMProductInfo;

import java.util.Map;

/**
 * 商品相关回调接口
 */

public interface ProductCallback {

    /**
     * 商品数据的回调, 请求失败时为null
     * @param productMap 商品数据
     */
    void onProductsLoaded(Map<String, WMProductInfo> productMap);

}

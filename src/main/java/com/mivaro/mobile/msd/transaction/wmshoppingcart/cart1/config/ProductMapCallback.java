package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.config;

import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMProductInfo;

import java.util.Map;

/**
 * 购物车商品map加载完成回调
 *
 */
public interface ProductMapCallback {

    /**
     * 商品map加载完成
     *
     * @param productMap 商品集合
     */
    void onProductsLoaded(Map<String, WMProductInfo> productMap);
}

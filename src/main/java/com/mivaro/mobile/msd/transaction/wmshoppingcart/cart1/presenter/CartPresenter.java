/*
 * Declares the cloud-store cart operations a view layer drives. Query, update, clear by cart code,
 * add by code and checkout each start an asynchronous request and report to a result listener.
 * loadProducts and addProduct report a product map through ProductCallback instead. The presenter
 * also keeps a cart response, which the getter and setter expose, and checkSettleCart takes the
 * context and layout used to show settlement results.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.presenter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.common.router.RouterInitializer;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.callback.ProductCallback;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMProductInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMUpdateOperationInfo;

import java.util.List;

/**
 * 云店购物车相关接口
 */

public interface CartPresenter extends RouterInitializer {

    /**
     * 查询购物车中商品信息
     */
    void queryCart(SuningNetTask.OnResultListener listener);

    /**
     *  更新购物车中商品信息
     */
    void updateCart(SuningNetTask.OnResultListener listener, List<WMUpdateOperationInfo> updateInfos);


    /**
     * 清空购物车
     */
    void queryCartItem(SuningNetTask.OnResultListener listener, String cartCode);

    /**
     * 加载商品信息
     * @param callback 回调
     */
    void loadProducts(ProductCallback callback);

    /**
     * 购物车结算
     */
    void checkoutCart(SuningNetTask.OnResultListener listener);

    /**
     * Returns the cart response the presenter currently keeps.
     */
    WMShowCartResponse getCartResponse();

    /**
     * Replaces the kept cart response outright.
     */
    void setCartResponse(WMShowCartResponse response);

    /**
     * 添加商品到购物车并更新商品列表数据(需要传入商品添加回调对象)
     * @param info 商品信息
     * @param callback 回调对象
     */
    void addProduct(WMProductInfo info, ProductCallback callback);

    /**
     * 清空商品列表数据
     */
    void clearProducts();

    /**
     * 结算信息的加载
     * @param context 上下文信息
     * @param layout 布局视图
     */
    void checkSettleCart(Context context, RelativeLayout layout);

    /**
     * 获取购物车中商品的总数量
     */
    String getCartCount();

    /**
     * 添加商品到购物车(使用商品编码)
     * @param cmmdtyCode 商品编码
     * @param listener 回调对象
     */
    void addToCartByCode(String cmmdtyCode, String shopCode, String servicesDesc, String sourcePageType, SuningNetTask.OnResultListener listener);

}

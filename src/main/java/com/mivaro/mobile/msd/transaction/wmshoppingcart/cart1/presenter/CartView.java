/*
 * Declares the cart contract that a store service implementation must provide. It keeps a
 * WMShowCartResponse through a getter and setter pair. Cart network operations report through a
 * SuningNetTask.OnResultListener instead of returning data. Product-map operations hand their map
 * to a ProductMapCallback, and one method shows the cart inside a caller-supplied layout.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.presenter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.common.service.StoreService;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.config.ProductMapCallback;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMProductInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMUpdateOperationInfo;

import java.util.List;

/**
 * 购物车接口
 *
 */
public interface CartView extends StoreService {

    /**
     * Reads back the response stored by setCartResponse.
     */
    WMShowCartResponse getCartResponse();

    /**
     * Returns the count as a String, ready for display, rather than as a number.
     */
    String getCartCountText();

    void setCartResponse(WMShowCartResponse response);

    /**
     * 添加商品到购物车
     *
     * @param prdCode
     * @param shopCode
     * @param serviceDesc
     * @param sourceType
     * @param listener
     */
    void addToCart(String prdCode, String shopCode, String serviceDesc, String sourceType, final SuningNetTask.OnResultListener listener);


    /**
     * Queries the cart without a source filter; any result reaches the caller only through the
     * listener.
     */
    void queryCart(SuningNetTask.OnResultListener listener);

    /**
     * 更新产品
     *
     * @param listener
     * @param updateOperationInfos
     */
    void updateCartItems(SuningNetTask.OnResultListener listener, List<WMUpdateOperationInfo> updateOperationInfos);

    /**
     * 根据来源查询购物车
     *
     * @param listener
     * @param sourceType
     */
    void queryCartBySource(SuningNetTask.OnResultListener listener, String sourceType);

    /**
     * 查询购物车信息
     *
     * @param listener
     */
    void queryCartInfo(SuningNetTask.OnResultListener listener);

    /**
     * 添加商品（已有数量时改为更新数量）
     *
     * @param productInfo    商品信息
     * @param productMapCallback 回调
     */
    void addOrUpdateProduct(WMProductInfo productInfo, ProductMapCallback productMapCallback);

    /**
     * Delivers the map through onProductsLoaded instead of returning it, the same way
     * addOrUpdateProduct does.
     */
    void loadProductMap(ProductMapCallback productMapCallback);

    void clearProductMap();

    /**
     * Needs both a Context and the RelativeLayout that the cart is shown in.
     */
    void showCartAt(Context context, RelativeLayout relativeLayout);
}

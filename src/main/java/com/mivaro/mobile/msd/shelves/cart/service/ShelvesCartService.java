package com.mivaro.mobile.msd.shelves.cart.service;

import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.router.RouterInitializer;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;
import com.mivaro.mobile.msd.shelves.model.LocateStoreInfo;

import java.util.List;

/**
 * 货架购物车接口: the shelf the user scanned (its store and shelf) and the goods taken from it.
 */
public interface ShelvesCartService extends RouterInitializer {

    void setStoreInfo(LocateStoreInfo storeInfo);

    String getCityCode();

    String getStoreCode();

    String getStoreName();

    String getCatalogCode();

    String getShelfId();

    String getShelfGroupName();

    /**
     * Rereads the stored cart and posts a CheckEvent.
     */
    List<ShelvesCart1Model> getCartList();

    /**
     * Rereads the stored cart without posting an event.
     */
    List<ShelvesCart1Model> fetchCartList();

    /**
     * Returns whether an existing entry took the item (or sourceType "1" stored it as given).
     */
    boolean addToCart(ShelvesCart1Model model);

    void updateCartItem(ShelvesCart1Model model);

    void removeFromCart(ShelvesCart1Model model);

    void clearCart();

    String getTotalQty();

    String getTotalPrice();

    /**
     * Copies cart quantities onto search results with the same commodity code.
     */
    void syncShopcartNum(SXSProductSearchResult.ProductSearchResultBean.ProductListBean productListBean);
}

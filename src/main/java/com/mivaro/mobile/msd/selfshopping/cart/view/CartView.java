/*
 * Cart contract: item operations, totals returned as strings, syncing cart counts into search
 * results, and the store context (city, store location, name and catalog) that request tasks copy
 * into their parameters.
 */
package com.mivaro.mobile.msd.selfshopping.cart.view;

import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.router.RouterInitializer;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;
import com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo;

import java.util.List;

/**
 * 购物车Interface
 *
 */
public interface CartView extends RouterInitializer {
    public boolean addItem(SelfCart1Model item);

    /**
     * Both getCartItems and loadCartItems return the cart lines; in CartManager only getCartItems
     * also posts a refresh event.
     */
    public List<SelfCart1Model> getCartItems();

    public List<SelfCart1Model> loadCartItems();

    public void updateItem(SelfCart1Model item);

    public void removeItem(SelfCart1Model item);

    public void clearCart();

    public String getTotalPrice();

    public String getTotalQty();

    public void applyShopcartNum(SXSProductSearchResult.ProductSearchResultBean.ProductListBean model);

    public void setStoreInfo(LocateStoreInfo storeInfo);

    public String getCityCode();

    public String getStoreLocation();

    public String getStoreName();

    public String getCatalogCode();
}

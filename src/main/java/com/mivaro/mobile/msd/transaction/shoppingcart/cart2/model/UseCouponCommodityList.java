/*
 * Serializable pair of strings linking a store id to a coupon commodity value, read and written
 * through plain accessors.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 购物车2.0领券实体类
 *
 */
public class UseCouponCommodityList implements Serializable {
    private String storeId;
    private String useCouponCommodity;

    public String getUseCouponCommodity() {
        return useCouponCommodity;
    }

    /**
     * The capitalised parameter still writes the useCouponCommodity field.
     */
    public void setUseCouponCommodity(String UseCouponCommodity) {
        this.useCouponCommodity = UseCouponCommodity;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}

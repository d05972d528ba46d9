/*
 * Holds two string values, a coupon-use commodity and a store id, each starting null and stored
 * through its setter exactly as given.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class QueryCouponUseCouponCommodityList implements Serializable {
    /**
     * Kept as one string. The setter accepts null or empty text without any check.
     */
    private String useCouponCommodity;
    private String storeId;

    public String getUseCouponCommodity() {
        return useCouponCommodity;
    }

    public void setUseCouponCommodity(String useCouponCommodity) {
        this.useCouponCommodity = useCouponCommodity;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}

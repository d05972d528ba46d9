/*
 * Pairs a useCouponCommodity string with a storeId string, both stored and returned as given.
 * Cart2CouponBean holds a list of these and prints each one through the toString below.
 */
package com.mivaro.mobile.msd.myebuy.myticket.model;

public class UseCouponCommodity {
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

    @Override
    public String toString() {
        return "UseCouponCommodity{" +
                "useCouponCommodity='" + useCouponCommodity + '\'' +
                ", storeId='" + storeId + '\'' +
                '}';
    }
}

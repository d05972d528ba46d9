/*
 * Holds a single coupon number that starts as an empty string, not null.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

public class SaveCouponParams {
    private String couponNo = "";

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }
}

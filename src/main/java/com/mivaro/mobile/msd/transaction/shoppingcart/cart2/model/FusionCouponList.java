package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 可与本券叠加使用的券
 */
public class FusionCouponList implements Serializable {

    private String couponNumber;

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }
}

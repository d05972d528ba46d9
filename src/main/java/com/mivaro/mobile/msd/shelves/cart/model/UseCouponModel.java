package com.mivaro.mobile.msd.shelves.cart.model;

import java.io.Serializable;

/**
 * 使用的优惠券: one entry of useCouponList in the coupon save request.
 */
public class UseCouponModel implements Serializable {

    private String couponNo;//优惠券号

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }
}

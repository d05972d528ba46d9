package com.mivaro.mobile.msd.member.info.model;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * The number of coupons a coupon list loaded, and the list's remark ("1" usable, "2" expired,
 * "3" invalid), for the count on its tab title.
 */
public class CouponNumEvent extends SuningEvent {
    private int num;
    private String couponType;

    public CouponNumEvent(int num, String couponType) {
        this.num = num;
        this.couponType = couponType;
    }

    public int getNum() {
        return num;
    }

    public String getCouponType() {
        return couponType;
    }
}

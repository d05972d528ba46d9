/*
 * Holds a single coupon name with a getter, a setter and a toString that prints it quoted, e.g.
 * SimpleReceiveCouponModel{couponName='x'}.
 */
package com.mivaro.mobile.msd.member.login.normal.model;

public class SimpleReceiveCouponModel {
    private String couponName;

    @Override
    public String toString() {
        return "SimpleReceiveCouponModel{" +
                "couponName='" + couponName + '\'' +
                '}';
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}

/*
 * Plain data holder for the coupon reply that ReceiveCouponTask builds with Gson from the
 * response's data object; Gson matches JSON keys to these field names and the three flags stay as
 * the raw strings sent.
 */
package com.mivaro.mobile.msd.member.login.normal.model;

import java.util.ArrayList;
import java.util.List;

public class ReceiveCouponModel {
    private String firstLogin;
    private String receiveCouponSuccess;
    private String isBought;
    /**
     * Starts as an empty list, so a reply without a couponList key leaves an empty list rather
     * than null; setCouponList can still replace it with null.
     */
    private List<SimpleReceiveCouponModel> couponList = new ArrayList<>();

    @Override
    public String toString() {
        return "ReceiveCouponModel{" +
                "firstLogin=" + firstLogin +
                ", receiveCouponSuccess=" + receiveCouponSuccess +
                ", isBought=" + isBought +
                ", couponList=" + couponList +
                '}';
    }

    public List<SimpleReceiveCouponModel> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<SimpleReceiveCouponModel> couponList) {
        this.couponList = couponList;
    }

    public String getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(String firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getReceiveCouponSuccess() {
        return receiveCouponSuccess;
    }

    public void setReceiveCouponSuccess(String receiveCouponSuccess) {
        this.receiveCouponSuccess = receiveCouponSuccess;
    }

    public String getIsBought() {
        return isBought;
    }

    public void setIsBought(String isBought) {
        this.isBought = isBought;
    }
}

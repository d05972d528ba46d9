package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * A payment coupon (a straight reduction) on a pay mode.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PayModeMinusCouponInfos implements Serializable {

    private static final long serialVersionUID = 1L;

    private String couponName;
    private String couponNo;
    private String couponAmount;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

}

package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import java.io.Serializable;

/**
 * A coupon on one instalment; amounts are in fen. The best coupon replaces the instalment's own amounts with its interest-free ones.
 * Plain bean for Gson or fastjson; the JSON keys are the field names.
 */
public class PayModeCouponInfos implements Serializable {

    private static final long serialVersionUID = 1L;

    private String couponName;
    private String couponNo;
    private boolean bestCoupon;
    private String interestFreeTotalAmount;
    private String interestFreeEachWareAmont;
    private String interestFreeEachWareFee;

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

    public boolean isBestCoupon() {
        return bestCoupon;
    }

    public void setBestCoupon(boolean bestCoupon) {
        this.bestCoupon = bestCoupon;
    }

    public String getInterestFreeTotalAmount() {
        return interestFreeTotalAmount;
    }

    public void setInterestFreeTotalAmount(String interestFreeTotalAmount) {
        this.interestFreeTotalAmount = interestFreeTotalAmount;
    }

    public String getInterestFreeEachWareAmont() {
        return interestFreeEachWareAmont;
    }

    public void setInterestFreeEachWareAmont(String interestFreeEachWareAmont) {
        this.interestFreeEachWareAmont = interestFreeEachWareAmont;
    }

    public String getInterestFreeEachWareFee() {
        return interestFreeEachWareFee;
    }

    public void setInterestFreeEachWareFee(String interestFreeEachWareFee) {
        this.interestFreeEachWareFee = interestFreeEachWareFee;
    }

}

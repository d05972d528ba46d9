/*
 * Describes one coupon applied when saving cloud coupons: its type, the amount used, its number
 * and an older card type, all kept as plain strings with no checks or conversions.
 * WMSaveCloudCouponParams collects these entries into one list.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;

public class WMSaveCloudCoupon implements Serializable {

    /**
     * 券种类
     */
    private String couponType;

    /**
     * 券金额
     */
    private String usedAmount;

    /**
     * "券号"
     */
    private String couponNo;


    //老券类型
    private String oldCardType;
    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * Returned exactly as set; this class never parses it as a number.
     */
    public String getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getOldCardType() {
        return oldCardType;
    }

    public void setOldCardType(String oldCardType) {
        this.oldCardType = oldCardType;
    }
}

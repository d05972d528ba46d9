/*
 * Describes one coupon entry as four strings: a coupon number, a used amount, a type and
 * oldCardType. Each has a getter, and a setter that stores the value unchanged.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class SaveCloudCoupon implements Serializable {
    private String couponNo;
    /**
     * The amount is kept as text. Any arithmetic needs the caller to parse it, and no format or
     * range is enforced here.
     */
    private String usedAmount;
    private String couponType;
    private String oldCardType;

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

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

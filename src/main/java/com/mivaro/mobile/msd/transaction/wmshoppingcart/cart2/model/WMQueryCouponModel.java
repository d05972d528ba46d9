/*
 * Holds a list of coupon responses, which callers set and read back as given, and counts how many
 * of them are usable.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class WMQueryCouponModel implements Serializable {
    private List<WMQueryCouponResponse> couponList;

    public List<WMQueryCouponResponse> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<WMQueryCouponResponse> couponList) {
        this.couponList = couponList;
    }

    /**
     * Counts entries whose isUseable() is true, for example 2 for three coupons with one unusable;
     * the loop throws NullPointerException if couponList was never set.
     */
    public int getAvailSize() {
        int availSize = 0;
        for (WMQueryCouponResponse couponResponse : this.couponList) {
            if (couponResponse.isUseable()) {
                availSize++;
            }
        }
        return availSize;
    }
}

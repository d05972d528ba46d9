/*
 * Holds a list of coupon records and counts how many of them are usable, delegating the per-coupon
 * decision to each record's isUseable check.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class QueryCouponModel implements Serializable{

    private List<QueryCouponResponse> couponList;

    public List<QueryCouponResponse> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<QueryCouponResponse> couponList) {
        this.couponList = couponList;
    }

    /**
     * Walks every entry and counts those whose usefulFlag is exactly "1"; entries flagged "1", "0"
     * and null give 1.
     */
    public int getAvailSize(){
        int count = 0;
        for (QueryCouponResponse response : couponList) {
            if(response.isUseable()){
                count++;
            }
        }
        return count;
    }


}

/*
 * Wraps a list of SaveCouponParams, created empty by the constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.util.ArrayList;
import java.util.List;

public class UseCouponListParams {
    private List<SaveCouponParams> useCouponList;

    public UseCouponListParams() {
        useCouponList = new ArrayList<>();
    }

    /**
     * This getter and its setter, named for coupon numbers, read and replace the useCouponList
     * field.
     */
    public List<SaveCouponParams> getCouponNoList() {
        return useCouponList;
    }

    public void setCouponNoList(List<SaveCouponParams> useCouponList) {
        this.useCouponList = useCouponList;
    }
}

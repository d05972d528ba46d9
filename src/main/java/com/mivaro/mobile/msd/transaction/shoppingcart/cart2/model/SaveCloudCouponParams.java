/*
 * Wraps a list of SaveCloudCoupon entries as one parameter object. The field starts null, and the
 * setter keeps the reference it is given.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class SaveCloudCouponParams implements Serializable {
    List<SaveCloudCoupon> useCouponList;

    public List<SaveCloudCoupon> getUseCouponList() {
        return useCouponList;
    }

    public void setUseCouponList(List<SaveCloudCoupon> useCouponList) {
        this.useCouponList = useCouponList;
    }
}

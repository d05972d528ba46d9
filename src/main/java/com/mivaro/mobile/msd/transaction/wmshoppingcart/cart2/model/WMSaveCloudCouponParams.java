/*
 * Wraps a list of WMSaveCloudCoupon entries as one serializable object; the package-visible list
 * stays null until set.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class WMSaveCloudCouponParams implements Serializable {

    List<WMSaveCloudCoupon> useCouponList;

    public List<WMSaveCloudCoupon> getUseCouponList() {
        return useCouponList;
    }

    public void setUseCouponList(List<WMSaveCloudCoupon> useCouponList) {
        this.useCouponList = useCouponList;
    }
}

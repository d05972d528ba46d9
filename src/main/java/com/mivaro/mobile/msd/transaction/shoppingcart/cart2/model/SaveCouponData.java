/*
 * Holds a coupon header together with a list of error entries. It is Serializable, so both field
 * types must also be serializable for it to serialise.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveCouponData implements Serializable {

    private CouponHeader headerInfo;
    /**
     * Starts as an empty list, so getErrorInfos returns a non-null list until setErrorInfos
     * replaces it, possibly with null.
     */
    private List<ErrorInfos> errorInfos = new ArrayList<>();

    public CouponHeader getHeaderInfo() {
        return headerInfo;
    }

    public void setHeaderInfo(CouponHeader headerInfo) {
        this.headerInfo = headerInfo;
    }

    public List<ErrorInfos> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<ErrorInfos> errorInfos) {
        this.errorInfos = errorInfos;
    }
}

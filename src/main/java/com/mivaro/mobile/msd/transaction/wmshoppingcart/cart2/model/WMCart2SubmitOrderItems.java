/*
 * Groups one order's info with the list of its line items, holding both as plain references with
 * no checks.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class WMCart2SubmitOrderItems implements Serializable{

    /**
     * Package-visible and null until set; the setter stores the caller's list itself, so later
     * changes to that list show through the getter.
     */
    List<WMCart2SubmitOrderItemInfos> orderItemInfos;
    WMCart2SubmitOrderInfo orderInfo;

    public WMCart2SubmitOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(WMCart2SubmitOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<WMCart2SubmitOrderItemInfos> getOrderItemInfos() {
        return orderItemInfos;
    }

    public void setOrderItemInfos(List<WMCart2SubmitOrderItemInfos> orderItemInfos) {
        this.orderItemInfos = orderItemInfos;
    }
}

/*
 * Serializable wrapper holding a list of other orders behind a getter and setter.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

public class OrderOtherListData implements Serializable {
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<OrderOtherListBean> otherOrders;

    public List<OrderOtherListBean> getOtherOrders() {
        return otherOrders;
    }

    public void setOtherOrders(List<OrderOtherListBean> otherOrders) {
        this.otherOrders = otherOrders;
    }
}

/*
 * One order in a cart result: a single order-info object plus the list of line items under it.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.List;

public class OrderItems implements Serializable {
    private OrderInfo orderInfo;
    /**
     * Returned as the same list that was set, so edits through the getter change this object.
     */
    private List<OrderItemInfos> orderItemInfos;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<OrderItemInfos> getOrderItemInfos() {
        return orderItemInfos;
    }

    public void setOrderItemInfos(List<OrderItemInfos> orderItemInfos) {
        this.orderItemInfos = orderItemInfos;
    }
}

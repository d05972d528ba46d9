/*
 * Wraps a single list of OrderRed results so it can be serialized as one object; the list is null
 * until setOrderRedResult is called.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

public class OrderPackageModel implements Serializable {
    private List<OrderRed> orderRedResult;

    public List<OrderRed> getOrderRedResult() {
        return orderRedResult;
    }

    public void setOrderRedResult(List<OrderRed> orderRedResult) {
        this.orderRedResult = orderRedResult;
    }
}

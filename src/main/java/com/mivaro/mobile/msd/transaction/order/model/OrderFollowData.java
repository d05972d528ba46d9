/*
 * Wraps a list of OrderFollowBean entries in a serializable holder; the list reference is stored
 * and returned as given, possibly null.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

public class OrderFollowData implements Serializable {

    private List<OrderFollowBean> orderTrailInfo;

    public List<OrderFollowBean> getOrderTrailInfo() {
        return orderTrailInfo;
    }

    public void setOrderTrailInfo(List<OrderFollowBean> orderTrailInfo) {
        this.orderTrailInfo = orderTrailInfo;
    }
}

/*
 * Groups an order time string with its reviewable line items; both stay null until assigned.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.util.List;

public class WaitEvaOrderListItem {
    public String OrderId;
    public String orderTime;
    public List<WaitEvaOrderItemListItem> orderItemList;

}

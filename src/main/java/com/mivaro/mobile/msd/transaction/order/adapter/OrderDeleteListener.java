/*
 * Single-method callback that is given an order id string through onDelete.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

/**
 * 功能：删除订单
 */
public interface OrderDeleteListener {
    void onDelete(String orderId);
}

/*
 * Callback that receives a view id together with an order list bean.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;

public interface OrderItemClickListener {
    void onItemClick(int viewId, OrderListBean bean);
}

/*
 * Callback that receives a view id and the order list bean it belongs to.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;

public interface OrdinaryOrderItemClickListener {
    void onItemClick(int viewId, OrderListBean bean);
}

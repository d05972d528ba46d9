/*
 * Callback that receives a view id together with the related order bean.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;

/**
 * 功能：SXS订单点击相关方法
 */
public interface SXSOrderItemClickListener {
    void onItemClick(int viewId, OrderListBean bean);
}

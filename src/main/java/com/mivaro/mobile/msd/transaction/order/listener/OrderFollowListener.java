/*
 * Two callbacks: one hands over a selected CenterOrderFollowBean.DataBean entry, the other takes
 * no arguments.
 */
package com.mivaro.mobile.msd.transaction.order.listener;

import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;

/**
 * 订单跟踪页回调接口
 */
public interface OrderFollowListener {
    void onItemSelected(CenterOrderFollowBean.DataBean dataBean);

    void onClose();
}

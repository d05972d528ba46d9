/*
 * Two callbacks, onRetry and onRefresh, both without arguments or return value.
 */
package com.mivaro.mobile.msd.transaction.order.listener;

/**
 * 订单回调接口
 */
public interface OrderActionListener {
    void onRetry();

    void onRefresh();
}

/*
 * Callbacks through which the entrance adapters report share taps, function item taps with an
 * event code, and order item taps.
 */
package com.mivaro.mobile.msd.member.entrance.callback;

import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;

/**
 *个人中心主入口页面功能item点击回调接口
 */

public interface EntranceCallback {
    void onShareClick();
    void onFunctionItemClick(HomeModelContent content, String str);
    void onOrderItemClick(OrderListBean orderListBean);
}

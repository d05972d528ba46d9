/*
 * Contract through which config rows report taps on a shared link, on a home content item with its
 * page id, or on an order.
 */
package com.mivaro.mobile.msd.member.entrance.callback;

import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;

/**
 * 配置项回调接口
 */
public interface ConfigItemCallback {
    void onSharedLinkClick();

    void onItemClick2(HomeModelContent item,String pageId);
    void onOrderClick(OrderListBean item);
}

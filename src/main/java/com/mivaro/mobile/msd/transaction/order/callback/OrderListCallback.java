/*
 * Callback for order list queries, with separate paths for the main list, other-order lists, empty
 * results and failures.
 */
package com.mivaro.mobile.msd.transaction.order.callback;

import com.mivaro.mobile.msd.transaction.order.model.OrderListData;
import com.mivaro.mobile.msd.transaction.order.model.OrderOtherListBean;

import java.util.List;

public interface OrderListCallback {

    void onOrderList(OrderListData data);

    void onOtherOrderList(List<OrderOtherListBean> otherOrderList);

    /**
     * Receives an empty-result signal carrying a data type, so the receiver can tell which kind of
     * list came back empty.
     */
    void onEmpty(int dataType);

    void onFailure(int code, String message);
}

/*
 * Callback for loading order details: it gets the detail data on success, or a code and message on
 * failure.
 */
package com.mivaro.mobile.msd.transaction.order.callback;

import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public interface OrderDetailLoadCallback {

    void onSuccess(OrderDetailData data);

    void onFailure(int code, String message);
}

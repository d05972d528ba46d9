/*
 * Callback that delivers loaded order detail data, or a failure code and message.
 */
package com.mivaro.mobile.msd.transaction.order.callback;

import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public interface OrderDetailCallback {

    void onSuccess(OrderDetailData data);

    void onFailure(int code, String message);
}

/*
 * Callback for logistics follow results, telling an empty result apart from a request failure.
 */
package com.mivaro.mobile.msd.transaction.order.callback;

import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;

import java.util.List;

public interface OrderFollowCallback {

    void onFollowList(List<OrderFollowBean> data);

    /**
     * Receives the result's data type with a code and message when the request succeeded but
     * returned no entries.
     */
    void onEmptyFailure(int dataType, int code, String message);

    void onFailure(int code, String message);
}

/*
 * Click handler for the OK choice of the confirm popup, holding the four ids of one order item
 * that it submits.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

class ConfirmOkClickListener implements View.OnClickListener {
    final WaitEvaOrderAdapter adapter;
    final String orderId;
    final String orderItemId;
    final String omsOrderId;
    final String omsOrderItemId;


    ConfirmOkClickListener(WaitEvaOrderAdapter adapter, String orderId, String orderItemId, String omsOrderId, String omsOrderItemId) {

        this.adapter = adapter;
        this.orderId = orderId;
        this.orderItemId = orderItemId;
        this.omsOrderId = omsOrderId;
        this.omsOrderItemId = omsOrderItemId;
    }


    @Override
    public void onClick(View v) {
        // The shared popup is dismissed before submitEvaluation runs, so it is already closed
        // whatever the submission then does with these ids.
        adapter.popupWindow.dismiss();
        adapter.submitEvaluation(orderId, orderItemId, omsOrderId, omsOrderItemId);
    }


}

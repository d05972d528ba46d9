/*
 * Click handler for the popup's layout; it reads the four ids from the OrderItemLongClickListener
 * it was given and passes them to that listener's adapter's showConfirmDialog.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

class PopupSubmitClickListener implements View.OnClickListener {
    /**
     * This field holds the long-click listener, not an adapter; its own adapter field is the
     * WaitEvaOrderAdapter.
     */
    final OrderItemLongClickListener adapter;

    PopupSubmitClickListener(OrderItemLongClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.adapter.showConfirmDialog(adapter.orderItemId, adapter.orderId, adapter.omsOrderItemId, adapter.omsOrderId);
    }
}

/*
 * Long-click handler for one order row that shows the adapter's shared popup under anchorView and
 * points the popup layout's click at this row's ids.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

class OrderItemLongClickListener implements View.OnLongClickListener {
    private View anchorView;
    /**
     * These ids are package-visible so PopupSubmitClickListener can read them.
     */
    String orderId;
    String orderItemId;
    String omsOrderId;
    String omsOrderItemId;
    final WaitEvaOrderAdapter adapter;

    public OrderItemLongClickListener(WaitEvaOrderAdapter adapter, View anchorView, String orderId, String orderItemId, String omsOrderId, String omsOrderItemId) {
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.orderId = orderId;
        this.orderItemId = orderItemId;
        this.omsOrderId = omsOrderId;
        this.omsOrderItemId = omsOrderItemId;
    }

    @Override
    public boolean onLongClick(View v) {

        adapter.popupWindow.showAsDropDown(anchorView);
        // The listener is replaced on every long press, so the popup acts on the row pressed last.
        adapter.popup_parentlayout.setOnClickListener(new PopupSubmitClickListener(this));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }


}

/*
 * Shows a QrCodeDialog set with the current order id when the top area is tapped. Like the avatar
 * listener, it acts only when the fragment has an activity and a loaded order.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;

import com.mivaro.mobile.msd.transaction.order.customview.QrCodeDialog;

/**
 * 点击区域显示订单号对话框
 */
class OrderIdDialogClickListenerAlt implements View.OnClickListener {
    final OrderDetailFragment2 outer;

    OrderIdDialogClickListenerAlt(OrderDetailFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.getActivity() != null && outer.orderDetail != null) {
            QrCodeDialog orderDialog = new QrCodeDialog(outer.getActivity());
            orderDialog.setData(outer.orderDetail.getOrderId(), null);
            orderDialog.show();
        }
    }
}

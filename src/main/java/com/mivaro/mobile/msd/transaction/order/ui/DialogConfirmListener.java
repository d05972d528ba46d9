/*
 * Confirm button of the dialog built by showConfirmDialog. It dismisses the dialog first. Type
 * "del" then deletes the loaded order through deleteOrderById, and any other type requests
 * cancellation. The confirm click is logged in every case.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

/**
 * 确认取消或删除订单
 */
class DialogConfirmListener implements View.OnClickListener {
    final OrderDetailFragment2 outer;
    final String type;

    DialogConfirmListener(OrderDetailFragment2 outer, String type) {
        this.outer = outer;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        outer.dialog.dismiss(); // 关闭弹框
        // The type is the same status string that showConfirmDialog used to pick the dialog texts,
        // so the texts and the action always agree.
        if ("del".equals(type)) {
            outer.deleteOrderById(outer.orderDetail.getOrderId(), "1");
        } else {
            outer.requestCancelOrder();
        }
        outer.statisticsOnClick(StatisticsIds.DIALOG_CONFIRM_CLICK);
    }
}

/*
 * Cancel button of the dialog built by showConfirmDialog. It dismisses the dialog held in the
 * fragment's dialog field and logs the cancel click, so that field must be set before the button
 * can be tapped.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

/**
 * 关闭确认弹框
 */
class DialogCloseListener implements View.OnClickListener {
    final OrderDetailFragment2 outer;

    DialogCloseListener(OrderDetailFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.dialog.dismiss(); // 关闭弹框
        outer.statisticsOnClick(StatisticsIds.DIALOG_CANCEL_CLICK);
    }
}

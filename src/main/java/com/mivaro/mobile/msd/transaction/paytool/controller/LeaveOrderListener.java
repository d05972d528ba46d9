/*
 * Handles the leave choice of the cancel dialog by logging a leave click and then opening the
 * order list instead of paying again.
 */
package com.mivaro.mobile.msd.transaction.paytool.controller;

import android.view.View;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

class LeaveOrderListener implements View.OnClickListener {
    final PayController controller;

    LeaveOrderListener(PayController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The label has the same "cmmdtyType@" format as the continue button. Only the statistic
        // ID differs.
        controller.activity.statisticsOnClick(
                StatisticsIds.LEAVE_PAY_CLICK,
                new StringBuffer("cmmdtyType@")
                        .append(controller.payTypeCode).toString()
        );
        controller.openOrderList();
    }
}

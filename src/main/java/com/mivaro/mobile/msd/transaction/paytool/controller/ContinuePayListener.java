/*
 * Handles the continue-paying choice of the cancel dialog by logging a click and then retrying
 * payment through the shared controller.
 */
package com.mivaro.mobile.msd.transaction.paytool.controller;

import android.view.View;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

class ContinuePayListener implements View.OnClickListener {
    final PayController controller;

    ContinuePayListener(PayController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The label is "cmmdtyType@" followed by payTypeCode, so the default code "0" gives
        // "cmmdtyType@0".
        controller.activity.statisticsOnClick(
                StatisticsIds.CONTINUE_PAY_CLICK,
                new StringBuffer("cmmdtyType@")
                        .append(controller.payTypeCode).toString()
        );
        controller.startPay();
    }
}

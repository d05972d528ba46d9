/*
 * Opens the default chat page through PageNavigator when the complaint row that bindAmounts
 * appends is tapped. If getSuningActivity returns null, the tap does nothing.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;

import com.mivaro.mobile.msd.PageNavigator;

/**
 * 投诉条目事件
 */
class ComplaintClickListener implements View.OnClickListener {
    final OrderDetailFragment2 outer;

    ComplaintClickListener(OrderDetailFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.getSuningActivity() != null) {
            new PageNavigator(outer.getSuningActivity()).openYunxinChatDefault(outer.getSuningActivity());
        }
    }
}

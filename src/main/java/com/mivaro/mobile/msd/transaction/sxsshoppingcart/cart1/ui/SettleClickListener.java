/*
 * Starts settlement through the fragment's onSettleClick, then records the settle click statistic;
 * the error-popup confirm path reaches the same method after its update.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

class SettleClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        owner.onSettleClick();
        owner.getService2(StatisticsIds.CLICK_CART_SETTLE);
    }

    SettleClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}

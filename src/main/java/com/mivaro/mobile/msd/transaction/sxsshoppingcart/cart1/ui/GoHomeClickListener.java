/*
 * Opens the home page through a PageNavigator built on the fragment's activity field, then records
 * the go-home click statistic, so navigation starts before the event is sent.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

class GoHomeClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        (new PageNavigator(owner.activity)).openHome();
        owner.getService2(StatisticsIds.CLICK_CART_GO_HOME);
    }

    GoHomeClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}

/*
 * Opens the order behind a tapped row of OtherOrderFragment's list, then records a click
 * statistic. Orders whose type is "1" open the default e-buy order list, and all others open their
 * own URL in a web view.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

class OtherOrderItemClickListener implements AdapterView.OnItemClickListener {
    final OtherOrderFragment fragment;
    
    OtherOrderItemClickListener(OtherOrderFragment otherOrderFragment) {
        fragment = otherOrderFragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.getActivity() == null) {
            return;
        } else {
            // Row positions are offset by one against orderList, so position 1 reads
            // orderList.get(0) and position 3 reads orderList.get(2). A position beyond the list
            // opens nothing.
            if (fragment.orderList != null && fragment.orderList.size() > (position - 1)) {
                if ("1".equals(fragment.orderList.get(position - 1).getOrderType())) {
                    new PageNavigator(fragment.getActivity()).openEBuyOrderListDefault();
                } else {
                    new PageNavigator(fragment.getActivity()).openWebView(fragment.orderList.get(position - 1).getUrl());
                }                
            }
        }
        // The statistic is sent for every click that has an activity, even when no order matched
        // the row.
        fragment.getService2(StatisticsIds.OTHER_ORDER_CLICK);
    }
}

/*
 * On every tap, applies an item check change through the fragment and then reports the item-check
 * click to statistics, in that order.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

class ItemCheckClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        owner.onItemCheckChanged();
        owner.getService2(StatisticsIds.CLICK_CART_ITEM_CHECK);
    }

    ItemCheckClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}

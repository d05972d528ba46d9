/*
 * Toggles the fragment's edit mode on tap, then records the edit click under its statistics id, so
 * the event is sent after the toggle has run.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

class EditToggleClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        owner.onEditToggle();
        owner.getService2(StatisticsIds.CLICK_CART_EDIT);
    }

    EditToggleClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}

/*
 * Opens the fragment's delete confirmation with no item attached, then records the delete click
 * under its statistics id.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateOperationInfo;

class DeleteSelectedClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        // Null is passed instead of an operation info, unlike DeleteItemClickListener, which hands
        // deleteItem a specific info.
        owner.showDeleteConfirm((SXSUpdateOperationInfo) null);
        owner.getService2(StatisticsIds.CLICK_CART_DELETE);
    }

    DeleteSelectedClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}

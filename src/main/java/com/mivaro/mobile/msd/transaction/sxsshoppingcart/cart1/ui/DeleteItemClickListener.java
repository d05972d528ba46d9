/*
 * Click listener for one cart line. It holds the update-operation info captured at construction
 * and passes it to the fragment's deleteItem whenever the view is tapped.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateOperationInfo;

class DeleteItemClickListener implements android.view.View.OnClickListener {

    final SXSUpdateOperationInfo info;
    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        owner.deleteItem(info);
    }

    DeleteItemClickListener(SXSCartFragment fragment, SXSUpdateOperationInfo sxsupdateoperationinfo) {
        owner = fragment;
        info = sxsupdateoperationinfo;
    }
}

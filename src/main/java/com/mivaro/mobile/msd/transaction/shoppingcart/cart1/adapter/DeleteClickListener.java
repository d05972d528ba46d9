/*
 * Deletes one cart row on click. It first logs a delete statistics event, then sends the adapter
 * callback a one-element list holding an update with delete flag "Y", the row's item number, its
 * stored tick status and its current quantity. Unlike the long-click variant, it runs the same way
 * in edit mode.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.view.View;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowMainCmmdtyDetailInfoResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;

import java.util.ArrayList;
import java.util.List;

class DeleteClickListener implements View.OnClickListener {
    final CartExpandableListAdapter outer;
    final ShowMainCmmdtyDetailInfoResponse response;

    DeleteClickListener(CartExpandableListAdapter adapter, ShowMainCmmdtyDetailInfoResponse response) {
        this.outer = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        outer.callback.submitSelection(StatisticsIds.CART_DELETE);

        UpdateOperationInfo optInfo = new UpdateOperationInfo();
        optInfo.setItemNo(response.getItemNo());
        optInfo.setDeleteFlag("Y");
        // The tick status comes from the row's response rather than from any checkbox, so the
        // delete request keeps whatever state was last stored.
        optInfo.setTickStatus(response.getTickStatus());
        optInfo.setRequestQty(String.valueOf(response.getModifyQty()));

        List<UpdateOperationInfo> list = new ArrayList<UpdateOperationInfo>();
        list.add(optInfo);
        outer.callback.updateOperations(list);
    }
}

/*
 * Lowers a cart row's quantity by one when the minus area is tapped. It logs a statistics event
 * with the commodity code, then writes the reduced count back to the row and sends a one-element
 * update list. When the starting count is below 2, the update is flagged as a delete.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.view.View;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.transaction.constants.PaymentConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowMainCmmdtyDetailInfoResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;

import java.util.ArrayList;
import java.util.List;

class QtyMinusAreaClickListener implements View.OnClickListener {
    final CartExpandableListAdapter outer;
    final ShowMainCmmdtyDetailInfoResponse response;

    QtyMinusAreaClickListener(CartExpandableListAdapter adapter, ShowMainCmmdtyDetailInfoResponse response) {
        this.outer = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        StringBuffer sb = new StringBuffer();
        sb.append("cmmdtyCode@");
        sb.append(response.getCmmdtyCode());
        outer.callback.submitSelection(StatisticsIds.CART_QTY_MINUS,
                sb.toString());

        UpdateOperationInfo optInfo = new UpdateOperationInfo();
        optInfo.setItemNo(response.getItemNo());
        // The tick status is taken from a shared constants table rather than from the row's
        // checkbox.
        optInfo.setTickStatus(PaymentConstants.visibilityFlags[1]);

        // 数量减到 0 时删除该商品
        int modifyCount = response.getModifyQty();
        // Traced: a count of 3 gives flag "N" and request "2", while a count of 1 gives flag "Y"
        // and request "0".
        if(modifyCount >= 2) {
            optInfo.setDeleteFlag("N");
        } else {
            optInfo.setDeleteFlag("Y");
        }

        modifyCount = modifyCount - 1;
        // The row keeps the reduced count, so a second tap before any refresh starts from this
        // value.
        response.setModifyQty(modifyCount);
        optInfo.setRequestQty(String.valueOf(modifyCount));

        List<UpdateOperationInfo> list = new ArrayList<>();
        list.add(optInfo);
        outer.callback.updateOperations(list);
    }
}

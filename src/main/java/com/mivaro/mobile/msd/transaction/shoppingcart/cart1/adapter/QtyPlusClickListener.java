/*
 * Raises a cart row's quantity by one when the plus button is tapped, never past 99. A plus
 * statistics event with the commodity code is logged on every tap. Below the cap, the incremented
 * count is saved on the row and sent as a single non-delete update.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.view.View;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.transaction.constants.PaymentConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowMainCmmdtyDetailInfoResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;

import java.util.ArrayList;
import java.util.List;

class QtyPlusClickListener implements View.OnClickListener {
    final CartExpandableListAdapter outer;
    final ShowMainCmmdtyDetailInfoResponse response;

    QtyPlusClickListener(CartExpandableListAdapter adapter, ShowMainCmmdtyDetailInfoResponse response) {
        this.outer = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        StringBuffer sb = new StringBuffer();
        sb.append("cmmdtyCode@");
        sb.append(response.getCmmdtyCode());
        outer.callback.submitSelection(StatisticsIds.CART_QTY_PLUS,
                sb.toString());

        UpdateOperationInfo optInfo = new UpdateOperationInfo();
        optInfo.setItemNo(response.getItemNo());
        optInfo.setDeleteFlag("N");
        optInfo.setTickStatus(PaymentConstants.visibilityFlags[1]);

        // 数量上限 99
        int modifyCount = response.getModifyQty();
        // The return skips only the update, since the statistics event has already been sent; for
        // example 99 stays 99, while 50 sends "51".
        if(modifyCount >= 99) {
            return;
        }
        modifyCount = modifyCount + 1;
        response.setModifyQty(modifyCount);
        // Stored on the row before sending, so consecutive taps accumulate.
        optInfo.setRequestQty(String.valueOf(modifyCount));

        List<UpdateOperationInfo> list = new ArrayList<>();
        list.add(optInfo);
        outer.callback.updateOperations(list);
    }
}

/*
 * Deletes a cart row on a long press when the adapter is not in edit mode. It sends the callback a
 * single update with delete flag "Y", the row's item number, its stored tick status and its
 * quantity. In edit mode it shows a restriction toast instead. No statistics event is logged here.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowMainCmmdtyDetailInfoResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;

import java.util.ArrayList;
import java.util.List;

class DeleteLongClickListener implements View.OnLongClickListener {
    final CartExpandableListAdapter outer;
    final ShowMainCmmdtyDetailInfoResponse response;

    DeleteLongClickListener(CartExpandableListAdapter adapter, ShowMainCmmdtyDetailInfoResponse response) {
        this.outer = adapter;
        this.response = response;
    }

    @Override
    public boolean onLongClick(View v) {
        if(outer.isEditMode) {
            ToastUtil.showMessage(outer.context.getResources().getString(R.string.edit_limit_opt_des));
        } else {
            UpdateOperationInfo optInfo = new UpdateOperationInfo();
            optInfo.setItemNo(response.getItemNo());
            optInfo.setDeleteFlag("Y");
            optInfo.setTickStatus(response.getTickStatus());
            optInfo.setRequestQty(String.valueOf(response.getModifyQty()));

            List<UpdateOperationInfo> list = new ArrayList<UpdateOperationInfo>();
            list.add(optInfo);
            outer.callback.updateOperations(list);
        }
        // Returning false leaves the long press unconsumed, so Android may still dispatch a normal
        // click to the view when the finger is released.
        return false;
    }
}

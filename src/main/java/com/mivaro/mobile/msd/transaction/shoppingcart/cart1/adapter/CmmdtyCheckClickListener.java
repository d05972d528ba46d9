/*
 * Handles a tap on a cart row's commodity checkbox. In edit mode it only stores the box state as
 * the row's edit selection and calls the adapter callback with a null operation list. Otherwise it
 * stores the state as the row's checked flag and sends one non-delete update with the item number,
 * tick status and current quantity. In both modes it then reports a statistics event with the new
 * state and the commodity code.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowMainCmmdtyDetailInfoResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;

import java.util.ArrayList;
import java.util.List;

class CmmdtyCheckClickListener implements View.OnClickListener {
    final CartExpandableListAdapter outer;
    final ShowMainCmmdtyDetailInfoResponse response;
    final ChildViewHolder holder;

    CmmdtyCheckClickListener(CartExpandableListAdapter adapter, ShowMainCmmdtyDetailInfoResponse response1, ChildViewHolder holder) {
        this.outer = adapter;
        this.response = response1;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if(outer.isEditMode) {
            CheckBox checkBox = (CheckBox) v;
            response.setEditCheck(checkBox.isChecked());
            // The edit selection lives only on the response object, so no operation list is built
            // for this branch.
            outer.callback.updateOperations(null);
        } else {
            CheckBox checkBox = (CheckBox) v;
            response.setChecked(checkBox.isChecked());
            // Tick status is encoded as "1" for checked and "0" for unchecked.
            String checked = holder.checkBox.isChecked() ? "1" : "0";

            UpdateOperationInfo optInfo = new UpdateOperationInfo();
            optInfo.setItemNo(response.getItemNo());
            optInfo.setDeleteFlag("N");
            optInfo.setTickStatus(checked);
            // The quantity is unchanged and is sent so the update carries the row's current count.
            optInfo.setRequestQty(String.valueOf(response.getModifyQty()));

            List<UpdateOperationInfo> list = new ArrayList<UpdateOperationInfo>();
            list.add(optInfo);
            outer.callback.updateOperations(list);
        }
        // Recomputed from the clicked view so the statistics event covers both branches.
        String checked = ((CheckBox) v).isChecked() ? "1" : "0";
        StringBuffer sb = new StringBuffer();
        sb.append("optType@");
        sb.append(checked);

        StringBuffer sbCode = new StringBuffer();
        sbCode.append("cmmdtyCode@");
        sbCode.append(response.getCmmdtyCode());

        // Sends labels such as "optType@1" and "cmmdtyCode@" followed by the row's code.
        outer.callback.submitSelection(StatisticsIds.CART_CHECK,
                sb.toString(), sbCode.toString());
    }
}

/*
 * Handles a tap on a shop group's checkbox. In edit mode it marks the edit selection for the group
 * identified by the item number on the whole cart response and calls the callback with a null
 * list. Otherwise the cart response builds the update operations for that item number with tick
 * status "1" or "0", and they are forwarded to the callback.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.view.View;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;

import java.util.List;

class ShopCheckClickListener implements View.OnClickListener {
    final CartExpandableListAdapter outer;
    final GroupViewHolder itemHolder;
    final String itemNo;

    ShopCheckClickListener(CartExpandableListAdapter adapter, GroupViewHolder holder, String itemNo) {
        this.outer = adapter;
        this.itemHolder = holder;
        this.itemNo = itemNo;
    }

    @Override
    public void onClick(View v) {
        if(outer.isEditMode) {
            outer.cartResponse.setEditCheck(itemHolder.shopCheckBox.isChecked(), itemNo);
            outer.callback.updateOperations(null);
        } else {
            String checked = itemHolder.shopCheckBox.isChecked() ? "1" : "0";
            // The cart response decides which rows the operations cover; this listener only passes
            // the key and the encoded state.
            List<UpdateOperationInfo> updateOptList = outer.cartResponse.getOperationInfos(itemNo, checked);
            outer.callback.updateOperations(updateOptList);
        }
    }
}

/*
 * Opens the goods detail page for a cart row from the row's shop code and commodity code. In edit
 * mode it shows a toast with a restriction message instead.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.view.View;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowMainCmmdtyDetailInfoResponse;

class CmmdtyDetailClickListener implements View.OnClickListener {
    final CartExpandableListAdapter outer;
    final ShowMainCmmdtyDetailInfoResponse response;

    CmmdtyDetailClickListener(CartExpandableListAdapter adapter, ShowMainCmmdtyDetailInfoResponse response) {
        this.outer = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // Edit mode is read from the adapter on every click, so switching modes takes effect
        // without rebinding this listener.
        if(outer.isEditMode) {
            ToastUtil.showMessage(outer.context.getResources().getString(R.string.edit_limit_opt_des));
        } else {
            new PageNavigator(outer.context).openGoodsDetail(response.getShopCode(), response.getCmmdtyCode());
        }
    }
}

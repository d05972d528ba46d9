package com.mivaro.mobile.msd.shopcart.information.ui;

import android.view.View;

import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;

/**
 * A goods line's tick box: in edit mode it marks the line for deleting; otherwise it ticks the line
 * for settling, which is queued for the server, and the totals are drawn again.
 */
class ProductCheckClickListener implements View.OnClickListener {

    private final Cart1Adapter adapter;
    private final Cart1CloudProductInfo bean;

    ProductCheckClickListener(Cart1Adapter adapter, Cart1CloudProductInfo bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.IsOnEdit) {
            bean.setEditCheck(!bean.editTickStatus);
        } else {
            bean.setChecked(!bean.isChecked());
            CartManager.getInstance().operateCloudCart(bean, "check");
        }
        adapter.notifyDataSetChanged();
        adapter.mCallOnActivity.onCartAction(1, null);
    }
}

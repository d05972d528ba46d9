package com.mivaro.mobile.msd.shopcart.information.ui;

import android.view.View;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;

/** A goods line's minus button: one fewer; at one, asks whether to take the line out. */
class QuantityMinusListener implements View.OnClickListener {

    private final Cart1Adapter adapter;
    private final Cart1CloudProductInfo bean;
    private final ViewHolder holder;

    QuantityMinusListener(Cart1Adapter adapter, Cart1CloudProductInfo bean, ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int quantity = bean.getQuantity();
        if (quantity > 1) {
            holder.quantityEdit.setText(String.valueOf(quantity - 1));
        } else {
            adapter.mCallOnActivity.onCartAction(4, bean);
        }
    }
}

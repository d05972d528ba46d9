package com.mivaro.mobile.msd.shopcart.information.ui;

import android.view.View;

/** The address row: asks the cart page to change the address. */
class AddressClickListener implements View.OnClickListener {

    private final Cart1Adapter adapter;

    AddressClickListener(Cart1Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.mCallOnActivity.onCartAction(3, null);
    }
}

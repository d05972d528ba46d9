package com.mivaro.mobile.msd.shopcart.information.ui;

import android.view.View;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;

/** "Confirm" of the delete dialog: takes the line (or, with none, the marked lines) out. */
class DeleteConfirmListener implements View.OnClickListener {

    private final ShoppingCartActivity activity;
    private final Cart1CloudProductInfo product;

    DeleteConfirmListener(ShoppingCartActivity activity, Cart1CloudProductInfo product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        activity.deleteProduct(product);
    }
}

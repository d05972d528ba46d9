/*
 * Submits a cart modification built from the request string captured at construction. The loading
 * indicator is shown first, and ModifyCartResultListener later hides it and requests the cart
 * again.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

class ModifyCartClickListener implements android.view.View.OnClickListener {

    final String requestParam;
    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        owner.showLoading();
        owner.shoppingService.modifyCart(new ModifyCartResultListener(this), requestParam);

    }

    ModifyCartClickListener(SXSCartFragment fragment, String s) {
        owner = fragment;
        requestParam = s;
    }
}

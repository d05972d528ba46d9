/*
 * Closes the error popup and reloads the cart data, dismissing the popup before the refresh
 * starts.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

class ErrorPopupRefreshClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        owner.errorPopup.dismiss();
        owner.refreshCartData();
    }

    ErrorPopupRefreshClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}

/*
 * Reloads cart data on tap by calling the fragment's queryCartData, the same call the
 * pull-to-refresh gesture makes.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

class ReloadClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        owner.queryCartData();
    }

    ReloadClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}

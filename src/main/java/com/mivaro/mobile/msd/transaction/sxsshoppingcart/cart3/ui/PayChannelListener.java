/*
 * Reacts to an index change on the confirm-pay screen: index 3 opens the home page through a new
 * PageNavigator, and any other index does nothing.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.ui;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener.IndexCallback;

class PayChannelListener implements IndexCallback {
    final SXSConfirmPayActivity activity;

    PayChannelListener(SXSConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        if (3 == index) {
            PageNavigator navigator = new PageNavigator(activity);
            navigator.openHome();
        }
    }
}

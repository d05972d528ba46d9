/*
 * Reacts to index callbacks from the cart error popup shown after a failed payment. Only index 3
 * does anything: it opens the home page using the controller's context, and every other index is
 * ignored.
 */
package com.mivaro.mobile.msd.transaction.paytool.controller;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener.IndexCallback;

class DialogActionHandler implements IndexCallback {
    final PayController controller;

    DialogActionHandler(PayController controller) {
        this.controller = controller;
    }

    @Override
    public void onIndexChanged(int index) {
        if (3 == index) {
            new PageNavigator(controller.context).openHome();
        }
    }
}

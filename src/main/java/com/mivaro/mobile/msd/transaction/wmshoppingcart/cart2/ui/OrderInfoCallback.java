/*
 * Payment callback that writes the returned total price and payment way, joined by a space, into
 * the confirm screen's price text.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui;

import com.mivaro.mobile.msd.transaction.constants.PaymentCallback;

class OrderInfoCallback implements PaymentCallback {
    final WMConfirmOrderInfoActivity activity;

    OrderInfoCallback(WMConfirmOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(String totalPrice, String payWay) {
        // For example, "99.00" and "Cash" display as "99.00 Cash". The activity's holder and its
        // priceText must already be set.
        activity.holder.priceText.setText(totalPrice + " " + payWay);
    }
}

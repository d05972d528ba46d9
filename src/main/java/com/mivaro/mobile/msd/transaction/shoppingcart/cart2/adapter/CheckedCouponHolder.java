/*
 * Holds one title text view and a final reference to the CheckedCouponAdapter passed to its
 * constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.widget.TextView;

class CheckedCouponHolder {
    TextView titleView;

    final CheckedCouponAdapter adapter;

    CheckedCouponHolder(CheckedCouponAdapter adapter) {
        this.adapter = adapter;
    }
}

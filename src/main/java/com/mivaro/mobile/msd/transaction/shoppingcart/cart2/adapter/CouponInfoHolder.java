/*
 * Holds a divider view and title and value text views for one coupon-info row, plus the
 * Cart2CouponInfoAdapter given at construction.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.view.View;
import android.widget.TextView;

class CouponInfoHolder {
    View divider;
    TextView titleView;
    TextView valueView;

    final Cart2CouponInfoAdapter adapter;

    CouponInfoHolder(Cart2CouponInfoAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Holds the views of one selectable-coupon row (six text views and a use button under a layout)
 * and a final reference to the adapter given at construction.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择优惠券ViewHolder
 */
class UseCouponViewHolder {
    LinearLayout layout;
    TextView titleView;
    TextView priceView;
    TextView quantityView;
    TextView expiryView;
    TextView limitView;
    TextView statusView;
    Button useButton;

    final WMCloudUseCouponAdapter adapter;

    UseCouponViewHolder(WMCloudUseCouponAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Holds the views of one unusable-coupon row (eight text views under a layout) and a final
 * reference to the adapter passed in at construction.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 不可用优惠券ViewHolder
 */
class NoUseCouponViewHolder {
    LinearLayout layout;
    TextView titleView;
    TextView priceView;
    TextView quantityView;
    TextView expiryView;
    TextView limitView;
    TextView descriptionView;
    TextView statusView;
    TextView actionView;

    final WMCloudNoUseCouponAdapter adapter;

    NoUseCouponViewHolder(WMCloudNoUseCouponAdapter adapter) {
        this.adapter = adapter;
    }
}

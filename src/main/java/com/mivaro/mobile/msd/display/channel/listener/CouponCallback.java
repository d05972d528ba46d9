package com.mivaro.mobile.msd.display.channel.listener;

/**
 * A coupon floor, told that a coupon's state changed (received, used up) to redraw it.
 */
public interface CouponCallback<T> {
    void onCouponChanged(int position, T coupon);
}

/*
 * Callback that reports a coupon's position as an int.
 */
package com.mivaro.mobile.msd.member.info.coupon;

public interface CouponPositionListener {
    public abstract void onCouponPosition(int position);
}

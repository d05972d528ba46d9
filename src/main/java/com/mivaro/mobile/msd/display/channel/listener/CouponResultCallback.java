package com.mivaro.mobile.msd.display.channel.listener;

/**
 * Sends a coupon's receive request again once the user passed a check: the coupon, the check's
 * ticket and code, the phone's code, the sign and the user's id.
 */
public interface CouponResultCallback<T> {
    void submitCoupon(int index, String floorCode, T item, String ticket, String chickCode, String mobileCode,
                      String sign, String ucId);
}

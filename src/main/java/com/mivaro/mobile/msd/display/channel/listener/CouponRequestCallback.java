package com.mivaro.mobile.msd.display.channel.listener;

/**
 * The checks a coupon's receiving may ask for first: a face check (camera), an SMS code or a
 * slider captcha; each ends in submitCoupon.
 */
public interface CouponRequestCallback<T> extends CouponResultCallback<T> {
    void requestCameraThenOpen(int index, String floorCode, String url, String backgroundUrl, T item,
                               CouponRequestCallback<T> callback);

    void showVerifyCodeDialog(int index, String floorCode, String ticket, T item, CouponRequestCallback<T> callback);

    void showCaptcha(int index, String floorCode, String ticket, String notifyId, T item, CouponRequestCallback<T> callback);
}

package com.mivaro.mobile.msd.display.channel.listener;

import java.util.List;

/**
 * Told that a coupon's receive button or the coupon itself (its detail) was tapped.
 */
public interface CouponActionListener<T> {
    void onCouponClick(int position, String floorCode, T item, List<T> allData, CouponCallback<T> callback);

    void onCouponDetailClick(int position, String floorCode, T item, List<T> allData, CouponCallback<T> callback);
}

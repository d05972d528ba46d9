/*
 * Receives an offline coupon query's outcome: the discount and coupon type on success, or a
 * message on failure.
 */
package com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.manager;

public interface CouponCallback {

    void onQuerySucceeded(String discountAmount, String couponType);

    void onQueryFailed(String errorMsg);
}

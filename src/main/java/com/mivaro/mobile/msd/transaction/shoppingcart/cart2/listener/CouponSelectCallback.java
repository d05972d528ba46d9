/*
 * Callback pair that reports either a chosen coupon (code, name, rule codes and list position) or
 * a chosen time string.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener;

public interface CouponSelectCallback {

    void onCouponSelected(String cloudCouponCode, String cloudCouponName
            , String ruleCodeS, int position);

    void onTimeSelected(String time);

}

package com.mivaro.mobile.msd.myebuy.myticket.model;

/** One coupon of a fused coupon, as the coupon list sends it: its number and amount. */
public class FusionCoupon {
    String couponNumber;
    String amount;
}

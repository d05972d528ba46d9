/*
 * Called by CouponEventManager.notifyListeners with its stored ReceiveCouponEvent.
 */
package com.mivaro.mobile.msd.member.info.coupon;

public interface CouponEventListener {
	void onCouponEvent(ReceiveCouponEvent event);
}

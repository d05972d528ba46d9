/*
 * Event carrying one ReceiveCouponModel, fixed at construction, which CouponEventManager passes to
 * its listeners.
 */
package com.mivaro.mobile.msd.member.info.coupon;

import com.mivaro.mobile.msd.member.login.normal.model.ReceiveCouponModel;
import com.mivaro.service.ebuy.service.base.SuningEvent;

public class ReceiveCouponEvent extends SuningEvent {
	private ReceiveCouponModel couponModel;
	public ReceiveCouponEvent(ReceiveCouponModel couponModel){
		this.couponModel=couponModel;
	}

	public ReceiveCouponModel getCouponModel() {
		return couponModel;
	}
}
